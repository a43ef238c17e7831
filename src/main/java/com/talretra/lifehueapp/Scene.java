/*
 * Describes one scene: its album and id, its name, its image names, a purchase flag, and a list of
 * LightSetting objects added through addSetting.
 */
package com.talretra.lifehueapp;

import java.util.Vector;

public class Scene {
	/**
	 * Several constants share values (SCENE_FLOURESCENT, SCENE_WINTER and SCENE_SUNNY are all 0),
	 * so a stored int alone cannot tell which of them was meant.
	 */
	public static final int SCENE_FLOURESCENT = 0;
	public static final int SCENE_HALOGEN = 1;
	public static final int SCENE_PLASMA = 2;
	public static final int SCENE_WINTER = 0;
	public static final int SCENE_SPRING = 1;
	public static final int SCENE_SUMMER = 2;
	public static final int SCENE_AUTUMN = 3;
	public static final int SCENE_TWILIGHT = 2;
	public static final int SCENE_SUNNY = 0;
	public static final int SCENE_CLOUDY = 1;
	public int mAlbumId;
	public int mId;
	public String mName;
	public String mImageName;
	/**
	 * Set only for scenes that can be bought; isPurchasable checks just this field.
	 */
	public String mUnpaidImageName;
	public boolean mPurchasedFlag;
	public Vector<LightSetting> mAllSetting = null;

	public Scene() {
		init();
	}

	public void init() {
		mAlbumId = 0;
		mId = 0;
		mName = null;
		mImageName = null;
		mUnpaidImageName = null;
		mPurchasedFlag = false;
		mAllSetting = new Vector<LightSetting>();
	}

	public void addSetting(LightSetting setting) {
		mAllSetting.add(setting);
	}
	
	// check is paid or unpaid
	public boolean isPurchasable() {
		boolean bFlag = false;
		// Purchasable means an unpaid image is set. It ignores mPurchasedFlag, so a scene can be
		// both purchasable and purchased.
		if(this.mUnpaidImageName != null) {
			bFlag = true;
		}
		return bFlag;
	}

	public void setIsPurchased(boolean value) {
		this.mPurchasedFlag = value;
	}

	public boolean isPurchased() {
		return this.mPurchasedFlag;
	}


}
