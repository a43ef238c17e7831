/*
 * Stand-in for the Philips Hue Java SDK's bridge resource: something a bridge holds, known by its
 * identifier.
 */
package com.philips.lighting.model;

public class PHBridgeResource {
    private final String identifier;

    public PHBridgeResource(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
