/*
 * Settings screen: once its layout is set, it sets up the tab bar, the settings controls and the
 * log view on it, and Back stops HueMgr before finishing, like the other screens.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.os.Bundle;

public class ActivitySetting extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        GuiNavigationMgr.instance().init(this);
        GuiSettingMgr.instance().init(this);
        GuiLoggerMgr.instance().init(this);
    }

    @Override
    public void onBackPressed() {
        HueMgr.instance().onDestroy();
        super.onBackPressed();
    }
}
