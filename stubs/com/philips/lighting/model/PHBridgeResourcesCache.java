/*
 * Stand-in for the Philips Hue Java SDK's cache of a bridge's resources: its lights.
 */
package com.philips.lighting.model;

import java.util.ArrayList;
import java.util.List;

public class PHBridgeResourcesCache {
    private final List<PHLight> allLights = new ArrayList<PHLight>();

    public List<PHLight> getAllLights() {
        return allLights;
    }
}
