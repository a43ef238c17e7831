/*
 * Stand-in for the Philips Hue Java SDK's access point: the address of a bridge and the user name
 * that it knows.
 */
package com.philips.lighting.hue.sdk;

public class PHAccessPoint {
    private String ipAddress;
    private String username;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
