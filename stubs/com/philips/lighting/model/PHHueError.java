/*
 * Stand-in for the Philips Hue Java SDK's error of a bridge request. The bridge stand-in reports none.
 */
package com.philips.lighting.model;

public class PHHueError {
}
