/*
 * Helpers that the Robolectric tests and Start share. start points GooglePlaceApi at a local
 * PlacesServer and empties the LocationTracker and DataHolder singletons; fix gives the device a
 * location; the other helpers build screens, tap the category grid and follow the intents that
 * screens start. Replies arrive on the main looper, so every wait goes through idleUntil, which
 * keeps running the looper until a condition holds.
 */
package com.lordetix.localplaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.obrinex.gpstracker.LocationTracker;
import com.obrinex.utils.DataHolder;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import places.PlacesServer;

/**
 * What the tests and the start share: the Places stand-in, the device's location fix, and the
 * main looper run until something has happened.
 */
public class Device {
    /** The point that the places of stubs/places/places.tsv lie around. */
    public static final double LAT = 51.5, LNG = -0.12;

    /** Starts the Places stand-in once and points the app at it; forgets the last run's singletons. */
    public static void start() throws Exception {
        // The server starts only on the first call in a JVM. Later calls find places.url already
        // set and keep using that server, because GooglePlaceApi.baseUrl reads the property on
        // every request.
        if (System.getProperty("places.url") == null) {
            System.setProperty("places.url", PlacesServer.start(0));
        }
        // These fields are emptied on every start, so a test never sees the tracker or the held
        // results of the test before it.
        forget(LocationTracker.class, "tracker");
        forget(DataHolder.class, "holder");
    }

    /** Empties a singleton's static field, which outlives a test in Robolectric's sandbox. */
    static void forget(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        // setAccessible allows the private field to be written, and passing null as the target is
        // how a static field is set.
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Gives the network provider a fix at (lat, lng), as the device's location service would. */
    public static void fix(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location loc = new Location(LocationManager.NETWORK_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(loc);
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass runs the main looper's queued work, then sleeps 20 ms so that replies from
        // request threads can be posted. The condition is checked once more after the deadline, so
        // the return value says whether it finally held.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The next activity that this one started, once the main looper has brought it (or null). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // peek leaves the intent in place, so the get that follows still removes and returns it;
        // if the wait times out, both give null.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The category screen, its grid laid out. */
    public static ActivityCategory categoryScreen() throws Exception {
        ActivityCategory screen = Robolectric.buildActivity(ActivityCategory.class).setup().get();
        // The grid belongs to CategoryListFragment, so it exists only after the pager has added
        // that fragment.
        idleUntil(() -> screen.findViewById(R.id.lv) != null);
        return screen;
    }

    /** Taps the category of that name on a new category screen and opens the places screen it started. */
    public static ActivityPlaces tap(String category) throws Exception {
        ActivityCategory screen = categoryScreen();
        tap(screen, category);
        return placesScreen(screen);
    }

    public static void tap(Activity categoryScreen, String category) {
        // The grid position is the name's index in the category_places array; a name that is not
        // in the array gives -1.
        int i = Arrays.asList(categoryScreen.getResources().getStringArray(R.array.category_places)).indexOf(category);
        ((GridView) categoryScreen.findViewById(R.id.lv)).performItemClick(null, i, 0);
    }

    /** Opens the places screen that a search started. */
    public static ActivityPlaces placesScreen(ActivityCategory from) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(ActivityPlaces.class.getName(), next.getComponent().getClassName());
        // Building the activity with the started intent hands its extras to ActivityPlaces, just
        // as a launch by the system would.
        return Robolectric.buildActivity(ActivityPlaces.class, next).setup().get();
    }

    /** The text of each row's view with that id, as the places list shows them, each followed by |. */
    public static String rows(ActivityPlaces places, int id) {
        GridView list = (GridView) places.findViewById(R.id.lv);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets no convertView, so every row is inflated afresh from the adapter's data
            // instead of being read from what the GridView has laid out.
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
