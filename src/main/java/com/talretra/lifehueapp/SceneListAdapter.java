/*
 * Builds one button per Scene in a list, with its background chosen by purchase state. Tapping an
 * owned scene applies its lighting and logs the view, while tapping an unowned one opens the buy
 * flow. getView recycles rows through a holder stored as the view tag, then init binds the scene
 * and click handler, and setButton picks the background image. The parent view's context must be
 * an ActivityScene.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Vector;

public class SceneListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Vector<Scene> mAllScene;
    public static View mSceneView;

    /**
     * Row holder kept as the view tag, so recycled rows reuse the button found once instead of
     * calling findViewById again.
     */
    class SceneListItem {
        private Button cmdScene;
    }

    /**
     * Keeps the caller's vector itself, so changes to it show on the next redraw; updateData swaps
     * in another one.
     */
    public SceneListAdapter(Context context, Vector<Scene> allScene) {
        mInflater = LayoutInflater.from(context);
        mAllScene = allScene;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // position must be below getCount, or elementAt throws ArrayIndexOutOfBoundsException.
        final Scene scene = mAllScene.elementAt(position);
        SceneListItem listItem;

        // A null convertView means there is no recycled row, so a fresh row and holder are built;
        // otherwise the tag set here earlier is reused.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.scene_item, null);

            Button cmdScene = (Button) view.findViewById(R.id.cmdScene);
            listItem = new SceneListItem();
            listItem.cmdScene = cmdScene;
            view.setTag(listItem);
        } else {
            listItem = (SceneListItem) view.getTag();
        }

        // The cast throws ClassCastException unless the list's parent context is an ActivityScene.
        final ActivityScene activity = (ActivityScene)parent.getContext();

        init(listItem, scene, activity);
        return view;
    }

    /**
     * Runs on every getView call, so a recycled button gets a new listener, label and background
     * each time it is shown.
     */
    public void init(SceneListItem listItem, final Scene scene, final ActivityScene activity) {
        ViewGroup.LayoutParams param;

        param = listItem.cmdScene.getLayoutParams();
        // Fixed row height, converted by GuiMgr.getPixel from the value 154.
        param.height = GuiMgr.instance().getPixel(154);
        listItem.cmdScene.setLayoutParams(param);

        // Only purchasable scenes have their flag rewritten, and all of them take the same
        // activity-wide flag; other scenes keep whatever isPurchased already holds.
        if (scene.isPurchasable() == true) {
            int nAlbumId = scene.mAlbumId;
            int nSceneId = scene.mId;

            System.out.println("scenelistadapter: ************************** mPurchasedSceneDynamicAurora = " + activity.ismPurchasedSceneDynamicAurora() + "************************");
            if (activity.ismPurchasedSceneDynamicAurora() == true) {
                scene.setIsPurchased(true);
                System.out.println("Scene (" + nAlbumId + "," + nSceneId + ") is Purchased!!");
            }
            else {
                scene.setIsPurchased(false);
                System.out.println("Scene (" + nAlbumId + "," + nSceneId + ") is NOT Purchased!!");
            }
        } // end of if

        // The purchase flag is read when the button is tapped, not when the row is bound.
        listItem.cmdScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int nAlbumId = scene.mAlbumId;
                int nSceneId = scene.mId;
                Album album = AlbumMgr.instance().getAlbum(nAlbumId);
                // An unknown album id makes the tap do nothing.
                if(album != null) {
                    String strAlbumName = album.mName;
                    String strSceneName = scene.mName;


                    if(scene.isPurchased() == true) {
                        String result = SceneMgr.instance().setLighting(nAlbumId, nSceneId);

                        System.out.println("Album(" + AlbumMgr.instance().mCurrentAlbum + "," + nSceneId + ") " + result);

                        // tracking
                        TrackingMgr.instance().trackSceneView(strAlbumName, strSceneName);
                    }
                    else {
                        // Unowned scenes start the purchase flow instead of changing the lights.
                        activity.onBuySceneDynamicAuroraClicked(null);
                    } // end of else
                }

            }
        });

        param = listItem.cmdScene.getLayoutParams();
        param.height = GuiMgr.instance().getPixel(154);
        listItem.cmdScene.setLayoutParams(param);

        listItem.cmdScene.setText(scene.mName);
        // The background follows the flag as it may have just been rewritten above.
        setButton(listItem, scene, activity, scene.isPurchased());

    } // end of init

    /**
     * Uses mImageName when purchased and mUnpaidImageName otherwise, and applies the resource id
     * that GuiMgr returns for that name.
     */
    public void setButton(SceneListItem listItem, Scene scene, Activity activity, boolean purchased) {
        int image = 0;
        if(purchased == true) {
           image = GuiMgr.instance().getImageResource(scene.mImageName, activity);
        }
        else {
            image = GuiMgr.instance().getImageResource(scene.mUnpaidImageName, activity);
        }

        listItem.cmdScene.setBackgroundResource(image);

    } // end of setButton

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mAllScene.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllScene.elementAt(position);
    }

    /**
     * notifyDataSetChanged makes the list call getCount and getView again against the new vector.
     */
    public void updateData(Vector<Scene> allScene) {
        mAllScene = allScene;
        notifyDataSetChanged();
    }
}
