/*
 * Turns Places API JSON responses into model objects. Text-search results become a list of places,
 * each with a distance from a given origin; a details response becomes a list of at most one item,
 * or a LatLng. Each method catches JSONException itself and returns what it had built by then: a
 * partial or empty list, or null for the LatLng.
 */
package com.obrinex.parser;

import com.obrinex.model.Model_NearByPlace;
import com.obrinex.model.Model_PlaceDetails;
import com.obrinex.placeapi.GooglePlaceApi;
import com.obrinex.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    /**
     * Required keys are read with getString or getJSONObject, so a missing key throws and ends the
     * loop, leaving the entries already parsed in the list. getString also accepts numeric JSON
     * values and returns their text, which parseDouble then reads.
     */
    public static List<Model_NearByPlace> mParserTxtSearchResponse(LatLng from, JSONObject results) {

        List<Model_NearByPlace> listPlaces = new ArrayList<Model_NearByPlace>();
        Model_NearByPlace item;
        JSONArray jsonArray;
        try {
            jsonArray = results.getJSONArray("results");
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new Model_NearByPlace();
                JSONObject obj = jsonArray.getJSONObject(i);
                /**
                 * Extract formatted_address
                 */
                item.formatted_address = obj.getString("formatted_address");
                /**
                 * Extract latitude
                 */
                item.lat = Double.parseDouble(obj.getJSONObject("geometry")
                        .getJSONObject("location").getString("lat"));

                /**
                 * Extract longitude
                 */
                item.lng = Double.parseDouble(obj.getJSONObject("geometry")
                        .getJSONObject("location").getString("lng"));

                item.icon_url = obj.getString("icon");
                item.name = obj.getString("name");
                item.place_id = obj.getString("place_id");

                // A new GooglePlaceApi is created for each entry only to compute distFrom between
                // the origin and this place.
                GooglePlaceApi api = new GooglePlaceApi();
                item.distance = api.distFrom(from.latitude, from.longitude, item.lat, item.lng);
                listPlaces.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listPlaces;

    }

    /**
     * Walks result → geometry → location; if any level or coordinate is missing, the exception is
     * logged and null is returned.
     */
    public static LatLng mParserLatLngFromDetails(JSONObject jobj) {

        JSONObject objGeo;

        LatLng latlng = null;

        try {
            objGeo = jobj.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
            double lat = Double.parseDouble(objGeo.getString("lat"));
            double lng = Double.parseDouble(objGeo.getString("lng"));
            latlng = new LatLng(lat, lng);
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.logs("Cannot process JSON results"
                    + e);
        }
        return latlng;

    }

    /**
     * Optional fields fall back to placeholder text, while icon, id, place_id and the coordinates
     * are required; a missing required key leaves the list empty.
     */
    public static List<Model_PlaceDetails> mParserPlaceDetail(double distance, JSONObject results) {

        List<Model_PlaceDetails> listPlaces = new ArrayList<Model_PlaceDetails>();
        Model_PlaceDetails item;
        String rate;
        try {
            item = new Model_PlaceDetails();
            JSONObject obj = results.getJSONObject("result");
            /**
             * Extract formatted_address
             */
            item.formatted_address = obj.optString("formatted_address", "No Address");
            /**
             * Extract latitude
             */
            item.lat = Double.parseDouble(obj.getJSONObject("geometry").getJSONObject("location").getString("lat"));

            /**
             * Extract longitude
             */
            item.lng = Double.parseDouble(obj.getJSONObject("geometry").getJSONObject("location").getString("lng"));

            item.icon_url = obj.getString("icon");
            item.name = obj.optString("name", "No Name");
            item.id = obj.getString("id");
            item.formatted_phone_number = obj.optString("formatted_phone_number", "Not available");
            item.place_id = obj.getString("place_id");
            // When rating is absent, "0.0" gives 0.0f, and a present 4.3 comes back as "4.3" and
            // parses to 4.3f. The empty check maps a rating stored as "" to 0.
            rate = obj.optString("rating", "0.0");
            if (rate != null && !rate.isEmpty()) {
                item.rating = Float.parseFloat(rate);
            } else {
                item.rating = 0;
            }

            item.website = obj.optString("website", "Not available");
            // Distance is taken as given, because a details response carries no origin to measure
            // from.
            item.distance = distance;
            listPlaces.add(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listPlaces;

    }

}
