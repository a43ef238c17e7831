/*
 * Singleton that applies a scene's light settings to every Hue light. It stores the last requested
 * album and scene in static fields, so the no-argument setLighting can apply them again.
 */
package com.talretra.lifehueapp;

import java.util.Vector;

public class SceneMgr {
    private static SceneMgr mInstance = null;
    public static int mCurrentAlbum = 0;
    public static int mCurrentScene = 0;



    public SceneMgr() {
        init();
    }
    public static SceneMgr instance() {
        if(mInstance == null) {
            mInstance = new SceneMgr();
        }

        return mInstance;
    }

    public void init() {
    }

    /**
     * Settings repeat in order across the lights: with 2 settings and 5 lights the indices run
     * 0,1,0,1,0. Always returns an empty string.
     */
    public String setLighting(int nAlbumId, int nSceneId) {
        String strResult = "";

        Scene scene = AlbumMgr.instance().getScene(nAlbumId, nSceneId);

        System.out.println("<SceneMgr::setLighting> Album(" + nAlbumId + ","+ nSceneId +") " + strResult);
        // Stored before the null check, so an id with no matching scene still becomes the current
        // one.
        mCurrentAlbum = nAlbumId;
        mCurrentScene = nSceneId;

        if(scene != null) {
            Vector<LightSetting> allSetting = scene.mAllSetting;
            int nSize = allSetting.size();
            Vector<LightSetting> vLight = new Vector<LightSetting>();
            int nMaxLight = HueMgr.instance().getSize();
            for(int i = 0; i < nMaxLight; ++i) {
                // An empty setting list with at least one light makes this modulo throw
                // ArithmeticException.
                int nIndex = i%nSize ;
                LightSetting setting = allSetting.elementAt(nIndex);
                // Each light gets the object returned by setting.clone() rather than the scene's
                // own entry.
                vLight.add(setting.clone());
            }
            // set setting
            HueMgr.instance().updateSetting(vLight);
        } // end of if
        return strResult;

    }

    public String setLighting() {
        System.out.println("<SceneMgr::setLighting> Current Album(" + mCurrentAlbum + ","+ mCurrentScene +")");
        String strResult = setLighting(mCurrentAlbum, mCurrentScene);

        return strResult;

    }
}
