/*
 * Robolectric tests of the scene screen on the Weather album: its list and images, a tap that sets
 * the bulbs and logs an analytics event, the locked scene before and after purchase, the on and
 * off buttons, and the brightness slider.
 */
package com.talretra.lifehueapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.philips.lighting.model.PHLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySceneTest {
    /**
     * Position of the Weather album in the album list, and of Dynamic Aurora, the fourth scene,
     * inside that album.
     */
    private static final int WEATHER = 2;
    private static final int DYNAMIC_AURORA = 3;

    /**
     * Starts the app first so the bridge is connected and the albums are loaded, then sets the
     * current album before building the screen, because the list is filled from it during
     * onCreate.
     */
    private ActivityScene openWeather() {
        Screens.start();
        AlbumMgr.instance().mCurrentAlbum = WEATHER;
        return Robolectric.buildActivity(ActivityScene.class).setup().get();
    }

    @Test
    public void listsTheScenesOfTheCurrentAlbumWithTheirImages() {
        ActivityScene activity = openWeather();

        String[] names = {"Sunny", "Cloudy", "Twilight", "Dynamic Aurora"};
        // The last scene is not bought, so its row shows the unpaid image.
        int[] images = {R.drawable.scene_sunny, R.drawable.scene_cloudy, R.drawable.scene_twilight, R.drawable.scene_dynamic_aurora_unpaid};
        for (int i = 0; i < names.length; i++) {
            Button scene = Screens.row(activity, R.id.lstScene, R.id.cmdScene, i);
            assertEquals(names[i], scene.getText().toString());
            assertEquals(images[i], Screens.image(scene));
        }
    }

    @Test
    public void tapOnAnOwnedSceneSetsTheBulbsAndTracksIt() throws InterruptedException {
        ActivityScene activity = openWeather();

        // Scene.SCENE_SUNNY serves as the row position here.
        Screens.row(activity, R.id.lstScene, R.id.cmdScene, Scene.SCENE_SUNNY).performClick();

        // Screens.waitFor repeats the check until every light shows 255, 230, 150.
        Screens.waitFor(() -> Screens.lights().stream().allMatch(light -> Screens.shows(light, 255, 230, 150)));
        // The first event logged under the FirebaseAnalytics tag is a select_content with the
        // scene name as item_id and the album name as content_type.
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("select_content") && event.contains("item_id=Sunny") && event.contains("content_type=Weather"));
    }

    @Test
    public void thePurchasableSceneStaysLockedUntilTheStoreReportsItBought() {
        ActivityScene activity = openWeather();
        // A known current scene, so an unchanged value shows that the locked tap selected nothing.
        SceneMgr.mCurrentScene = Scene.SCENE_SUNNY;
        try {
            Screens.row(activity, R.id.lstScene, R.id.cmdScene, DYNAMIC_AURORA).performClick();
            assertFalse(activity.ismPurchasedSceneDynamicAurora());
            assertEquals(R.drawable.scene_dynamic_aurora_unpaid, Screens.image(Screens.row(activity, R.id.lstScene, R.id.cmdScene, DYNAMIC_AURORA)));
            assertEquals(Scene.SCENE_SUNNY, SceneMgr.mCurrentScene);

            // Shared store state; the finally block resets it so later tests see the scene
            // unbought.
            BillingClient.setPurchased("scene_dynamic_aurora", true);
            // Once the store reports the product owned, a tap on the row sets the flag and the row
            // switches to the paid image.
            Screens.row(activity, R.id.lstScene, R.id.cmdScene, DYNAMIC_AURORA).performClick();
            assertTrue(activity.ismPurchasedSceneDynamicAurora());
            Button owned = Screens.row(activity, R.id.lstScene, R.id.cmdScene, DYNAMIC_AURORA);
            assertEquals(R.drawable.scene_dynamic_aurora, Screens.image(owned));
            owned.performClick();
            assertEquals(DYNAMIC_AURORA, SceneMgr.mCurrentScene);
            // Now a tap selects the scene, and the first state of HueMgr's first setting is random
            // blue.
            assertTrue(HueMgr.instance().mAllSetting.get(0).mAllState.get(0).isRandomBlue());
        } finally {
            BillingClient.setPurchased("scene_dynamic_aurora", false);
        }
    }

    @Test
    public void onAndOffSwitchEveryBulb() {
        ActivityScene activity = openWeather();

        activity.findViewById(R.id.cmdOff).performClick();
        // Off reaches both HueMgr's own state and the last known state of every light.
        assertFalse(HueMgr.instance().isOn());
        for (PHLight light : Screens.lights()) {
            assertFalse(light.getLastKnownLightState().isOn());
        }
        activity.findViewById(R.id.cmdOn).performClick();
        for (PHLight light : Screens.lights()) {
            assertTrue(light.getLastKnownLightState().isOn());
        }
    }

    @Test
    public void theSliderSendsTheBrightnessAndTheScreenOpensAtIt() {
        ActivityScene activity = openWeather();
        SeekBar slider = (SeekBar) activity.findViewById(R.id.pbBrightness);

        slider.setProgress(40);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it by hand to act
        // like a released thumb.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        assertEquals("Brightness 40%", ((TextView) activity.findViewById(R.id.lblBrightness)).getText().toString());
        for (PHLight light : Screens.lights()) {
            // 40% of the 254 top brightness is 101.6, kept as 101.
            assertEquals(101, light.getLastKnownLightState().getBrightness().intValue());
        }
        ActivityScene again = Robolectric.buildActivity(ActivityScene.class).setup().get();
        // A new scene screen opens with the slider at 40, so the level outlives the activity.
        assertEquals(40, ((SeekBar) again.findViewById(R.id.pbBrightness)).getProgress());
    }
}
