/*
 * One step of a LightSetting: a color, a duration in milliseconds, and an optional random range
 * for each of these values. When the step becomes current, updateLights checks each flag. For each
 * flag that is set, it replaces that value with a fresh draw from its min/max range before sending
 * the color. All fields start at 0 and all flags at false, so a new state is a fixed 0,0,0 color
 * that is held forever.
 */
package com.talretra.lifehueapp;

import com.talretra.framework.RandomMgr;

public class LightSettingState {
	// data
	public int mDuration;
	public int mRed;
	public int mGreen;
	public int mBlue;
	// min,max value
	public int mDurationMin;
	public int mDurationMax;
	public int mRedMin;
	public int mRedMax;
	public int mGreenMin;
	public int mGreenMax;
	public int mBlueMin;
	public int mBlueMax;

	// flag
	public boolean mRandomDurationFlag;
	public boolean mRandomRedFlag;
	public boolean mRandomGreenFlag;
	public boolean mRandomBlueFlag;

	
	public LightSettingState() {
		init();
	}
	
	public void init() {
		mDuration = 0;
		mRed = 0;
		mGreen = 0;
		mBlue = 0;
		// min,max value
		mDurationMin = 0;
		mDurationMax = 0;
		mRedMin = 0;
		mRedMax = 0;
		mGreenMin = 0;
		mGreenMax = 0;
		mBlueMin = 0;
		mBlueMax = 0;
		
		// flag
		mRandomDurationFlag = false;
		mRandomRedFlag = false;
		mRandomGreenFlag = false;
		mRandomBlueFlag = false;
	}
	
	public boolean isRandomDuration() {
		return mRandomDurationFlag;
	}

	public boolean isRandomRed() {
		return mRandomRedFlag;
	}

	public boolean isRandomGreen() {
		return mRandomGreenFlag;
	}

	public boolean isRandomBlue() {
		return mRandomBlueFlag;
	}

	public void generateRandomDuration() {
		// Overwrites mDuration, so any fixed value set earlier is lost after the first draw; the
		// drawn value stays until the state is entered again. It passes 100 as the third argument,
		// where the color draws pass 1.
		RandomMgr randomMgr = new RandomMgr();
		int value = randomMgr.nextInt(mDurationMin, mDurationMax, 100);
		mDuration = value;
	}
	
	// generate random number
	public void generateRandomRed() {
		// Each call builds a new RandomMgr and overwrites mRed with a draw from mRedMin to
		// mRedMax; green and blue below work the same way.
		RandomMgr randomMgr = new RandomMgr();
		int value = randomMgr.nextInt(mRedMin, mRedMax, 1);
		mRed = value;
	}

	public void generateRandomGreen() {
		RandomMgr randomMgr = new RandomMgr();
		int value = randomMgr.nextInt(mGreenMin, mGreenMax, 1);
		mGreen = value;
	}

	public void generateRandomBlue() {
		RandomMgr randomMgr = new RandomMgr();
		int value = randomMgr.nextInt(mBlueMin, mBlueMax, 1);
		mBlue = value;
	}

	@Override
	public LightSettingState clone() {
		// Field-by-field copy. A field added to the class must also be added here and in init, or
		// clones and resets will miss it.
		LightSettingState cloned = new LightSettingState();
		cloned.mDuration = mDuration;
		cloned.mRed = mRed;
		cloned.mGreen = mGreen;
		cloned.mBlue = mBlue;
		// min,max value
		cloned.mDurationMin = mDurationMin;
		cloned.mDurationMax = mDurationMax;
		cloned.mRedMin = mRedMin;
		cloned.mRedMax = mRedMax;
		cloned.mGreenMin = mGreenMin;
		cloned.mGreenMax = mGreenMax;
		cloned.mBlueMin = mBlueMin;
		cloned.mBlueMax = mBlueMax;
		
		// flag
		cloned.mRandomDurationFlag = mRandomDurationFlag;
		cloned.mRandomRedFlag = mRandomRedFlag;
		cloned.mRandomGreenFlag = mRandomGreenFlag;
		cloned.mRandomBlueFlag = mRandomBlueFlag;
		return cloned;
	}
}
