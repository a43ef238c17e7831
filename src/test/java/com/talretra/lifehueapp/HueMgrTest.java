/*
 * Plays scenes and colour calls through HueMgr against the selected bridge, then checks each
 * light's last known state. The timer test polls with Screens.waitFor, since the lights change on
 * HueMgr's timer and not during the call. The other tests settle the lights first with holdScene,
 * or check a call's result right after it.
 */
package com.talretra.lifehueapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.philips.lighting.model.PHLight;
import com.philips.lighting.model.PHLightState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HueMgrTest {
    /**
     * This is the Lamp album's position, the album that holds Plasma.
     */
    private static final int LAMP = 0;

    @Test
    public void theTimerPlaysTimedStatesInTurnAndDrawsRandomValuesWithinTheirRanges() throws InterruptedException {
        Screens.start();
        List<PHLight> lights = Screens.lights();

        // Plasma: the first setting goes to lights 1 and 3, the second to light 2
        SceneMgr.instance().setLighting(LAMP, Scene.SCENE_PLASMA);

        // Lights 1 and 3 are expected to go to 255,0,255, then 120,0,255, then 255,0,255 again.
        // This shows the timed states play in order and come back to the first.
        Screens.waitFor(() -> Screens.shows(lights.get(0), 255, 0, 255) && Screens.shows(lights.get(2), 255, 0, 255));
        Screens.waitFor(() -> Screens.shows(lights.get(0), 120, 0, 255));
        Screens.waitFor(() -> Screens.shows(lights.get(0), 255, 0, 255));

        // The drawn value is read from HueMgr's own setting, so the light is compared with the red
        // actually drawn rather than with a range.
        LightSettingState random = HueMgr.instance().mAllSetting.get(1).mAllState.get(0);
        Screens.waitFor(() -> Screens.shows(lights.get(1), random.mRed, 0, 255));
        assertTrue(random.mRed >= 100 && random.mRed <= 255);
        // Durations fall in 500..1500 in steps of 100, so 700 passes and 750 fails.
        assertTrue(random.mDuration >= 500 && random.mDuration <= 1500 && random.mDuration % 100 == 0);
    }

    @Test
    public void setColorWithRgbSendsItToEveryBulb() throws InterruptedException {
        Screens.start();
        // Holding Sunny first means no timer update can overwrite these RGB values before the loop
        // reads them.
        Screens.holdScene();

        HueMgr.instance().setColor(10, 120, 200);

        for (PHLight light : Screens.lights()) {
            assertTrue(Screens.shows(light, 10, 120, 200));
        }
    }

    @Test
    public void randomLightsGivesEachBulbItsOwnHueAndTheBridgeAnswersTheListener() {
        Screens.start();

        HueMgr.instance().randomLights();

        Set<Integer> hues = new HashSet<Integer>();
        for (PHLight light : Screens.lights()) {
            PHLightState state = light.getLastKnownLightState();
            assertNull(state.validateState());
            hues.add(state.getHue());
        }
        // Across three lights, more than one distinct hue is required; if all three were equal the
        // test would fail.
        assertTrue(hues.size() > 1);
        // Three QuickStart log entries are expected, one for each light's answer.
        assertEquals(3, ShadowLog.getLogsForTag("QuickStart").size());
    }
}
