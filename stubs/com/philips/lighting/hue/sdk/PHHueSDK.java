/*
 * Stand-in for the Philips Hue Java SDK's PHHueSDK, which no registry serves: only the members that
 * LifeHue calls. Connecting to an access point reaches the bridge stand-in (PHBridge) kept for its
 * address, with "hue.bridge.lights" lights (a system property, 3 by default); no network is used.
 * Disconnecting ends the connection; the bridge stays selected until the app selects another.
 */
package com.philips.lighting.hue.sdk;

import com.philips.lighting.model.PHBridge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PHHueSDK {
    /** The heartbeat interval in milliseconds. The stand-in's cache is always current, so nothing polls. */
    public static final int HB_INTERVAL = 10000;

    private static PHHueSDK instance = null;

    private final PHNotificationManager notificationManager = new PHNotificationManager();
    private final Map<String, PHBridge> bridges = new HashMap<String, PHBridge>();
    private final Set<PHBridge> connectedBridges = new HashSet<PHBridge>();
    private final Set<PHBridge> heartbeatBridges = new HashSet<PHBridge>();
    private PHBridge selectedBridge = null;

    public static synchronized PHHueSDK getInstance() {
        if (instance == null) {
            instance = new PHHueSDK();
        }
        return instance;
    }

    public PHNotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Connects to the bridge at the access point's address and tells the registered listeners.
     */
    public void connect(PHAccessPoint accessPoint) {
        PHBridge bridge = bridges.get(accessPoint.getIpAddress());
        if (bridge == null) {
            bridge = new PHBridge(Integer.getInteger("hue.bridge.lights", 3));
            bridges.put(accessPoint.getIpAddress(), bridge);
        }
        connectedBridges.add(bridge);
        System.out.println("PHHueSDK: connected to the bridge at " + accessPoint.getIpAddress());
        notificationManager.notifyBridgeConnected(bridge, accessPoint.getUsername());
    }

    public boolean isAccessPointConnected(PHAccessPoint accessPoint) {
        return connectedBridges.contains(bridges.get(accessPoint.getIpAddress()));
    }

    public PHBridge getSelectedBridge() {
        return selectedBridge;
    }

    public void setSelectedBridge(PHBridge bridge) {
        selectedBridge = bridge;
    }

    public void enableHeartbeat(PHBridge bridge, long interval) {
        heartbeatBridges.add(bridge);
    }

    public boolean isHeartbeatEnabled(PHBridge bridge) {
        return heartbeatBridges.contains(bridge);
    }

    public void disableHeartbeat(PHBridge bridge) {
        heartbeatBridges.remove(bridge);
    }

    /**
     * Ends the connection and its heartbeat.
     */
    public void disconnect(PHBridge bridge) {
        disableHeartbeat(bridge);
        connectedBridges.remove(bridge);
    }
}
