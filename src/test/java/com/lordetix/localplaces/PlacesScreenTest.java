/*
 * Robolectric tests of the places screen that a category tap opens; each test starts from emptied
 * singletons and a location at Device.LAT, Device.LNG. They check row contents and order, the sort
 * popup, the map's camera text, how the radius and distance unit from Settings change the next
 * search, the back key, the Utils marker bitmaps, and AppRunningBoolean's foreground check.
 */
package com.lordetix.localplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrinex.utils.Preference;
import com.obrinex.utils.Utils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The places screen, its sort, map and back, the settings, the helpers. */
@RunWith(RobolectricTestRunner.class)
public class PlacesScreenTest {

    @Before
    public void setUp() throws Exception {
        // start has to run before fix and before any screen is built, so that each test gets fresh
        // singletons and a new location.
        Device.start();
        Device.fix(Device.LAT, Device.LNG);
    }

    @Test
    public void rowsShowIconNameAddressAndKmNearestFirst() throws Exception {
        ActivityPlaces places = Device.tap("cafe");
        // With the default radius of 2000 m, only two cafes come back, nearest first: Zebra Cafe
        // at about 0.17 km, then Blue Cup Cafe at about 0.20 km.
        assertEquals("Zebra Cafe|Blue Cup Cafe|", Device.rows(places, R.id.tvName));
        assertEquals("60 Park Road|3 Market Lane|", Device.rows(places, R.id.tvAddress));
        // Km text keeps every digit of the unrounded value, so only the leading digits are
        // matched.
        assertTrue(Device.rows(places, R.id.tvDistance).matches("0\\.17\\d* Km\\|0\\.20\\d* Km\\|"));
        GridView list = (GridView) places.findViewById(R.id.lv);
        ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imgIcon);
        assertEquals(R.drawable.cafe, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachPopupChoiceResortsTheList() throws Exception {
        // A 5000 m radius brings in Hilltop Coffee, about 3 km away, so three rows can show each
        // order.
        Preference.setRadius(5000);
        ActivityPlaces places = Device.tap("cafe");
        // expected is indexed by popup choice: 0 is A to Z, 1 is Z to A, 2 is nearest first.
        String[] expected = {"Blue Cup Cafe|Hilltop Coffee|Zebra Cafe|", "Zebra Cafe|Hilltop Coffee|Blue Cup Cafe|",
                "Zebra Cafe|Blue Cup Cafe|Hilltop Coffee|"};
        // A to Z is chosen again after Z to A, which shows that each choice sorts the current list
        // again rather than switching between two orders.
        for (int choice : new int[] {0, 1, 0, 2}) {
            places.findViewById(R.id.imgSorting).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertEquals("A to Z", popup.getMenu().getItem(0).getTitle());
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(choice));
            // The new order may appear only after a looper pass, so the rows are waited for before
            // the assert.
            Device.idleUntil(() -> expected[choice].equals(Device.rows(places, R.id.tvName)));
            assertEquals(expected[choice], Device.rows(places, R.id.tvName));
        }
    }

    @Test
    public void mapTabMovesTheCameraToTheFixAtZoom15() throws Exception {
        ActivityPlaces places = Device.tap("cafe");
        ViewGroup map = (ViewGroup) places.findViewById(R.id.map_container);
        // The first TextView inside the map container's first child prints the camera target and
        // zoom, so the camera is checked as text: the device location at zoom 15, with my-location
        // turned on.
        assertEquals("Camera: 51.5, -0.12 zoom 15.0\nMy location on", ((TextView) ((ViewGroup) map.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void settingsRadiusAndMilesReachTheNextSearch() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // With no saved preference the radius shows 2000 Meters; the seek bar's progress is the
        // radius in metres.
        assertEquals("2000 Meters", Device.text(settings, R.id.tvCurrentRadius));
        ((SeekBar) settings.findViewById(R.id.seekBar)).setProgress(5000);
        assertEquals("5000 Meters", Device.text(settings, R.id.tvCurrentRadius));
        settings.findViewById(R.id.layDistance).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Miles

        ActivityPlaces places = Device.tap("cafe");
        assertEquals("Zebra Cafe|Blue Cup Cafe|Hilltop Coffee|", Device.rows(places, R.id.tvName));
        // Miles are rounded to two places: about 0.17 km shows as 0.11 Mi, and about 3 km as 1.86
        // Mi.
        assertEquals("0.11 Mi|0.12 Mi|1.86 Mi|", Device.rows(places, R.id.tvDistance));
    }

    @Test
    public void backBringsTheCategoryScreenBackWithClearTop() throws Exception {
        ActivityPlaces places = Device.tap("cafe");
        // The back key starts ActivityCategory instead of only finishing; masking the flags lets
        // other flags sit beside CLEAR_TOP.
        places.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(places).getNextStartedActivity();
        assertEquals(ActivityCategory.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void markerBitmapsAndForegroundCheck() {
        Context app = RuntimeEnvironment.getApplication();
        // For this text and these arguments, the marker comes out 60 by 80.
        Bitmap marker = Utils.drawTextOnBitmap(app, "Cafe", 40, 12);
        assertEquals(60, marker.getWidth());
        assertEquals(80, marker.getHeight());
        // Below the text the marker itself still shows.
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.drawable.marker).getPixel(30, 70), marker.getPixel(30, 70));
        assertNotNull(Utils.drawTextToBitmap(app, R.drawable.marker, "Supermarkets"));
        // drawText's width is the 100 passed in.
        assertEquals(100, Utils.drawText("Cafe", 100, 12).getWidth());

        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        // The process list holds one entry for the app, so its importance alone decides the
        // answer: background gives false and foreground gives true.
        process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
        assertFalse(AppRunningBoolean.isAppOnForeground(app));
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertTrue(AppRunningBoolean.isAppOnForeground(app));
    }
}
