/*
 * Stand-in for the Philips Hue Java SDK's colour utility: the CIE xy of an RGB colour, inside the
 * colour gamut of the lamp model.
 */
package com.philips.lighting.hue.sdk.utilities;

public class PHUtilities {
    /** The gamut of model LCT001 (Hue bulb, gamut B): its red, green and blue corners in CIE xy. */
    private static final float[][] GAMUT_LCT001 = {{0.675f, 0.322f}, {0.409f, 0.518f}, {0.167f, 0.04f}};

    /** The D65 white point, given for black, which has no chromaticity. */
    private static final float[] WHITE_POINT = {0.3127f, 0.3290f};

    /**
     * sRGB (0..255) to linear RGB, to CIE XYZ (D65), to xy; for model LCT001 a point outside its
     * gamut moves to the nearest point of the gamut's edges. Other models keep the point as it is.
     */
    public static float[] calculateXYFromRGB(int red, int green, int blue, String model) {
        float r = linear(red);
        float g = linear(green);
        float b = linear(blue);

        float bigX = r * 0.4124f + g * 0.3576f + b * 0.1805f;
        float bigY = r * 0.2126f + g * 0.7152f + b * 0.0722f;
        float bigZ = r * 0.0193f + g * 0.1192f + b * 0.9505f;
        float sum = bigX + bigY + bigZ;
        if (sum <= 0) {
            return WHITE_POINT.clone();
        }

        float[] xy = {bigX / sum, bigY / sum};
        if ("LCT001".equals(model) && !isInside(xy, GAMUT_LCT001)) {
            xy = nearestOnEdges(xy, GAMUT_LCT001);
        }
        return xy;
    }

    private static float linear(int value) {
        float v = value / 255f;
        return (v > 0.04045f) ? (float) Math.pow((v + 0.055f) / 1.055f, 2.4f) : v / 12.92f;
    }

    private static float cross(float[] a, float[] b, float[] p) {
        return (b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0]);
    }

    private static boolean isInside(float[] p, float[][] gamut) {
        float c1 = cross(gamut[0], gamut[1], p);
        float c2 = cross(gamut[1], gamut[2], p);
        float c3 = cross(gamut[2], gamut[0], p);
        return (c1 >= 0 && c2 >= 0 && c3 >= 0) || (c1 <= 0 && c2 <= 0 && c3 <= 0);
    }

    private static float[] nearestOnEdges(float[] p, float[][] gamut) {
        float[] nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < gamut.length; i++) {
            float[] a = gamut[i];
            float[] b = gamut[(i + 1) % gamut.length];
            float dx = b[0] - a[0];
            float dy = b[1] - a[1];
            float t = ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / (dx * dx + dy * dy);
            t = Math.max(0f, Math.min(1f, t));
            float[] q = {a[0] + t * dx, a[1] + t * dy};
            float distance = (q[0] - p[0]) * (q[0] - p[0]) + (q[1] - p[1]) * (q[1] - p[1]);
            if (distance < nearestDistance) {
                nearest = q;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
