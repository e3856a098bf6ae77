/*
 * Robolectric tests of the rules the screens rest on: how ResponseParser reads Text Search and
 * Place Details JSON, GooglePlaceApi's distance and rounding, Utils' distance text in kilometres
 * and miles, and the three orders of Sorting. PLACE holds every key a result needs except name and
 * is left unclosed, so each test closes it, with or without a name.
 */
package com.lordetix.localplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.obrinex.model.Model_NearByPlace;
import com.obrinex.model.Model_PlaceDetails;
import com.obrinex.parser.ResponseParser;
import com.obrinex.placeapi.GooglePlaceApi;
import com.obrinex.utils.Constants;
import com.obrinex.utils.Preference;
import com.obrinex.utils.Sorting;
import com.obrinex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the screens rest on: parsing the service's answers, distances and sorting. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The place's location, 0,1, lies one degree of longitude from 0,0 along the equator.
     */
    static final String PLACE = "{'formatted_address':'1 High Street','icon':'i','place_id':'P1','id':'a1',"
            + "'geometry':{'location':{'lat':'0','lng':'1'}}";

    @Test
    public void textSearchResultMissingARequiredKeyEndsTheList() throws Exception {
        List<Model_NearByPlace> list = ResponseParser.mParserTxtSearchResponse(new LatLng(0, 0), new JSONObject(
                "{'results':[" + PLACE + ",'name':'First'}," + PLACE + "}," + PLACE + ",'name':'Third'}]}"));
        assertEquals(1, list.size());
        assertEquals("First", list.get(0).name);
        // From the search point 0,0 to 0,1 is one degree along the equator, about 111.19 km.
        assertEquals(111.19, list.get(0).distance, 0.01);
    }

    @Test
    public void placeDetailsFallBackAndNeedTheirKeys() throws Exception {
        Model_PlaceDetails detail = ResponseParser.mParserPlaceDetail(2.5, new JSONObject(
                "{'result':{'icon':'i','place_id':'P1','id':'a1','geometry':{'location':{'lat':'0','lng':'1'}}}}")).get(0);
        // A missing address, phone, website or rating falls back to these texts and 0, while the
        // distance is copied from the caller's 2.5. A missing place_id instead drops the result,
        // which leaves an empty list.
        assertEquals("No Address", detail.formatted_address);
        assertEquals("Not available", detail.formatted_phone_number);
        assertEquals("Not available", detail.website);
        assertEquals(0f, detail.rating, 0);
        assertEquals(2.5, detail.distance, 0);
        assertTrue(ResponseParser.mParserPlaceDetail(2.5, new JSONObject(
                "{'result':{'icon':'i','id':'a1','geometry':{'location':{'lat':'0','lng':'1'}}}}")).isEmpty());
    }

    @Test
    public void latLngFromDetailsNeedsGeometry() throws Exception {
        // A result with no geometry gives null rather than throwing.
        assertNull(ResponseParser.mParserLatLngFromDetails(new JSONObject("{'result':{'name':'x'}}")));
        LatLng at = ResponseParser.mParserLatLngFromDetails(new JSONObject("{'result':" + PLACE + "}}"));
        assertEquals(1, at.longitude, 0);
    }

    @Test
    public void distanceIsGreatCircleKmAndRoundsHalfUp() {
        assertEquals(343.56, new GooglePlaceApi().distFrom(51.5074, -0.1278, 48.8566, 2.3522), 0.01);
        // 6.2496 rounds up to 6.25 because its third decimal is 9.
        assertEquals(6.25, GooglePlaceApi.round(6.2496, 2), 0);
    }

    @Test
    public void distanceTextIsKmAsGivenOrMilesRounded() {
        assertEquals("1.2345 Km", Utils.getDistanceWithType(1.2345));
        // Km text shows the value unrounded, while Mi text converts the value and rounds it to two
        // places: 1.2345 km becomes 0.77 Mi.
        Preference.setDistanceType(Constants.MILES);
        assertEquals("0.77 Mi", Utils.getDistanceWithType(1.2345));
    }

    @Test
    public void sortingIgnoresCaseAndOrdersByDistance() {
        List<Model_NearByPlace> list = new ArrayList<>();
        String[] names = {"banana", "Cherry", "apple"};
        for (int i = 0; i < names.length; i++) {
            Model_NearByPlace place = new Model_NearByPlace();
            place.name = names[i];
            // The distances 0, 1 and 2 follow the names' order, so nearest first is banana,
            // Cherry, apple.
            place.distance = i;
            list.add(place);
        }
        Sorting.sortAtoZ(list);
        // Case is ignored: Cherry sorts after banana despite its capital letter.
        assertEquals("apple banana Cherry", names(list));
        Sorting.sortZtoA(list);
        assertEquals("Cherry banana apple", names(list));
        Sorting.sortByDistance(list);
        assertEquals("banana Cherry apple", names(list));
    }

    static String names(List<Model_NearByPlace> list) {
        StringBuilder s = new StringBuilder();
        for (Model_NearByPlace place : list) {
            s.append(s.length() > 0 ? " " : "").append(place.name);
        }
        return s.toString();
    }
}
