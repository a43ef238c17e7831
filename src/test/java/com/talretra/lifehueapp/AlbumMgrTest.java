/*
 * Loads every album through AlbumMgr, with the album screen as context, and checks the parsed
 * tree. It checks three albums in order, each scene's album id, id and name, and the image names
 * built from lower-cased names. It also checks sample states of the Plasma and Dynamic Aurora
 * settings. Expected names come from two parallel arrays indexed by album and scene position, so
 * the nested loops tie each scene's id to its position in its album.
 */
package com.talretra.lifehueapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class AlbumMgrTest {
    @Test
    public void loadsTheAlbumsScenesSettingsAndStatesOfAlbumXml() {
        AlbumMgr albumMgr = AlbumMgr.instance();
        albumMgr.loadAllAlbum(Screens.start());

        String[][] scenes = {
                {"Flourescent", "Halogen", "Plasma"},
                {"Winter", "Spring", "Summer", "Autumn"},
                {"Sunny", "Cloudy", "Twilight", "Dynamic Aurora"}};
        String[] albums = {"Lamp", "Season", "Weather"};
        assertEquals(3, albumMgr.mAllAlbum.size());
        for (int a = 0; a < 3; a++) {
            Album album = albumMgr.getAlbum(a);
            assertEquals(albums[a], album.mName);
            // Each image name is a prefix plus the lower-cased name, so Weather gives
            // album_weather.
            assertEquals("album_" + albums[a].toLowerCase(), album.mImageName);
            assertEquals(scenes[a].length, album.mAllScene.size());
            for (int s = 0; s < scenes[a].length; s++) {
                Scene scene = albumMgr.getScene(a, s);
                // Album id, scene id and name are joined into one string so that a failure shows
                // all three, for example 2,3,Dynamic Aurora.
                assertEquals(a + "," + s + "," + scenes[a][s], scene.mAlbumId + "," + scene.mId + "," + scene.mName);
                // Spaces become underscores, so Dynamic Aurora gives scene_dynamic_aurora.
                assertEquals("scene_" + scenes[a][s].toLowerCase().replace(' ', '_'), scene.mImageName);
                assertFalse(scene.mAllSetting.isEmpty());
                // Every scene is purchasable exactly when it is not purchased.
                assertEquals(scene.isPurchasable(), !scene.isPurchased());
            }
        }
        // The id check above ties scene ids to positions, so this also fixes SCENE_TWILIGHT at 2,
        // its index in Weather.
        assertEquals(Scene.SCENE_TWILIGHT, albumMgr.getScene(2, 2).mId);
        // Only some scenes carry an unpaid image name; Winter has none. Lookups past the last
        // scene or album return null rather than throwing.
        assertEquals("scene_dynamic_aurora_unpaid", albumMgr.getScene(2, 3).mUnpaidImageName);
        assertNull(albumMgr.getScene(1, 0).mUnpaidImageName);
        assertNull(albumMgr.getScene(2, 4));
        assertNull(albumMgr.getAlbum(3));

        // SCENE_PLASMA is passed as a position within the Lamp album, which works because scene
        // ids equal positions.
        Vector<LightSetting> plasma = albumMgr.getScene(0, Scene.SCENE_PLASMA).mAllSetting;
        LightSettingState second = plasma.get(0).mAllState.get(1);
        // The second state of Plasma's first setting is fixed: duration 1000, RGB 120,0,255, and
        // red not drawn at random.
        assertEquals("1000,120,0,255,false", second.mDuration + "," + second.mRed + "," + second.mGreen + "," + second.mBlue + "," + second.isRandomRed());
        LightSettingState random = plasma.get(1).mAllState.get(0);
        // The first state of the second setting draws its duration in 500..1500 and red in
        // 100..255. Green is not random, and blue is fixed at 255.
        assertEquals("true,500,1500,true,100,255,false,true,false", random.isRandomDuration() + "," + random.mDurationMin + "," + random.mDurationMax
                + "," + random.isRandomRed() + "," + random.mRedMin + "," + random.mRedMax + "," + random.isRandomGreen() + "," + (random.mBlue == 255) + "," + random.isRandomBlue());
        // The Aurora scene's second setting ranges red 60..160 and green 150..255. Its first
        // setting draws blue in 80..200.
        LightSettingState aurora = albumMgr.getScene(2, 3).mAllSetting.get(1).mAllState.get(0);
        assertEquals("60,160,150,255", aurora.mRedMin + "," + aurora.mRedMax + "," + aurora.mGreenMin + "," + aurora.mGreenMax);
        LightSettingState auroraBlue = albumMgr.getScene(2, 3).mAllSetting.get(0).mAllState.get(0);
        assertTrue(auroraBlue.isRandomBlue() && auroraBlue.mBlueMin == 80 && auroraBlue.mBlueMax == 200);
    }
}
