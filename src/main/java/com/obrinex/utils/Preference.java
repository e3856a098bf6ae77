/*
 * Static wrapper around the private "settings" preferences file, holding the distance unit, the
 * travel mode and the search radius. init must run before any getter or setter, since prefs is
 * null until then. Each setter writes synchronously with commit. The defaults are kilometres, car
 * and 2000.
 */
package com.obrinex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
	private static Context context;
	private static SharedPreferences prefs;

	public static void init(Context ctx) {
		context = ctx;
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static void setDistanceType(int type) {
		prefs.edit().putInt("distance", type).commit();
	}

	public static int getDistanceType() {
		return prefs.getInt("distance", Constants.KILOMETER);
	}

	public static void setTravelType(int type) {
		prefs.edit().putInt("travel", type).commit();
	}

	public static int getTravelType() {
		return prefs.getInt("travel", Constants.CAR);
	}

	public static void setRadius(int radius) {
		prefs.edit().putInt("radius", radius).commit();
	}

	public static int getRadius() {
		return prefs.getInt("radius", Constants.KM_2000);
	}

}
