/*
 * Binds the album vector handed in by the caller to a list view. getView inflates a row only when
 * none is recycled and keeps the row's button in its tag. It calls init on every pass, since a
 * recycled row still carries the text, image and listener of the album it showed before.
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

/**
 * Shows one button per album. A tap selects that album and opens the scene screen.
 */
public class AlbumListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's vector itself, not a copy, so later changes to it show on the next redraw.
     */
    private Vector<Album> mAllAlbum;
    /**
     * Set by ActivityAlbum.onCreate to that screen's content view; being static, it holds the view
     * of the last album screen created.
     */
    public static View mAlbumView;

    /**
     * Holds the row's button in the view tag, so recycled rows skip findViewById.
     */
    class AlbumListItem {
        private Button cmdAlbum;
    }

    public AlbumListAdapter(Context context, Vector<Album> allAlbum) {
        mInflater = LayoutInflater.from(context);
        mAllAlbum = allAlbum;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final Album album = mAllAlbum.elementAt(position);
        AlbumListItem listItem;

        if (convertView == null) {
            view = mInflater.inflate(R.layout.album_item, null);

            Button cmdAlbum = (Button) view.findViewById(R.id.cmdAlbum);
            listItem = new AlbumListItem();
            listItem.cmdAlbum = cmdAlbum;
            view.setTag(listItem);
        } else {
            listItem = (AlbumListItem) view.getTag();
        }

        final Activity activity = (Activity)parent.getContext();

        init(listItem, album, activity);
        return view;
    }

    public void init(AlbumListItem listItem, final Album album, final Activity activity) {
        listItem.cmdAlbum.setText(album.mName);
        listItem.cmdAlbum.setBackgroundResource(GuiMgr.instance().getImageResource(album.mImageName, activity));

        listItem.cmdAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the album id, not the row position; ActivityAlbumTest relies on row 1
                // giving id 1 and on the scene screen then listing that album's scenes.
                AlbumMgr.instance().mCurrentAlbum = album.mAlbumId;
                GuiMgr.instance().transitActivity(activity, activity.getApplicationContext(), ActivityScene.class);
            }
        });
    } // end of init

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public int getCount() {
        return mAllAlbum.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllAlbum.elementAt(position);
    }
}
