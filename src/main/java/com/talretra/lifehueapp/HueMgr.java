/*
 * Holds the Hue SDK handle and drives the lights from two sources. The settings screen edits
 * per-bulb colors through a current index (setRed/getRed, previousBulb, nextBulb) and pushes them
 * with setColor(). A daemon timer started by init calls updateLights every 200 ms. updateLights
 * steps each LightSetting in mAllSetting through its states and sends each new state's color to
 * the light at the same list position. Most bridge calls read phHueSDK without a null check, so
 * init must run before them; setBrightnessLevel checks instead and only logs.
 */
package com.talretra.lifehueapp;

import android.util.Log;

import com.talretra.framework.DateTime;
import com.philips.lighting.hue.listener.PHLightListener;
import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;
import com.philips.lighting.model.PHBridge;
import com.philips.lighting.model.PHBridgeResource;
import com.philips.lighting.model.PHBridgeResourcesCache;
import com.philips.lighting.model.PHHueError;
import com.philips.lighting.model.PHLight;
import com.philips.lighting.model.PHLightState;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class HueMgr {
	private static HueMgr mInstance = null;

	private PHHueSDK phHueSDK = null;

    private boolean bDisco = false;

    /**
     * Colors per bulb, indexed by mIndex. There are three slots at first; nextBulb adds a slot for
     * each further bulb of the bridge.
     */
    private int [] mRed = new int[3];
    private int [] mGreen = new int[3];
    private int [] mBlue = new int[3];
    /**
     * Percent value that setBrightnessLevel() converts for the bridge; starts at 50.
     */
    private int mBrightness = 50;
    /**
     * Current bulb for the RGB getters and setters. nextBulb and previousBulb keep it between 0
     * and the light count minus one, and it always stays inside the color arrays, because those
     * arrays only grow.
     */
    private int mIndex = 0;
    private int mSize = 0;
    private Timer mTimer = null;

    /**
     * Settings run by updateLights, matched to lights by list position. updateSetting replaces the
     * whole list; this class never edits it in place.
     */
    public Vector<LightSetting> mAllSetting = null;

    /**
     * Bound for random hues. nextInt excludes the bound, so hues fall in 0 to 65534.
     */
    private static final int MAX_HUE=65535;

	public static HueMgr instance() {
		if(mInstance == null) {
			mInstance = new HueMgr();
		}
		return mInstance;
	}

	public HueMgr() {
		mAllSetting = new Vector<LightSetting>();
	}
	
	public PHHueSDK getPHHueSDK() {
		return phHueSDK;
	}

	public void init(PHHueSDK aPhHueSDK) {
		// Must run before any method that reaches the bridge; it also starts the light-setting
		// timer right away.
		phHueSDK = aPhHueSDK;
		startTimer();
		System.out.println("HueMgr::init");
	}

	public void startTimer() {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				updateLights();
			}
		};

		// schedule the task to run every 200 ms, in place of an earlier timer
		if(mTimer != null) {
			mTimer.cancel();
		}
		// Daemon timer, so it does not keep the process alive. The first run is immediate (delay
		// 0), then it repeats every 200 ms at a fixed rate on the timer's own thread.
		mTimer = new Timer(true);
		mTimer.scheduleAtFixedRate(timerTask, 0, 200);
	}

	
	// -----------------------------
	// RGB control
	// -----------------------------
	public void setRed(int value) {
		// Writes only the current bulb's slot; nothing reaches the light until setColor() is
		// called.
		mRed[mIndex] = value;
	}

	public int getRed() {
		return mRed[mIndex];
	}

	public void setGreen(int value) {
		mGreen[mIndex] = value;
	}

	public int getGreen() {
		return mGreen[mIndex];
	}

	public void setBlue(int value) {
		mBlue[mIndex] = value;
	}

	public int getBlue() {
		return mBlue[mIndex];
	}

	public void previousBulb() {
		// Stops at 0. The arrays never shrink, so any lower index always has a slot.
		if(mIndex > 0) {
			mIndex--;
			System.out.println("Bulb(" + mIndex + ") RGB(" + mRed[mIndex] + "," + mGreen[mIndex] + "," + mBlue[mIndex] + ")");
		}
		if(mIndex < 0) {
			mIndex = 0;
		}
	}

	public void nextBulb() {
		// The upper bound is the bridge's current light count. With zero lights the index stays 0.
		int size = this.getSize();
		// Grows all three arrays to the light count, and the new slots start at 0. For example, 3
		// slots and 5 lights gives 5 slots with the last two zeroed.
		if(size > mRed.length) {
			mRed = Arrays.copyOf(mRed, size);
			mGreen = Arrays.copyOf(mGreen, size);
			mBlue = Arrays.copyOf(mBlue, size);
		}
		if(mIndex < size - 1) {
			mIndex++;
			System.out.println("Bulb(" + mIndex + ") RGB(" + mRed[mIndex] + "," + mGreen[mIndex] + "," + mBlue[mIndex] + ")");
		}
		// Pulls the index back if the light count has dropped: index 3 with 2 lights becomes 1.
		// With 0 lights, Math.max keeps the index at 0 instead of -1.
		if(mIndex > size - 1) {
			mIndex = Math.max(size - 1, 0);
		}
	}

	public int getIndex() {
		return mIndex;
	}

	// -----------------------------
	// Power functions
	// -----------------------------
	public boolean isOn() {
		PHBridge bridge = phHueSDK.getSelectedBridge();
		boolean bFlag = false;
		List<PHLight> allLights = bridge.getResourceCache().getAllLights();

		// Returns true as soon as one light's last known state is on, and false when there are no
		// lights. It reads the cached state, not a fresh reply from the bridge.
		for (PHLight light : allLights) {
			PHLightState phState = light.getLastKnownLightState();
			if(phState.isOn()) {
				bFlag = true;
				break;
			}
		}
		return bFlag;
	}
	
	public void randomLights() {
		PHBridge bridge = phHueSDK.getSelectedBridge();
		List<PHLight> allLights = bridge.getResourceCache().getAllLights();
		Random rand = new Random();

		for (PHLight light : allLights) {
			PHLightState lightState = new PHLightState();
			// Only the hue is set, so other light attributes are left out of the update. This is
			// the only update that passes listener, so only its replies are logged.
			lightState.setHue(rand.nextInt(MAX_HUE));
			String validState = lightState.validateState();
			System.out.println("validState = " + validState);
			bridge.updateLightState(light, lightState, listener);
		}
	}

	public void onLights() {
		setLights(true);
	}

	public void offLights() {
		setLights(false);
	}

	public void updateSetting(Vector<LightSetting> allSetting) {
		// Replaces the running list at once, and the timer uses the new list on its next tick.
		// Every setting needs at least one state, because elementAt(0) here and elementAt(index)
		// in updateLights throw on an empty state list.
		mAllSetting = allSetting;
		// verify state
		int size = mAllSetting.size();
		for (int i = 0; i < size; i++) {
			LightSetting setting = mAllSetting.elementAt(i);
			LightSettingState state = setting.mAllState.elementAt(0);
		}
	}

	public void updateLights() {
		DateTime currentTime = DateTime.now();

		// update each light setting of the list taken once, since updateSetting may replace it
		Vector<LightSetting> allSetting = mAllSetting;
		int size = allSetting.size();
		for (int i = 0; i < size; i++) {
			LightSetting setting = allSetting.elementAt(i);
			// check current state
			int index = setting.getCurrentIndex();
			LightSettingState state = setting.mAllState.elementAt(index);

			// process new state ?
			if(setting.isProcessed() == false) {
				// random number
				if(state.isRandomDuration() == true) {
					// Random fields are redrawn each time the state is entered and overwrite the
					// stored value, so a state that repeats gets a new color or duration on each
					// cycle.
					state.generateRandomDuration();
				}
				if(state.isRandomRed() == true) {
					state.generateRandomRed();
				}
				if(state.isRandomGreen() == true) {
					state.generateRandomGreen();
				}
				if(state.isRandomBlue() == true) {
					state.generateRandomBlue();
				}
				// set color to bulb
				instance().setColor(i, state.mRed, state.mGreen, state.mBlue);
				// Marks the state as sent so later ticks skip it until nextState clears the flag.
				// Setting i drives the light at position i in the bridge cache, so a setting
				// beyond the light count sends nothing.
				setting.setProcessed(true);
			}

			// check expired
			if(state.mDuration > 0) {
				if(setting.isExpired(currentTime, state.mDuration) == true) {
					// go to next state
					setting.nextState();
				}
			}
		}
	}

	public void setLights(boolean bFlag) {
		PHBridge bridge = phHueSDK.getSelectedBridge();
		PHBridgeResourcesCache cache = bridge.getResourceCache();
		List<PHLight> allLights = cache.getAllLights();

		for (PHLight light : allLights) {
			PHLightState lightState = new PHLightState();
			lightState.setOn(bFlag);
			bridge.updateLightState(light, lightState);
		}
		boolean bIsOn = instance().isOn();
		System.out.println("bIsOn = " + bIsOn);
	}

	public void setBrightnessLevel() {
		setBrightnessLevel(this.mBrightness);
	}
	
	public void setBrightnessLevel(int brightness) {
		mBrightness = brightness;

		if(phHueSDK != null) {
			PHBridge bridge = phHueSDK.getSelectedBridge();
			if(bridge != null) {
				PHBridgeResourcesCache cache = bridge.getResourceCache();
				List<PHLight> allLights = cache.getAllLights();
				// convert (brightness, 100%) value to Hue brightness (254)
				int i = (int) (((brightness)/100.0)*254.0);
				// i truncates the percent scaled to the bridge's 0 to 254 range: 50 gives 127, and
				// 33 gives 83 (83.82 cut down).
				System.out.println("brightness = " + i);

				for (PHLight light : allLights) {
					PHLightState lightState = new PHLightState();
					lightState.setBrightness(i);
					bridge.updateLightState(light, lightState);
				}
			}
			else {
				System.out.println("<HueMgr::setBrightnessLevel> ERROR : bridge is NULL!");
			}
		}
		else {
			System.out.println("<HueMgr::setBrightnessLevel> ERROR : phHueSDK is NULL!");
		}
	}

	public void setBrightness(int brightness) {
		// Only stores the value; call setBrightnessLevel() to send it.
		mBrightness = brightness;
	}

	public int getBrightness() {
		return mBrightness;
	}

	public void setColor() {
		// Sends the current bulb's stored color to that one light through the indexed overload.
		setColor(mIndex, mRed[mIndex], mGreen[mIndex], mBlue[mIndex]);
	}

	public void setColor(int red, int green, int blue) {
		// Sends the same color to every light in the cache.
		PHBridge bridge = phHueSDK.getSelectedBridge();
		PHBridgeResourcesCache cache = bridge.getResourceCache();
		List<PHLight> allLights = cache.getAllLights();

		System.out.println("RGB = " + red + "," + green + "," + blue);
		for (PHLight light : allLights) {
			PHLightState lightState = new PHLightState();
			// The RGB triple is turned into CIE xy using the model id passed here, the same for
			// every light whatever its real model. Only x and y are set, so brightness and on/off
			// are left alone.
			float[] xy = PHUtilities.calculateXYFromRGB(red, green, blue, "LCT001");
			lightState.setX(xy[0]);
			lightState.setY(xy[1]);
			bridge.updateLightState(light, lightState);
		}
	}

	public void setColor(int index, int red, int green, int blue) {
		PHBridge bridge = phHueSDK.getSelectedBridge();
		PHBridgeResourcesCache cache = bridge.getResourceCache();
		List<PHLight> allLights = cache.getAllLights();

		System.out.println("RGB = " + red + "," + green + "," + blue);
		// Walks the cache list and counts positions, because lights are picked by their order in
		// getAllLights. An index outside the list updates nothing.
		int currentIndex = 0;
		for (PHLight light : allLights) {
			if(currentIndex == index) {
				PHLightState lightState = new PHLightState();
				float[] xy = PHUtilities.calculateXYFromRGB(red, green, blue, "LCT001");
				lightState.setX(xy[0]);
				lightState.setY(xy[1]);
				bridge.updateLightState(light, lightState);
			}
			currentIndex++;
		}
	}

	public int getSize() {
		// Counts the lights by iterating the cache list. It returns 0 when no bridge is selected
		// or the bridge has no cache; otherwise it also stores the count in mSize.
		int counter = 0;
		PHBridge bridge = phHueSDK.getSelectedBridge();
		if(bridge != null) {
			PHBridgeResourcesCache cache = bridge.getResourceCache();
			if(cache != null) {
				List<PHLight> allLights = cache.getAllLights();
				for (@SuppressWarnings("unused") PHLight light : allLights) {
					counter++;
				}
				mSize = counter;
			}
		}
		
		return counter;
	}

	// If you want to handle the response from the bridge, create a PHLightListener object.
	PHLightListener listener = new PHLightListener() {
		// The listener's callbacks only log, and randomLights is the only method that passes it.
		@Override
		public void onSuccess() {
			System.out.println("PHLightListener::onStateUpdate");
		}

		@Override
		public void onStateUpdate(
				Map<String, String> successAttribute,
				List<PHHueError> errorAttribute) {
			System.out.println("PHLightListener::onStateUpdate");
			Log.w("QuickStart", "Light has updated");
		}

		@Override
		public void onError(int arg0, String arg1) {
			System.out.println("PHLightListener::onError");
		}

		@Override
		public void onReceivingLightDetails(PHLight arg0) {
			System.out.println("PHLightListener::onReceivingLightDetails");
		}

		@Override
		public void onReceivingLights(List<PHBridgeResource> arg0) {
			System.out.println("PHLightListener::onReceivingLights");
		}

		@Override
		public void onSearchComplete() {
			System.out.println("PHLightListener::onSearchComplete");
		}

	};

	/**
	 * The timer and the heartbeat are stopped before disconnecting. Returns false when no bridge is selected.
	 */
	boolean onDestroy()
	{
		boolean bResult = false;

		// The timer is cancelled even when no bridge is selected, so updateLights stops either
		// way.
		if (mTimer != null) {
			mTimer.cancel();
		}
		PHBridge bridge = phHueSDK.getSelectedBridge();
		if (bridge != null) {
			if (phHueSDK.isHeartbeatEnabled(bridge)) {
				phHueSDK.disableHeartbeat(bridge);
			}
			phHueSDK.disconnect(bridge);
			bResult = true;
		}
		return bResult;
	}

}
