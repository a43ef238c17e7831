/*
 * Stand-in for the Philips Hue Java SDK's light: a bulb of the bridge stand-in with its last known
 * state, which starts full: on, at full brightness, white.
 */
package com.philips.lighting.model;

public class PHLight extends PHBridgeResource {
    private final PHLightState lastKnownLightState = new PHLightState();

    public PHLight(String identifier) {
        super(identifier);
        lastKnownLightState.setOn(true);
        lastKnownLightState.setBrightness(254);
        lastKnownLightState.setHue(0);
        lastKnownLightState.setX(0.3127f);
        lastKnownLightState.setY(0.3290f);
    }

    public PHLightState getLastKnownLightState() {
        return lastKnownLightState;
    }
}
