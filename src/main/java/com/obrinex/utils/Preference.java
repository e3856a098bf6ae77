package com.obrinex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * init must run before any getter or setter, because prefs is null until then.
 */
public class Preference {
	private static Context context;
	private static SharedPreferences prefs;

	public static void init(Context ctx) {
		context = ctx;
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = context.getSharedPreferences("settings", 0);
	}

	public static void setDistanceType(int type) {
		prefs.edit().putInt("distance", type).commit();
	}

	public static int getDistanceType() {
		return prefs.getInt("distance", 0);
	}

	public static void setTravelType(int type) {
		prefs.edit().putInt("travel", type).commit();
	}

	public static int getTravelType() {
		return prefs.getInt("travel", 0);
	}

	public static void setRadius(int type) {
		prefs.edit().putInt("radius", type).commit();
	}

	public static int getRadius() {
		// Default 2000 equals Constants.KM_2000; distance and travel default to 0, that is
		// KILOMETER and CAR.
		return prefs.getInt("radius", 2000);
	}

}
