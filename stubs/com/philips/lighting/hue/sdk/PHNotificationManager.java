/*
 * Stand-in for the Philips Hue Java SDK's notification manager: it tells the registered SDK
 * listeners when a bridge connects.
 */
package com.philips.lighting.hue.sdk;

import com.philips.lighting.model.PHBridge;

import java.util.ArrayList;
import java.util.List;

public class PHNotificationManager {
    private final List<PHSDKListener> listeners = new ArrayList<PHSDKListener>();

    /** A listener registered again is still told once. */
    public void registerSDKListener(PHSDKListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void notifyBridgeConnected(PHBridge bridge, String username) {
        for (PHSDKListener listener : listeners) {
            listener.onBridgeConnected(bridge, username);
        }
    }
}
