/*
 * Robolectric tests of the album screen and of the app's start and end. Screens.start launches the
 * album activity, which connects the bridge of the settings. The tests then check the SDK state,
 * the album list, the tab bar on all three screens and what Back does.
 */
package com.talretra.lifehueapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.philips.lighting.hue.sdk.PHAccessPoint;
import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.model.PHBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAlbumTest {
    @Test
    public void startConnectsTheBridgeOfTheSettingsAndShowsTheAlbums() {
        ActivityAlbum activity = Screens.start();

        PHHueSDK sdk = PHHueSDK.getInstance();
        PHAccessPoint accessPoint = new PHAccessPoint();
        accessPoint.setIpAddress("127.0.0.1");
        // The access point is built with the IP the settings hold; being connected shows that
        // onCreate took its start-up branch.
        assertTrue(sdk.isAccessPointConnected(accessPoint));
        // HueMgr received the same SDK instance, which shows that the listener's onBridgeConnected
        // ran.
        assertSame(sdk, HueMgr.instance().getPHHueSDK());
        assertTrue(sdk.isHeartbeatEnabled(sdk.getSelectedBridge()));

        String[] names = {"Lamp", "Season", "Weather"};
        int[] images = {R.drawable.album_lamp, R.drawable.album_season, R.drawable.album_weather};
        // The album list is filled in order, each row with its name and the image looked up by
        // name.
        assertEquals(3, ((android.widget.ListView) activity.findViewById(R.id.lstAlbum)).getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            Button album = Screens.row(activity, R.id.lstAlbum, R.id.cmdAlbum, i);
            assertEquals(names[i], album.getText().toString());
            assertEquals(images[i], Screens.image(album));
        }
    }

    @Test
    public void albumTapOpensItsScenes() {
        ActivityAlbum activity = Screens.start();

        Screens.row(activity, R.id.lstAlbum, R.id.cmdAlbum, 1).performClick();

        // Row 1 stores album id 1, and the scene screen built from the recorded intent lists that
        // album's four scenes.
        assertEquals(1, AlbumMgr.instance().mCurrentAlbum);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityScene.class.getName(), next.getComponent().getClassName());
        ActivityScene scene = Robolectric.buildActivity(ActivityScene.class, next).setup().get();
        String[] names = {"Winter", "Spring", "Summer", "Autumn"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], Screens.row(scene, R.id.lstScene, R.id.cmdScene, i).getText().toString());
        }
    }

    @Test
    public void eachTabOpensItsScreenAndTheOwnTabIsSelected() {
        // The bridge is connected from here on, so the album screens built in the loop skip the
        // start-up branch.
        Screens.start();
        Class<?>[] screens = {ActivityAlbum.class, ActivityScene.class, ActivitySetting.class};
        int[] tabs = {R.id.cmdAlbum, R.id.cmdScene, R.id.cmdSetting};
        for (int s = 0; s < 3; s++) {
            Activity activity = Robolectric.buildActivity(screens[s].asSubclass(Activity.class)).setup().get();
            for (int t = 0; t < 3; t++) {
                Button tab = (Button) activity.findViewById(tabs[t]);
                assertEquals(s != t, tab.isEnabled());
                // The screen's own tab is disabled and shows the selected image; every other tab
                // is enabled and shows another image.
                assertEquals(s == t, Screens.image(tab) == R.drawable.tab_selected);
                if (s != t) {
                    tab.performClick();
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    assertEquals(screens[t].getName(), next.getComponent().getClassName());
                    // Clicking an enabled tab starts its screen with CLEAR_TASK set, checked for
                    // all six pairs of different screens.
                    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
                }
            }
        }
    }

    @Test
    public void backLeavesTheAppAndTheLauncherStartsItAgain() {
        ActivityAlbum activity = Screens.start();
        PHHueSDK sdk = PHHueSDK.getInstance();
        PHBridge bridge = sdk.getSelectedBridge();
        PHAccessPoint accessPoint = new PHAccessPoint();
        accessPoint.setIpAddress("127.0.0.1");

        activity.onBackPressed();

        // Back stopped the heartbeat, dropped the connection and finished the activity.
        assertFalse(sdk.isHeartbeatEnabled(bridge));
        assertFalse(sdk.isAccessPointConnected(accessPoint));
        assertTrue(activity.isFinishing());

        // With the access point disconnected, the next start runs the start-up branch again, and
        // the heartbeat returns on the bridge captured before Back.
        Screens.start();
        assertTrue(sdk.isAccessPointConnected(accessPoint));
        assertTrue(sdk.isHeartbeatEnabled(bridge));
    }
}
