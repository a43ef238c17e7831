/*
 * Stand-in for the Philips Hue Java SDK's listener of SDK events, with only the event that LifeHue
 * handles.
 */
package com.philips.lighting.hue.sdk;

import com.philips.lighting.model.PHBridge;

public interface PHSDKListener {
    void onBridgeConnected(PHBridge bridge, String username);
}
