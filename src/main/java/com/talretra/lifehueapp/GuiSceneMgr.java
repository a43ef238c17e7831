/*
 * Runs the scene screen's controls. init marks the scene tab as selected and disabled, sends On
 * and Off taps to HueMgr, and ties the brightness seek bar to HueMgr's brightness. It then fills
 * the label and bar from HueMgr's stored value. reloadSceneList shows the scenes of the album that
 * AlbumMgr.mCurrentAlbum points at.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Vector;

public class GuiSceneMgr 
{
    // Private
    private static GuiSceneMgr mInstance = null;
    
    public static GuiSceneMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new GuiSceneMgr();
        }
        return mInstance;
    }
    
    public void init(final Activity activity)
    {
        Button cmdScene = (Button) activity.findViewById(R.id.cmdScene);
        cmdScene.setBackgroundResource(R.drawable.tab_selected);
        cmdScene.setEnabled(false);

        Button cmdOn = (Button) activity.findViewById(R.id.cmdOn);
        cmdOn.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                System.out.println("ON");
                Log.i("", "ON");
                HueMgr.instance().onLights();
            }
          });

        Button cmdOff = (Button) activity.findViewById(R.id.cmdOff);
        cmdOff.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                System.out.println("OFF");
                Log.i("", "OFF");
                HueMgr.instance().offLights();
            }
          });

        SeekBar pbBrightness = (SeekBar) activity.findViewById(R.id.pbBrightness);
        // Brightness is sent only when a touch starts and when it ends, not while dragging: moving
        // the bar from 40 to 75 calls setBrightness(40) on touch and setBrightness(75) on release.
        // After each call the label is rebuilt and setBrightnessLevel runs.
        pbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
        {
            public void onStopTrackingTouch(SeekBar seekBar) 
            {
                int progressChanged = seekBar.getProgress();
                HueMgr.instance().setBrightness(progressChanged);
                reloadBrightnessText(activity);
                reloadBrightness();
            }

            public void onStartTrackingTouch(SeekBar seekBar) 
            {
                int progressChanged = seekBar.getProgress();
                HueMgr.instance().setBrightness(progressChanged);
                reloadBrightnessText(activity);
                reloadBrightness();
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
            {
            }
        });
        
        // On open, the label and bar are filled from HueMgr's stored brightness before
        // setBrightnessLevel is called.
        reloadBrightnessText(activity);
        reloadBrightnessProgressBar(activity);
        reloadBrightness();
    }

    public void reloadBrightnessText(final Activity activity)
    {
        int brightness = HueMgr.instance().getBrightness();
        TextView lblBrightness = (TextView) activity.findViewById(R.id.lblBrightness);
        lblBrightness.setText("Brightness " + brightness + "%");
    }

    public void reloadBrightnessProgressBar(final Activity activity)
    {
        SeekBar pbBrightness = (SeekBar) activity.findViewById(R.id.pbBrightness);
        pbBrightness.setProgress(HueMgr.instance().getBrightness());
    }

    public void reloadBrightness()
    {
        HueMgr.instance().setBrightnessLevel();
    }

    /**
     * Indexes mAllAlbum with mCurrentAlbum without a bounds check, so an empty list, for example
     * after album.xml failed to load, makes elementAt throw at index 0.
     */
    public void reloadSceneList(final Activity activity)
    {
        int albumId = AlbumMgr.instance().mCurrentAlbum;
        Vector<Album> allAlbum = AlbumMgr.instance().mAllAlbum;
        Album album = allAlbum.elementAt(albumId);
        Vector<Scene> allScene = album.mAllScene;
        // Store the ListView Adapter
        SceneListAdapter adapter = new SceneListAdapter(activity, allScene);
        // Attach the adapter to a ListView
        ListView lView = (ListView) SceneListAdapter.mSceneView.findViewById(R.id.lstScene);
        // The ListView comes from the static SceneListAdapter.mSceneView, which must be set before
        // this runs.
        lView.setAdapter(adapter);
    }
}
