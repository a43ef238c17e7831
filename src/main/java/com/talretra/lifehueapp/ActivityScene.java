/*
 * Shows the scenes of the current album and keeps whether the Dynamic Aurora scene is owned.
 * onCreate reads ownership from the billing client before it inflates the layout, publishes the
 * content view to SceneListAdapter, sets up the tab bar, scene list and tracking, and fills the
 * list.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;

public class ActivityScene extends Activity {
    /**
     * One product id serves both the ownership query and the purchase flow.
     */
    private static final String PRODUCT_SCENE_DYNAMIC_AURORA = "scene_dynamic_aurora";

    private BillingClient mBillingClient;
    private boolean mPurchasedSceneDynamicAurora = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the store reports the scene bought, it is owned from now on and the list shows it.
        mBillingClient = new BillingClient(new BillingClient.PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(String productId, boolean purchased) {
                if (purchased == true) {
                    mPurchasedSceneDynamicAurora = true;
                    GuiSceneMgr.instance().reloadSceneList(ActivityScene.this);
                }
            }
        });
        // Read once at start; after that only the purchase listener changes the flag.
        mPurchasedSceneDynamicAurora = mBillingClient.isPurchased(PRODUCT_SCENE_DYNAMIC_AURORA);

        setContentView(R.layout.activity_scene);
        SceneListAdapter.mSceneView = findViewById(android.R.id.content);
        GuiNavigationMgr.instance().init(this);
        GuiSceneMgr.instance().init(this);
        TrackingMgr.instance().init(this);
        GuiSceneMgr.instance().reloadSceneList(this);
    }

    public boolean ismPurchasedSceneDynamicAurora() {
        return mPurchasedSceneDynamicAurora;
    }

    public void onBuySceneDynamicAuroraClicked(View view) {
        // The outcome is not returned here; it arrives through the listener given in onCreate.
        mBillingClient.launchBillingFlow(PRODUCT_SCENE_DYNAMIC_AURORA);
    }

    @Override
    public void onBackPressed() {
        HueMgr.instance().onDestroy();
        super.onBackPressed();
    }
}
