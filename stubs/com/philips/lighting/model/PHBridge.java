/*
 * Stand-in for a Philips Hue bridge, a device, as the Hue Java SDK shows it: its lights, whose last
 * known states take the values that each request sets, as a bridge reports them back.
 */
package com.philips.lighting.model;

import com.philips.lighting.hue.listener.PHLightListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PHBridge {
    private final PHBridgeResourcesCache resourceCache = new PHBridgeResourcesCache();

    public PHBridge(int lightCount) {
        for (int i = 1; i <= lightCount; i++) {
            resourceCache.getAllLights().add(new PHLight("" + i));
        }
    }

    public PHBridgeResourcesCache getResourceCache() {
        return resourceCache;
    }

    public void updateLightState(PHLight light, PHLightState lightState) {
        updateLightState(light, lightState, null);
    }

    /**
     * Merges the values that are set into the light's last known state and answers the listener
     * with the attributes that changed.
     */
    public void updateLightState(PHLight light, PHLightState lightState, PHLightListener listener) {
        PHLightState known = light.getLastKnownLightState();
        String path = "/lights/" + light.getIdentifier() + "/state/";
        Map<String, String> successAttribute = new HashMap<String, String>();

        if (lightState.isOn() != null) {
            known.setOn(lightState.isOn());
            successAttribute.put(path + "on", "" + lightState.isOn());
        }
        if (lightState.getHue() != null) {
            known.setHue(lightState.getHue());
            successAttribute.put(path + "hue", "" + lightState.getHue());
        }
        if (lightState.getBrightness() != null) {
            known.setBrightness(lightState.getBrightness());
            successAttribute.put(path + "bri", "" + lightState.getBrightness());
        }
        if (lightState.getX() != null && lightState.getY() != null) {
            known.setX(lightState.getX());
            known.setY(lightState.getY());
            successAttribute.put(path + "xy", "[" + lightState.getX() + "," + lightState.getY() + "]");
        }

        if (listener != null) {
            listener.onStateUpdate(successAttribute, new ArrayList<PHHueError>());
            listener.onSuccess();
        }
    }
}
