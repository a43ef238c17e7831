package com.talretra.lifehueapp;

import android.app.Activity;
import android.os.Bundle;

import com.philips.lighting.hue.sdk.PHAccessPoint;
import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.hue.sdk.PHSDKListener;
import com.philips.lighting.model.PHBridge;

/**
 * The launcher. It starts the app when the bridge of the app's settings is not connected: at
 * launch, and again after Back left it. The album tab comes back here without starting it anew.
 */
public class ActivityAlbum extends Activity {
    /**
     * Selects the connected bridge and starts its heartbeat and HueMgr's timer, which Back stops.
     */
    private static final PHSDKListener mListener = new PHSDKListener() {
        @Override
        public void onBridgeConnected(PHBridge bridge, String username) {
            PHHueSDK phHueSDK = PHHueSDK.getInstance();
            phHueSDK.setSelectedBridge(bridge);
            phHueSDK.enableHeartbeat(bridge, PHHueSDK.HB_INTERVAL);
            HueMgr.instance().init(phHueSDK);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PHHueSDK phHueSDK = PHHueSDK.getInstance();
        PHAccessPoint accessPoint = new PHAccessPoint();
        accessPoint.setIpAddress(getString(R.string.bridge_ip_address));
        accessPoint.setUsername(getString(R.string.bridge_username));
        if (phHueSDK.isAccessPointConnected(accessPoint) == false) {
            GuiMgr.instance().init(getApplicationContext());
            GuiLoggerMgr.instance().initLog(getApplicationContext());
            AlbumMgr.instance().init(this);

            phHueSDK.getNotificationManager().registerSDKListener(mListener);
            phHueSDK.connect(accessPoint);
        }

        setContentView(R.layout.activity_album);
        AlbumListAdapter.mAlbumView = findViewById(android.R.id.content);
        GuiNavigationMgr.instance().init(this);
        GuiAlbumMgr.instance().init(this);
        GuiAlbumMgr.instance().reloadAlbumList(this);
    }

    @Override
    public void onBackPressed() {
        HueMgr.instance().onDestroy();
        super.onBackPressed();
    }
}
