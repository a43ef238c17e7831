package com.talretra.lifehueapp;

import java.util.Vector;

public class Album {
	public int mAlbumId;
	public String mName;
	public String mImageName;
	public Vector<Scene> mAllScene = null;

	public Album() {
		init();
	}

	public void init() {
		mAlbumId = 0;
		mName = null;
		mImageName = null;
		mAllScene = new Vector<Scene>();
	}

	/**
	 * Works like AlbumMgr.addAlbum: an existing id is overwritten in place, otherwise the scene is
	 * appended. A scene with no unpaid image is free, so it is owned from the start.
	 */
	public void addScene(int sceneId, String sceneName, String sceneImageName, String sceneUnpaidImageName) {
		Scene scene = getScene(sceneId);
		if(scene == null) {
			scene = new Scene();
			mAllScene.add(scene);
		}
		scene.mAlbumId = mAlbumId;
		scene.mId = sceneId;
		scene.mName = sceneName;
		scene.mImageName = sceneImageName;
		scene.mUnpaidImageName = sceneUnpaidImageName;
		scene.setIsPurchased(scene.isPurchasable() == false);
	}

	/**
	 * Ignored when sceneId is out of range.
	 */
	public void addSetting(int sceneId, LightSetting setting) {
		Scene scene = getScene(sceneId);
		if(scene != null) {
			scene.addSetting(setting);
		}
	}

	/**
	 * Returns null when sceneId is out of range.
	 */
	public Scene getScene(int sceneId) {
		Scene scene = null;
		if(sceneId >= 0 && sceneId < mAllScene.size()) {
			scene = mAllScene.elementAt(sceneId);
		}
		return scene;
	}
}
