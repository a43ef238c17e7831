/*
 * Prepares the album screen: init shows the album tab as the selected, disabled tab, and
 * reloadAlbumList binds AlbumMgr's album vector to the list view through an AlbumListAdapter.
 * setLog and getLog only hold the last string given.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;

import java.util.Vector;

public class GuiAlbumMgr 
{
    // Private
    private static GuiAlbumMgr mInstance = null;
    private String mLatestLog;
    
    public static GuiAlbumMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new GuiAlbumMgr();
        }
        return mInstance;
    }
    
    public void init(final Activity activity)
    {
        Button cmdAlbum = (Button) activity.findViewById(R.id.cmdAlbum);
        cmdAlbum.setBackgroundResource(R.drawable.tab_selected);
        // A disabled button fires no clicks, so the navigation listener for this tab cannot reopen
        // the screen that is already shown.
        cmdAlbum.setEnabled(false);
    }
    
    public void reloadAlbumList(final Activity activity)
    {
        Vector<Album> allAlbum = AlbumMgr.instance().mAllAlbum;
        // Store the ListView Adapter
        AlbumListAdapter adapter = new AlbumListAdapter(activity, allAlbum);
        // Attach the adapter to a ListView
        ListView lView = (ListView) AlbumListAdapter.mAlbumView.findViewById(R.id.lstAlbum);
        // The ListView is found through the static AlbumListAdapter.mAlbumView rather than the
        // activity, so that view must be set before this runs.
        lView.setAdapter(adapter);
    }
    
    public void setLog(String log)
    {
        mLatestLog = log;
    }
    
    public String getLog()
    {
        return mLatestLog;
    }
}
