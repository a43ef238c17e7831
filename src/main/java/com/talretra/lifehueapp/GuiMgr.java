/*
 * Holds screen helpers shared across the app. init stores the context and its display density,
 * which getPixel uses to turn dp into pixels. getImageResource finds a drawable id by name, and
 * transitActivity switches screens on a fresh task. init must run before getPixel, since with
 * mScale at 0 every result is 0.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class GuiMgr 
{
    // Private
    private static GuiMgr mInstance = null;
    private Context mContext = null;
    private float mScale = 0;

    public static GuiMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new GuiMgr();
        }
        return mInstance;
    }
    
    public void init(Context context)
    {
        mContext = context;
        initDpScale();
        System.out.println("GuiMgr::init");
    }
    
    public void initDpScale()
    {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        mScale = scale;
        System.out.println("mScale = " + mScale);
    }
    
    public int getPixel(int dps)
    {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 with 15 dp gives
        // 22.5 + 0.5 = 23, and density 2.0 with 48 dp gives 96.
        int pixels = (int) (dps * mScale + 0.5f);
        return pixels;
    }
    
    public Button createButton(Context mContext, View rootView, LinearLayout lin)
    {
        Button cmdButton = new Button(mContext);
        return cmdButton;
    }

    public int getImageResource(String image, Activity activity)
    {
        // Returns 0 when no drawable of that name exists.
        int resID = activity.getResources().getIdentifier(image, "drawable", activity.getPackageName());
        return resID;
    }

    public void transitActivity(Activity activity, Context context, Class<?> cls)
    {
        Intent i = new Intent(context, cls);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK exists from Honeycomb on and, together with NEW_TASK, empties the task so the
        // target becomes its only activity; older versions get only CLEAR_TOP and NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
        {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(i);
    }
}
