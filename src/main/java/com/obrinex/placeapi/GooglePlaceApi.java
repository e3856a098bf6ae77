/*
 * Builds Places web service URLs and sends them as Volley GET requests for JSON on the one queue
 * that Global holds; replies come back only through the caller's listeners. The base URL and key
 * are read from system properties on every call, so a property set before a request takes effect
 * for it. distFrom and round are the helpers used to turn two coordinates into a distance.
 */
package com.obrinex.placeapi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrinex.utils.Global;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Google Places web service calls: Text Search and Place Details.
 */
public class GooglePlaceApi {
	/**
	 * The service's address; the system property places.url points it elsewhere.
	 */
	static String baseUrl() {
		return System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place");
	}

	/**
	 * The API key, shipped empty; the system property places.key sets it.
	 */
	static String apiKey() {
		return System.getProperty("places.key", "");
	}

	/**
	 * Text Search URL; radius is in metres and types is added only when type is given.
	 */
	public String createUrlTxtSearch(String query, double lat, double lng, int radius,
			String type, boolean sensor) {
		// The query is URL-encoded, but the coordinates are joined in as Java's double text, for
		// example 51.5,-0.12.
		String url = baseUrl() + "/textsearch/json?query=" + encode(query) + "&location=" + lat
				+ "," + lng + "&radius=" + radius + "&sensor=" + sensor + "&key=" + apiKey();
		if (type != null) {
			url += "&types=" + encode(type);
		}
		return url;
	}

	public void getTxtSearchPlaces(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		get(url, listener, errorListener);
	}

	public void getPlaceDetails(String placeId, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		get(baseUrl() + "/details/json?placeid=" + encode(placeId) + "&key=" + apiKey(), listener,
				errorListener);
	}

	private static void get(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// With a queue from Volley.newRequestQueue, the listener or errorListener runs on the main
		// thread, which is why callers see replies only after the main looper runs.
		Global.getRequestQueue().add(
				new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
	}

	/**
	 * Great-circle distance in kilometres.
	 */
	public double distFrom(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		// This is the haversine formula: a is the square of half the chord between the points,
		// atan2 turns it into the central angle, and multiplying by 6371 gives the kilometres. For
		// example, 51.5074,-0.1278 to 48.8566,2.3522 gives about 343.56.
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static double round(double value, int places) {
		// new BigDecimal(double) keeps the double's exact binary value, and HALF_UP rounds that
		// value: 6.2496 at 2 places becomes 6.25, because the third decimal is 9.
		return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch only turns the checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
