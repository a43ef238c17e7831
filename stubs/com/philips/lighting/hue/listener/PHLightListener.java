/*
 * Stand-in for the Philips Hue Java SDK's light listener: the answers of a bridge to a light request.
 */
package com.philips.lighting.hue.listener;

import com.philips.lighting.model.PHBridgeResource;
import com.philips.lighting.model.PHHueError;
import com.philips.lighting.model.PHLight;

import java.util.List;
import java.util.Map;

public interface PHLightListener {
    void onSuccess();

    void onStateUpdate(Map<String, String> successAttribute, List<PHHueError> errorAttribute);

    void onError(int code, String message);

    void onReceivingLightDetails(PHLight light);

    void onReceivingLights(List<PHBridgeResource> lights);

    void onSearchComplete();
}
