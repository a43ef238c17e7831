/*
 * Wires the album, scene and setting tab buttons of the current screen, so each tap opens that
 * screen through GuiMgr.transitActivity. The album and scene managers disable their own tab in
 * init, so on those screens the matching listener here gets no clicks.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class GuiNavigationMgr 
{
    // Private
    private static GuiNavigationMgr mInstance = null;
    private Context mContext = null;
    private float mScale = 0;
    
    public static GuiNavigationMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new GuiNavigationMgr();
        }
        return mInstance;
    }
    
    public void init(final Activity activity)
    {
        // Buttons are looked up under android.R.id.content, the root of the activity's layout, so
        // any screen using this must contain all three tab ids or setOnClickListener is called on
        // null.
        final View rootView = activity.findViewById(android.R.id.content);

        Button cmdAlbum =  (Button) rootView.findViewById(R.id.cmdAlbum);
        cmdAlbum.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                // On Honeycomb and later, transitActivity clears the task, so the opened screen is
                // left as the only activity.
                GuiMgr.instance().transitActivity(activity, activity.getApplicationContext(), ActivityAlbum.class);
            }
          });
        Button cmdScene =  (Button) rootView.findViewById(R.id.cmdScene);
        cmdScene.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                GuiMgr.instance().transitActivity(activity, activity.getApplicationContext(), ActivityScene.class);
            }
          });
        Button cmdSetting =  (Button) rootView.findViewById(R.id.cmdSetting);
        cmdSetting.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                GuiMgr.instance().transitActivity(activity, activity.getApplicationContext(), ActivitySetting.class);
            }
          });
    }
}
