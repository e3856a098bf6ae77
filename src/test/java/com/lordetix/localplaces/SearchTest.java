/*
 * Robolectric tests of searching against the local PlacesServer: a category tap, a typed name, the
 * toasts for no location, an empty box and no results, opening a row's details, a place that the
 * details call can no longer find, and screens left before their reply arrives. Device.start
 * empties the singletons before each test, and each test that needs a location sets its own.
 */
package com.lordetix.localplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obrinex.utils.DataHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Searches from the category screen and a place's details, against the Places stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    @Test
    public void categoryTapListsThatTypeWithinRadiusNearestFirst() throws Exception {
        Device.fix(Device.LAT, Device.LNG);
        ActivityPlaces places = Device.tap("gas_station");
        // The title shows the category with its underscore replaced by a space.
        assertEquals("gas station", Device.text(places, R.id.tvTitle));
        // Only gas stations within the default radius are listed, nearest first.
        assertEquals("Quick Gas|Northside Fuel|", Device.rows(places, R.id.tvName));
    }

    @Test
    public void categoryTapWithoutLocationFixToasts() throws Exception {
        ActivityCategory screen = Device.categoryScreen();
        ((GridView) screen.findViewById(R.id.lv)).performItemClick(null, 3, 0);
        assertEquals("location not found", ShadowToast.getTextOfLatestToast());
        // LocationTracker opens the location settings instead of a places screen.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, Device.nextStarted(screen).getAction());
    }

    @Test
    public void typedNameFindsThePlaceAndEmptyBoxToasts() throws Exception {
        Device.fix(Device.LAT, Device.LNG);
        ActivityCategory screen = Device.categoryScreen();
        // On the category screen imgSorting is the search button; with an empty box it only shows
        // a toast.
        screen.findViewById(R.id.imgSorting).performClick();
        assertEquals("Enter place name", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.txtSearch)).setText("zebra");
        screen.findViewById(R.id.imgSorting).performClick();
        assertEquals("Zebra Cafe|", Device.rows(Device.placesScreen(screen), R.id.tvName));
    }

    @Test
    public void nothingFoundToasts() throws Exception {
        Device.fix(Device.LAT, Device.LNG);
        ActivityCategory screen = Device.categoryScreen();
        ((TextView) screen.findViewById(R.id.txtSearch)).setText("seaside"); // 4.4 km away
        screen.findViewById(R.id.imgSorting).performClick();
        // Seaside lies beyond the default radius, so the reply has no results and a toast appears
        // instead of a places screen; the leading space is part of the toast's text.
        assertTrue(Device.idleUntil(() -> " No data found".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rowTapOpensDetails() throws Exception {
        Device.fix(Device.LAT, Device.LNG);
        ActivityPlaces places = Device.tap("gas_station");
        ((GridView) places.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent next = Device.nextStarted(places);
        assertEquals(ActivityDetails.class.getName(), next.getComponent().getClassName());

        ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class, next).setup().get();
        assertEquals("Quick Gas", Device.text(details, R.id.tvTitle));
        assertEquals("7 Station Road", Device.text(details, R.id.tvAddress));
        // Fields that are present show with their labels, the missing website falls back to Not
        // available, and the rating bar and its text both show 2.8.
        assertEquals("Contact : 020 7000 0006", Device.text(details, R.id.tvPhone));
        // The distance is the row's unrounded km value, about 0.3.
        assertTrue(Device.text(details, R.id.tvDistance).matches("Distance : 0\\.3\\d* Km"));
        assertEquals("Website : Not available", Device.text(details, R.id.tvWebsite));
        assertEquals(2.8f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertEquals("2.8", Device.text(details, R.id.tvRating));
    }

    @Test
    public void rowTapOnAPlaceNoLongerFoundOpensNothing() throws Exception {
        Device.fix(Device.LAT, Device.LNG);
        ActivityPlaces places = Device.tap("gas_station");
        // With the held place_id changed, the details request asks for an ID the server does not
        // know, so the error status reaches a toast and no details screen starts.
        DataHolder.getInstance().getNearPlaces().get(0).place_id = "closed since the search";
        ((GridView) places.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        assertTrue(Device.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NOT_FOUND")));
        assertNull(shadowOf(places).getNextStartedActivity());
    }

    @Test
    public void leavingAScreenBeforeItsReplyOpensNothing() throws Exception {
        Device.fix(Device.LAT, Device.LNG);
        ActivityController<ActivityCategory> category = Robolectric.buildActivity(ActivityCategory.class).setup();
        Device.idleUntil(() -> category.get().findViewById(R.id.lv) != null);
        Device.tap(category.get(), "cafe");
        // The category screen is destroyed while the search is still running; once DataHolder has
        // the results, no places screen may have been started.
        category.pause().stop().destroy();
        assertTrue(Device.idleUntil(() -> DataHolder.getInstance().getNearPlaces() != null));
        assertNull(shadowOf(category.get()).getNextStartedActivity());

        // Built without a search intent, ActivityPlaces lists the places that DataHolder kept from
        // the search above, so row 0 exists.
        ActivityController<ActivityPlaces> places = Robolectric.buildActivity(ActivityPlaces.class).setup();
        ((GridView) places.get().findViewById(R.id.lv)).performItemClick(null, 0, 0);
        places.pause().stop().destroy();
        // The same holds for details: the reply is stored, but no ActivityDetails starts from a
        // destroyed screen.
        assertTrue(Device.idleUntil(() -> DataHolder.getInstance().getPlaceDetails() != null));
        assertNull(shadowOf(places.get()).getNextStartedActivity());
    }
}
