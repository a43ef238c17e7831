/*
 * Singleton wrapping Firebase Analytics that logs a SELECT_CONTENT event each time a scene is
 * opened.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class TrackingMgr {
    private static TrackingMgr mInstance = null;

    private FirebaseAnalytics mFirebaseAnalytics;

    public Activity mActivity = null;

    public static TrackingMgr instance() {
        if(mInstance == null)
            mInstance = new TrackingMgr();

        return mInstance;
    }

    /**
     * Must run before trackSceneView, because until then mFirebaseAnalytics is null and logging
     * throws NullPointerException.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void trackSceneView(String strAlbumName, String strSceneName) {
        String screenName = "Album(" + strAlbumName + ") Scene(" + strSceneName + ")";
        Bundle bundle = new Bundle();
        // The scene name goes in ITEM_ID and the album name in CONTENT_TYPE; screenName is only
        // printed.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, strSceneName );
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, strAlbumName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        System.out.println("TrackingMgr::trackSceneView = " + screenName);
    }


} //end of TrackingMgr
