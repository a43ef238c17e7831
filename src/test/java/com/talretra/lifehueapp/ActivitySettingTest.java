/*
 * Drives the settings screen under Robolectric by clicking its buttons and calling its slider's
 * listener. It then checks the bulb label, the xy each light last received and the log panel.
 * Every test opens the screen through Screens.open, which first starts the album screen. HueMgr's
 * index and the selected bridge are singletons that outlive each test, so openOnFirstBulb rewinds
 * to bulb 1 and the bridge swap restores the old bridge in a finally block. A colour counts as
 * sent when a light's last known xy equals what Screens.shows computes from the RGB.
 */
package com.talretra.lifehueapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.model.PHBridge;
import com.philips.lighting.model.PHLight;
import com.philips.lighting.model.PHLightState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    /**
     * The cast needs id to name a TextView, or the test fails with a ClassCastException before any
     * assertion.
     */
    private static String text(ActivitySetting activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The loop ends only if each Previous click lowers HueMgr's index. Opened on index 2, it
     * clicks twice.
     */
    private static ActivitySetting openOnFirstBulb() {
        ActivitySetting activity = Screens.open(ActivitySetting.class);
        while (HueMgr.instance().getIndex() > 0) {
            activity.findViewById(R.id.cmdPrevious).performClick();
        }
        return activity;
    }

    @Test
    public void previousAndNextSelectABulbWithinTheBridgesBulbs() {
        ActivitySetting activity = openOnFirstBulb();
        // The label is the 1-based position over the selected bridge's light count. That count is
        // three here unless the system property says otherwise.
        assertEquals("Bulb 1/3", text(activity, R.id.lblBulb));

        activity.findViewById(R.id.cmdNext).performClick();
        activity.findViewById(R.id.cmdNext).performClick();
        assertEquals("Bulb 3/3", text(activity, R.id.lblBulb));
        // A third Next at the last bulb leaves the label at 3/3, so the index neither wraps nor
        // passes the count.
        activity.findViewById(R.id.cmdNext).performClick();
        assertEquals("Bulb 3/3", text(activity, R.id.lblBulb));
        activity.findViewById(R.id.cmdPrevious).performClick();
        assertEquals("Bulb 2/3", text(activity, R.id.lblBulb));
    }

    @Test
    public void nextReachesAFourthBulbAndStaysOnTheFirstWithNone() {
        ActivitySetting activity = openOnFirstBulb();
        PHHueSDK sdk = PHHueSDK.getInstance();
        PHBridge bridge = sdk.getSelectedBridge();
        // The four-light bridge is selected directly, without connect. The previous bridge is kept
        // in bridge so the finally block can put it back.
        sdk.setSelectedBridge(new PHBridge(4));
        try {
            for (int i = 0; i < 3; i++) {
                activity.findViewById(R.id.cmdNext).performClick();
            }
            // Three clicks from bulb 1 reach index 3, so the screen must read the count from the
            // bridge selected now, not from the one present at start.
            assertEquals("Bulb 4/4", text(activity, R.id.lblBulb));
            SeekBar red = (SeekBar) activity.findViewById(R.id.pbRed);
            red.setProgress(90);
            // setProgress alone does not finish a drag. The test calls the stop-tracking callback
            // by hand, as the end of a drag would, before checking the light.
            shadowOf(red).getOnSeekBarChangeListener().onStopTrackingTouch(red);
            // Index 3 is the fourth light. Green and blue are whatever HueMgr holds, so only red
            // 90 is under test.
            assertTrue(Screens.shows(Screens.lights().get(3), 90, HueMgr.instance().getGreen(), HueMgr.instance().getBlue()));

            // From index 3 on a bridge with no lights, one Next is expected to bring the index
            // back to 0, which gives the label 1/0.
            sdk.setSelectedBridge(new PHBridge(0));
            activity.findViewById(R.id.cmdNext).performClick();
            assertEquals("Bulb 1/0", text(activity, R.id.lblBulb));
        } finally {
            // This runs even when an assertion fails, so later tests see the three-light bridge at
            // index 0.
            sdk.setSelectedBridge(bridge);
            openOnFirstBulb();
        }
    }

    @Test
    public void aColourSliderSendsToTheSelectedBulbAlone() throws InterruptedException {
        Screens.start();
        // All of Sunny's settings are processed before any reading, so no timer update can move a
        // light's xy during the comparisons below.
        Screens.holdScene();
        ActivitySetting activity = openOnFirstBulb();
        activity.findViewById(R.id.cmdNext).performClick();
        List<PHLight> lights = Screens.lights();
        PHLightState first = lights.get(0).getLastKnownLightState();
        PHLightState third = lights.get(2).getLastKnownLightState();
        // The states are updated in place, so their values are copied now; comparing the objects
        // later would compare them with themselves.
        float[] before = {first.getX(), first.getY(), third.getX(), third.getY()};
        SeekBar red = (SeekBar) activity.findViewById(R.id.pbRed);

        red.setProgress(200);
        shadowOf(red).getOnSeekBarChangeListener().onStopTrackingTouch(red);

        int green = HueMgr.instance().getGreen();
        int blue = HueMgr.instance().getBlue();
        // Bulb 2 (index 1) gets red 200 with HueMgr's current green and blue. The first and third
        // lights must keep exactly their earlier xy, with zero tolerance.
        assertTrue(Screens.shows(lights.get(1), 200, green, blue));
        assertEquals("Red 200", text(activity, R.id.lblRed));
        assertEquals(before[0], first.getX(), 0f);
        assertEquals(before[1], first.getY(), 0f);
        assertEquals(before[2], third.getX(), 0f);
        assertEquals(before[3], third.getY(), 0f);

        // Going to bulb 3 and back to bulb 2 is expected to show red 200 again on both the slider
        // and its label.
        activity.findViewById(R.id.cmdNext).performClick();
        activity.findViewById(R.id.cmdPrevious).performClick();
        assertEquals(200, red.getProgress());
        assertEquals("Red 200", text(activity, R.id.lblRed));
    }

    @Test
    public void theLogPanelAddsClearsAndRefreshes() {
        ActivitySetting activity = Screens.open(ActivitySetting.class);

        activity.findViewById(R.id.cmdAdd).performClick();
        // Add is expected to log a WARNING line ending in an absolute path to log.txt. The (?s)
        // flag lets .* span the log's other lines.
        assertTrue(text(activity, R.id.txtLog).matches("(?s).* WARNING> /\\S*/log\\.txt\n.*"));

        activity.findViewById(R.id.cmdClear).performClick();
        assertFalse(text(activity, R.id.txtLog).contains("WARNING"));

        // A warning logged outside the screen stays hidden until Refresh. After Refresh it
        // appears, while the path line removed by Clear stays gone.
        com.talretra.framework.LoggerMgr.logWarning("since the clear");
        assertFalse(text(activity, R.id.txtLog).contains("since the clear"));
        activity.findViewById(R.id.cmdRefresh).performClick();
        assertTrue(text(activity, R.id.txtLog).contains("WARNING> since the clear"));
        assertFalse(text(activity, R.id.txtLog).contains(" WARNING> /"));
    }
}
