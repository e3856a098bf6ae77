/*
 * A runnable test that walks the app from the launcher to a chosen screen and prints what each
 * screen shows. It prepares the server and location through Device, resolves the launcher
 * activity, waits for the splash thread, then follows each started intent with show, which builds
 * the next activity and prints its visible views. The tap, search and row system properties choose
 * how far it goes; with neither tap nor search it stops at the category screen.
 */
package com.lordetix.localplaces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its user does, with Robolectric as the Android host: the Places stand-in, a
 * location fix near its places, the launcher's activity, then the category screen, printed.
 * -Dtap=CATEGORY taps a category, -Dsearch=TEXT searches a name, -Drow=N opens that row's details.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Device.start();
        Device.fix(Device.LAT, Device.LNG);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.lordetix.localplaces");
        // The package manager finds the activity the manifest declares for the launcher, and the
        // intent is then made explicit for it.
        launcher.setComponent(launcher.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        Splass_screenActivity splash = Robolectric.buildActivity(Splass_screenActivity.class, launcher).setup().get();
        print("Splash", splash);
        // The splash starts the next screen from its own thread, so joining that thread makes sure
        // the intent has been sent.
        splash.splashThread.join();
        Activity screen = show(splash, "Category screen");

        String tap = System.getProperty("tap"), search = System.getProperty("search");
        if (tap != null) {
            Device.tap(screen, tap);
        } else if (search != null) {
            ((EditText) screen.findViewById(R.id.txtSearch)).setText(search);
            screen.findViewById(R.id.imgSorting).performClick();
        } else {
            return;
        }
        screen = show(screen, "Places screen");
        // show returns null when no screen started, for example after a no-results toast, and then
        // the row step is skipped.
        if (screen != null && System.getProperty("row") != null) {
            AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.lv);
            // row is a zero-based list position; a value that is not a number makes parseInt
            // throw.
            list.performItemClick(null, Integer.parseInt(System.getProperty("row")), 0);
            show(screen, "Details screen");
        }
    }

    /** Opens the activity that this one started and prints it; prints the last toast if none came. */
    static Activity show(Activity from, String title) throws Exception {
        Intent next = Device.nextStarted(from);
        if (next == null) {
            System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        // One more idle lets work the new activity has posted, such as the pager adding its
        // fragment, run before printing.
        shadowOf(Looper.getMainLooper()).idle();
        print(title, activity);
        return activity;
    }

    static void print(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An EditText is marked [box], and an empty text shows its hint in brackets.
            System.out.println(indent + (v instanceof EditText ? "[box] " : "") + t.getText()
                    + (t.getText().length() == 0 && t.getHint() != null ? "(" + t.getHint() + ")" : ""));
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            // The drawable's source resource is printed by its entry name, or ? when the drawable
            // was not made from a resource.
            System.out.println(indent + "[image " + (id > 0 ? v.getResources().getResourceEntryName(id) : "?") + "]");
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // A list is printed through its adapter, one freshly inflated row per item, indented
            // one step deeper.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
