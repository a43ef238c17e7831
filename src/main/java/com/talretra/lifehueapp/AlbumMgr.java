/*
 * Reads the album, scene, light and state tree from the album.xml asset into one shared list of
 * Album objects, and answers lookups by index. loadAllAlbum(Activity) opens the asset, puts an
 * XmlMgr at the root element and hands it down a chain of loaders: album, then scene, then light,
 * then state. Each loader steps into its child elements, walks the siblings and steps back up. Ids
 * count from 0 in document order and are also the indexes into mAllAlbum, so each loader registers
 * its node before the next level attaches data to it. init must run before the add and get
 * methods, because they read mAllAlbum's size.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.content.res.AssetManager;

import com.talretra.framework.LoggerMgr;
import com.talretra.framework.XmlMgr;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * AlbumMgr manages all albums read from album.xml
 */
public class AlbumMgr 
{
    // Private
    private static AlbumMgr mInstance = null;
    
    // Public
    public Vector<Album> mAllAlbum = null;
    /**
     * Index into mAllAlbum of the album the scene screen shows; every load resets it to 0, and
     * nothing here checks it against the list size.
     */
    public int mCurrentAlbum = 0;

    /**
     * The instance is created on the first call, so every caller shares one instance and its album
     * list.
     */
    public static AlbumMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new AlbumMgr();
        }
        return mInstance;
    }

    public void init(Activity activity)
    {
        loadAllAlbum(activity);
    }

    public void loadAllAlbum(Activity activity)
    {
        // A fresh vector replaces any earlier list, so a reload drops the albums from the previous
        // load instead of merging with them.
        mAllAlbum = new Vector<Album>();
        
        mCurrentAlbum = 0;
        
        try 
        {
            String filename = "album.xml";
            // A missing asset or a failure in load or traverseToRootElement is printed to standard
            // output and leaves mAllAlbum empty; failures further down are caught by the XmlMgr
            // overload itself.
            AssetManager am = activity.getAssets();
            InputStream inputStream = am.open(filename);
            XmlMgr xmlMgr = new XmlMgr();
            xmlMgr.load(inputStream);
            // The album loader expects the cursor on the root element, whose album children it
            // counts.
            xmlMgr.traverseToRootElement();
            loadAllAlbum(xmlMgr);
        } 
        catch(IOException e) 
        {
            System.out.println("" + e);
        } 
        catch(Exception e) 
        {
            System.out.println("" + e);
        }
    }

    public void loadAllAlbum(XmlMgr xmlMgr)
    {
        int albumId = 0;
        String albumName = null;
        String albumImageName = null;
        
        try
        {
            // The count guard keeps traverseToElement from being called when there is no album
            // element, which leaves the list empty.
            if (xmlMgr.getElementCount("album") > 0)
            {
                xmlMgr.traverseToElement("album");
                do
                {
                    albumName = xmlMgr.getElementValue("album_name");
                    albumImageName = xmlMgr.getElementValue("image_name");
                    // The album must be added before its scenes load, because addScene ignores an
                    // albumId that is not yet an index in mAllAlbum; for example, the third album
                    // element gets albumId 2 and lands at index 2.
                    addAlbum(albumId, albumName, albumImageName);
                    loadAllScene(xmlMgr, albumId);
                    albumId++;
                } while (xmlMgr.traverseToNextSiblingElement());
                // Steps back to the parent so the cursor returns to where the caller left it.
                xmlMgr.traverseUp();
            }
        }
        catch(Exception e)
        {
            // An exception ends the walk, and albums already added stay in the list.
            LoggerMgr.logError("" + e);
        }
    }

    public void loadAllScene(XmlMgr xmlMgr, int albumId)
    {
        // Scene ids restart at 0 for each album.
        int sceneId = 0;
        String sceneName = null;
        String sceneImageName = null;
        
        try
        {
            if (xmlMgr.getElementCount("scene") > 0)
            {
                xmlMgr.traverseToElement("scene");
                do
                {
                    sceneName = xmlMgr.getElementValue("scene_name");
                    sceneImageName = xmlMgr.getElementValue("image_name");
                    String sceneUnpaidImageName = null;
                    // unpaid_image_name is optional; when it is absent the scene gets null for it.
                    if (xmlMgr.isElementExist("unpaid_image_name") == true)
                    {
                        sceneUnpaidImageName = xmlMgr.getElementValue("unpaid_image_name");
                    }
                    // The scene is registered before its lights are read, and both calls use the
                    // same albumId and sceneId.
                    addScene(albumId, sceneId, sceneName, sceneImageName, sceneUnpaidImageName);
                    loadAllSetting(xmlMgr, albumId, sceneId);
                    sceneId++;
                } while (xmlMgr.traverseToNextSiblingElement());
                xmlMgr.traverseUp();
            }
        }
        catch(Exception e)
        {
            LoggerMgr.logError("" + e);
        }
    }

    public void loadAllSetting(XmlMgr xmlMgr, int albumId, int sceneId)
    {
        try
        {
            // Each light element becomes one LightSetting, and the settings are passed to
            // addSetting in document order without an id of their own.
            if (xmlMgr.getElementCount("light") > 0)
            {
                xmlMgr.traverseToElement("light");
                do
                {
                    // A new vector for each light keeps one light's states out of the next light.
                    Vector<LightSettingState> allState = new Vector<LightSettingState>(); 
                    loadAllState(xmlMgr, allState);
                    LightSetting setting = new LightSetting();
                    setting.mAllState = allState;
                    addSetting(albumId, sceneId, setting);
                } while (xmlMgr.traverseToNextSiblingElement());
                xmlMgr.traverseUp();
            }
        }
        catch(Exception e)
        {
            LoggerMgr.logError("" + e);
        }
    }

    /**
     * Fills allState with one LightSettingState per state child of the current light; for example,
     * a state with duration 500 and a random_red holding min 10 and max 200 yields mDuration 500,
     * mRed 0, mRandomRedFlag true, mRedMin 10 and mRedMax 200, with every other value 0 or false.
     */
    public void loadAllState(XmlMgr xmlMgr, Vector<LightSettingState> allState)
    {
        int duration = 0;
        int red = 0;
        int green = 0;
        int blue = 0;
        boolean bRandomDuration = false;
        boolean bRandomRed = false;
        boolean bRandomGreen = false;
        boolean bRandomBlue = false;
        int durationMin = 0;
        int durationMax = 0;
        int redMin = 0;
        int redMax = 0;
        int greenMin = 0;
        int greenMax = 0;
        int blueMin = 0;
        int blueMax = 0;
        
        try
        {
            if (xmlMgr.getElementCount("state") > 0)
            {
                xmlMgr.traverseToElement("state");
                do
                {
                    // Every state starts from default values
                    duration = 0;
                    red = 0;
                    green = 0;
                    blue = 0;
                    durationMin = 0;
                    durationMax = 0;
                    redMin = 0;
                    redMax = 0;
                    greenMin = 0;
                    greenMax = 0;
                    blueMin = 0;
                    blueMax = 0;
                    
                    // A missing duration or colour element leaves that value at 0.
                    if (xmlMgr.isElementExist("duration") == true)
                    {
                        duration = xmlMgr.getElementIntValue("duration");
                    }
                    if (xmlMgr.isElementExist("red") == true)
                    {
                        red = xmlMgr.getElementIntValue("red");
                    }
                    if (xmlMgr.isElementExist("green") == true)
                    {
                        green = xmlMgr.getElementIntValue("green");
                    }
                    if (xmlMgr.isElementExist("blue") == true)
                    {
                        blue = xmlMgr.getElementIntValue("blue");
                    }
                    // The random flags are reset for the same reason as the values above, so a
                    // flag set by an earlier sibling does not carry over.
                    bRandomDuration = false;
                    bRandomRed = false;
                    bRandomGreen = false;
                    bRandomBlue = false;
                    
                    if (xmlMgr.isElementExist("random_duration") == true)
                    {
                        // Each random block steps into its child to read min and max, then
                        // traverseUp returns to the state element, so the next isElementExist
                        // checks the state's own children.
                        xmlMgr.traverseToElement("random_duration");
                        durationMin = xmlMgr.getElementIntValue("min");
                        durationMax = xmlMgr.getElementIntValue("max");
                        bRandomDuration = true;
                        xmlMgr.traverseUp();
                    }
                    if (xmlMgr.isElementExist("random_red") == true)
                    {
                        xmlMgr.traverseToElement("random_red");
                        redMin = xmlMgr.getElementIntValue("min");
                        redMax = xmlMgr.getElementIntValue("max");
                        bRandomRed = true;
                        xmlMgr.traverseUp();
                    }
                    if (xmlMgr.isElementExist("random_green") == true)
                    {
                        xmlMgr.traverseToElement("random_green");
                        greenMin = xmlMgr.getElementIntValue("min");
                        greenMax = xmlMgr.getElementIntValue("max");
                        bRandomGreen = true;
                        xmlMgr.traverseUp();
                    }
                    if (xmlMgr.isElementExist("random_blue") == true)
                    {
                        xmlMgr.traverseToElement("random_blue");
                        blueMin = xmlMgr.getElementIntValue("min");
                        blueMax = xmlMgr.getElementIntValue("max");
                        bRandomBlue = true;
                        xmlMgr.traverseUp();
                    }
                    LightSettingState state = new LightSettingState();
                    state.mDuration = duration;
                    state.mRed = red;
                    state.mGreen = green;
                    state.mBlue = blue;
                    state.mRandomDurationFlag = bRandomDuration;
                    state.mDurationMin = durationMin;
                    state.mDurationMax = durationMax;
                    state.mRandomRedFlag = bRandomRed;
                    state.mRedMin = redMin;
                    state.mRedMax = redMax;
                    state.mRandomGreenFlag = bRandomGreen;
                    state.mGreenMin = greenMin;
                    state.mGreenMax = greenMax;
                    state.mRandomBlueFlag = bRandomBlue;
                    state.mBlueMin = blueMin;
                    state.mBlueMax = blueMax;
                    allState.add(state);
                } while (xmlMgr.traverseToNextSiblingElement());
                xmlMgr.traverseUp();
            }
        }
        catch(Exception e)
        {
            // Any exception ends this light's state list, and states already added are kept.
            LoggerMgr.logError("" + e);
        }
    }

    /**
     * Reuses the Album at albumId when that index exists, overwriting its id, name and image name;
     * otherwise it appends a new Album. Ids are meant to arrive as 0, 1, 2 in order, because an id
     * above the size still appends at the end: with an empty list, albumId 3 is stored at index 0
     * with mAlbumId 3.
     */
    public void addAlbum(int albumId, String albumName, String albumImageName)
    {
        Album album = null;
        int numAlbum = mAllAlbum.size();
        
        if (albumId < numAlbum)
        {
            album = mAllAlbum.elementAt(albumId);
        }
        else
        {
            album = new Album();
            mAllAlbum.add(album);
        }
        
        if (album != null)
        {
            album.mAlbumId = albumId;
            album.mName = albumName;
            album.mImageName = albumImageName;
        }
    }

    /**
     * Does nothing when albumId is not below the list size; a negative albumId makes elementAt
     * throw.
     */
    public void addScene(int albumId, int sceneId, String sceneName, String sceneImageName, String sceneUnpaidImageName)
    {
        int numAlbum = mAllAlbum.size();
        Album album;
        
        if (albumId < numAlbum)
        {
            album = mAllAlbum.elementAt(albumId);
            album.addScene(sceneId, sceneName, sceneImageName, sceneUnpaidImageName);
        }
    }

    /**
     * Follows the same index rule as addScene, so an albumId past the end is ignored.
     */
    public void addSetting(int albumId, int sceneId, LightSetting setting)
    {
        int numAlbum = mAllAlbum.size();
        Album album;
        
        if (albumId < numAlbum)
        {
            album = mAllAlbum.elementAt(albumId);
            album.addSetting(sceneId, setting);
        }
    }

    /**
     * Returns null for an id at or past the end of mAllAlbum; a negative id makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public Album getAlbum(int albumId)
    {
        Album album = null;
        
        int numAlbum = mAllAlbum.size();
        if (albumId < numAlbum)
        {
            album = mAllAlbum.elementAt(albumId);
        }
        return album;
    }

    /**
     * Returns null when the album does not exist; otherwise the result is whatever Album.getScene
     * gives for sceneId.
     */
    public Scene getScene(int albumId, int sceneId)
    {
        Scene scene = null;
        Album album;
        
        album = getAlbum(albumId);
        if (album != null)
        {
            scene = album.getScene(sceneId);
        }
        return scene;
    }
}
