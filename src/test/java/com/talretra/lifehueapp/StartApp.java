/*
 * Finds the launcher activity through the package manager's launch intent instead of naming it. It
 * builds that activity with the intent, runs pending main-looper work, then walks the content view
 * into a text outline. Only visible views print: text views show their text, class, id, an app
 * background image and a disabled flag; sliders show progress over max; lists print each adapter
 * row in turn.
 */
package com.talretra.lifehueapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher activity, as a phone's launcher
 * would, and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity.
        // In that case the next line ends the run with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the activity through create, start and resume to visible, with the same
        // intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs work the activity posted during setup, so the printed views include its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder("\n===== " + activity.getTitle() + ": " + launcher.getSimpleName() + " =====\n");
        print(activity.findViewById(android.R.id.content), "", screen);
        System.out.println(screen);
    }

    private static void print(View view, String indent, StringBuilder screen) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up, since getResourceEntryName throws for View.NO_ID (-1).
        String id = (view.getId() > 0) ? view.getResources().getResourceEntryName(view.getId()) : "";
        // The ListView check has to come before the ViewGroup check, which it would otherwise
        // match. Rows come from the adapter rather than the list's children, so rows off screen
        // print too.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            screen.append(indent).append("List ").append(id).append(":\n");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  ", screen);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, screen);
            }
        } else if (view instanceof TextView) {
            screen.append(indent).append('[').append(((TextView) view).getText()).append("] ")
                    .append(view.getClass().getSimpleName()).append(' ').append(id)
                    .append(image(view.getBackground())).append(view.isEnabled() ? "" : ", disabled").append('\n');
        } else if (view instanceof ProgressBar) {
            screen.append(indent).append("Slider ").append(id).append(' ')
                    .append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax()).append('\n');
        }
    }

    private static String image(Drawable drawable) {
        // A background that was not made from a resource gives 0 and prints nothing. So does one
        // from another package, such as a framework drawable.
        int resId = (drawable == null) ? 0 : shadowOf(drawable).getCreatedFromResId();
        if (resId <= 0 || !RuntimeEnvironment.getApplication().getPackageName().equals(
                RuntimeEnvironment.getApplication().getResources().getResourcePackageName(resId))) {
            return "";
        }
        return ", image " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
    }
}
