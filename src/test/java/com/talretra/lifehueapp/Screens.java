package com.talretra.lifehueapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;
import com.philips.lighting.model.PHLight;
import com.philips.lighting.model.PHLightState;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the app's start, the screens, the stand-in bridge's lights and
 * waiting for HueMgr's timer.
 */
final class Screens {
    static ActivityAlbum start() {
        return Robolectric.buildActivity(ActivityAlbum.class).setup().get();
    }

    /** Starts the app, then opens the screen as its tab does. */
    static <T extends Activity> T open(Class<T> screen) {
        start();
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Button row(Activity activity, int listId, int buttonId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return (Button) list.getAdapter().getView(position, null, list).findViewById(buttonId);
    }

    static int image(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static List<PHLight> lights() {
        return PHHueSDK.getInstance().getSelectedBridge().getResourceCache().getAllLights();
    }

    static boolean shows(PHLight light, int red, int green, int blue) {
        float[] xy = PHUtilities.calculateXYFromRGB(red, green, blue, "LCT001");
        PHLightState state = light.getLastKnownLightState();
        return state.getX() == xy[0] && state.getY() == xy[1];
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("HueMgr's timer did not get there");
            }
            Thread.sleep(20);
        }
    }

    /** Plays Sunny, whose states hold, and waits until the timer has sent it: then it sends nothing more. */
    static void holdScene() throws InterruptedException {
        SceneMgr.instance().setLighting(2, Scene.SCENE_SUNNY);
        waitFor(() -> HueMgr.instance().mAllSetting.stream().allMatch(LightSetting::isProcessed));
    }
}
