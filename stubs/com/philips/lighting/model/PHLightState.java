/*
 * Stand-in for the Philips Hue Java SDK's light state: the values of a light, each unset (null)
 * until it is set.
 */
package com.philips.lighting.model;

public class PHLightState {
    private Boolean on;
    private Integer hue;
    private Integer brightness;
    private Float x;
    private Float y;

    public Boolean isOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Float getX() {
        return x;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public Float getY() {
        return y;
    }

    public void setY(Float y) {
        this.y = y;
    }

    /**
     * Checks the values that are set against the bridge's ranges. Returns null when they all fit,
     * else what does not.
     */
    public String validateState() {
        if (hue != null && (hue < 0 || hue > 65535)) {
            return "hue " + hue + " is outside 0..65535";
        }
        if (brightness != null && (brightness < 0 || brightness > 254)) {
            return "brightness " + brightness + " is outside 0..254";
        }
        if ((x != null && (x < 0 || x > 1)) || (y != null && (y < 0 || y > 1))) {
            return "xy " + x + "," + y + " is outside 0..1";
        }
        return null;
    }
}
