/*
 * Wires the settings screen to HueMgr, which holds one stored color per bulb and a current bulb
 * index. init marks the settings tab as selected and hooks up the previous/next buttons and the
 * three color sliders. It then fills the bulb label, sliders and color labels for the current bulb
 * and sends that bulb's color to the bridge. Each button press moves HueMgr's index first, then
 * refreshes the views from the new bulb's stored color. Each slider writes one channel of the
 * current bulb and sends the color. HueMgr must already hold its SDK, because every refresh ends
 * in a bridge call.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class GuiSettingMgr {
	/**
	 * Single shared instance, created on the first instance() call and then kept in this static
	 * field.
	 */
	private static GuiSettingMgr mInstance = null;

	public static GuiSettingMgr instance() {
		if(mInstance == null) {
			mInstance = new GuiSettingMgr();
		}
		return mInstance;
	}

	public void init(final Activity activity) {
		//--------------------------------------------------
		// Setting button
		//--------------------------------------------------
		Button cmdSetting = (Button) activity.findViewById(R.id.cmdSetting);
		// The settings tab is shown as selected and disabled, so pressing it again does nothing
		// while this screen is open.
		cmdSetting.setBackgroundResource(R.drawable.tab_selected);
		cmdSetting.setEnabled(false);

		//--------------------------------------------------
		// Previous button
		//--------------------------------------------------
		Button cmdPrevious = (Button) activity.findViewById(R.id.cmdPrevious);
		cmdPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				System.out.println("Previous");
				// The index must change before the reloads below, because every HueMgr color
				// getter reads the slot at the current index.
				HueMgr.instance().previousBulb();
            	GuiSettingMgr.this.reloadBulbText(activity);
            	// Setting slider progress calls onProgressChanged with fromUser false, and that
            	// method is empty here, so moving the sliders to the new bulb's values writes
            	// nothing back to HueMgr.
            	GuiSettingMgr.this.reloadRGBProgressBar(activity);
            	GuiSettingMgr.this.reloadRGBText(activity);

            	// Sends the new bulb's stored color to its light, so switching bulbs reapplies
            	// that bulb's color.
            	GuiSettingMgr.this.reloadRGB();
			}
		});

		//--------------------------------------------------
		// Next button
		//--------------------------------------------------
		Button cmdNext = (Button) activity.findViewById(R.id.cmdNext);
		cmdNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				System.out.println("Next");
				// nextBulb clamps to the bridge's light count, so on the last bulb a press leaves
				// the index unchanged and only refreshes.
				HueMgr.instance().nextBulb();
            	GuiSettingMgr.this.reloadBulbText(activity);
            	GuiSettingMgr.this.reloadRGBProgressBar(activity);
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
		});

		//--------------------------------------------------
		// Red slider
		//--------------------------------------------------
		SeekBar pbRed = (SeekBar) activity.findViewById(R.id.pbRed);
		pbRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Empty, so the color is read and sent only when a touch starts or ends, not at each
			// step while dragging.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			// The slider's progress at this moment is stored in the current bulb's red slot and
			// sent; the same happens again when the touch ends.
			public void onStartTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
	    		HueMgr.instance().setRed(progress);
            	HueMgr.instance().setColor();
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
	    		HueMgr.instance().setRed(progress);
            	HueMgr.instance().setColor();
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
		});

		//--------------------------------------------------
		// Green slider
		//--------------------------------------------------
		SeekBar pbGreen = (SeekBar) activity.findViewById(R.id.pbGreen);
		pbGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
	    		// Same flow as the red slider, writing the green slot of the current bulb.
	    		HueMgr.instance().setGreen(progress);
            	HueMgr.instance().setColor();
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
	    		HueMgr.instance().setGreen(progress);
            	HueMgr.instance().setColor();
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
		});

		//--------------------------------------------------
		// Blue slider
		//--------------------------------------------------
		SeekBar pbBlue = (SeekBar) activity.findViewById(R.id.pbBlue);
		pbBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
	    		// Same flow as the red slider, writing the blue slot of the current bulb.
	    		HueMgr.instance().setBlue(progress);
            	HueMgr.instance().setColor();
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
	    		HueMgr.instance().setBlue(progress);
            	HueMgr.instance().setColor();
            	GuiSettingMgr.this.reloadRGBText(activity);

            	GuiSettingMgr.this.reloadRGB();
			}
		});

		// init current select bulb
    	reloadBulbText(activity);
    	// The sliders, labels and sent color all come from HueMgr's current index, which keeps its
    	// value across init calls because HueMgr is a singleton.
    	reloadRGBProgressBar(activity);
    	reloadRGBText(activity);
        
    	reloadRGB();
	}

	public void reloadBulbText(Activity activity) {
		TextView lblBulb = (TextView) activity.findViewById(R.id.lblBulb);
		// Shows a 1-based position: index 1 with 5 lights reads "Bulb 2/5". getSize asks the
		// bridge cache on each call, so with no lights the label reads "Bulb 1/0".
		lblBulb.setText("Bulb " + (HueMgr.instance().getIndex() + 1) + "/" + HueMgr.instance().getSize());
	}

	public void reloadRGBText(Activity activity) {
		// red color
		int red = HueMgr.instance().getRed();
		TextView lblRed = (TextView) activity.findViewById(R.id.lblRed);
		// Labels read like "Red 120" and take the current bulb's stored value, not the slider's
		// position.
		lblRed.setText("Red " + red);
		
		// green color
		int green = HueMgr.instance().getGreen();
		TextView lblGreen = (TextView) activity.findViewById(R.id.lblGreen);
		lblGreen.setText("Green " + green);
		
		// blue color
		int blue = HueMgr.instance().getBlue();
		TextView lblBlue = (TextView) activity.findViewById(R.id.lblBlue);
		lblBlue.setText("Blue " + blue);
	}

	public void reloadRGBProgressBar(Activity activity) {
		// red color
		SeekBar pbRed = (SeekBar) activity.findViewById(R.id.pbRed);
		pbRed.setProgress(HueMgr.instance().getRed());

		// green color
		SeekBar pbGreen = (SeekBar) activity.findViewById(R.id.pbGreen);
		pbGreen.setProgress(HueMgr.instance().getGreen());

		// blue color
		SeekBar pbBlue = (SeekBar) activity.findViewById(R.id.pbBlue);
		pbBlue.setProgress(HueMgr.instance().getBlue());
	}

	public void reloadRGB() {
		// Sends only the current bulb's stored color to that one light; the other lights keep what
		// they have.
		HueMgr.instance().setColor();
	}

}
