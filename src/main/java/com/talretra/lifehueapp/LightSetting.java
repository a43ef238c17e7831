/*
 * Holds a looping sequence of LightSettingState steps for one light, with the current step index,
 * the time that step began, and whether its color has been sent. updateLights reads the current
 * state and marks it processed. It calls nextState once isExpired reports that the state's
 * duration has passed.
 */
package com.talretra.lifehueapp;

import com.talretra.framework.DateTime;

import java.util.Vector;

public class LightSetting {
	public int mIndex;
	public boolean mProcess;
	DateTime mTimestamp;
	public Vector<LightSettingState> mAllState = null;

	public LightSetting() {
		init();
	}

	public void init() {
		mTimestamp = DateTime.now();
		mIndex = 0;
		mProcess = false;
		mAllState = new Vector<LightSettingState>();
	}

	// check if light is expired or not ?
	public boolean isExpired(DateTime timestamp, int duration) {
		boolean bFlag = false;
		// Duration is in milliseconds: a state started at 10000 with duration 3000 expires once
		// now reaches 13000.
		if((this.mTimestamp.getAbsoluteMilliSecond() + duration) <= timestamp.getAbsoluteMilliSecond()){
			bFlag = true;
		}
		return bFlag;
	}

	public boolean isProcessed() {
		return this.mProcess;
	}

	public void setProcessed(boolean value) {
		mProcess = value;
	}

	public int getCurrentIndex() {
		return mIndex;
	}

	public void nextState() {
		int index = mIndex;
		int size = mAllState.size();
		index++;
		// Wraps to the first state: with 3 states, index 2 goes back to 0.
		if(index >= size) {
			index = 0;
		}
		// reset for new state
		mProcess = false;
		mTimestamp = DateTime.now();
		mIndex = index;
	}

	@Override
	public LightSetting clone() {
		// Copies each state but not the position: the clone starts at index 0, unprocessed, and is
		// timed from now.
		LightSetting cloned = new LightSetting();
		Vector<LightSettingState> allState = cloned.mAllState;
		int size = mAllState.size();
		for(int i = 0; i < size; i++) {
			LightSettingState state = mAllState.elementAt(i);
			allState.add(state.clone());
		}
		return cloned;
	}
}
