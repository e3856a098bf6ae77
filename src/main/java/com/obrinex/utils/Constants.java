/*
 * Shared constants: the default search radius, a sort action string, unit, sort, travel-mode and
 * screen-size codes, and two display arrays. The int codes line up with array positions: CAR,
 * WALKING and BICYCLE are 0, 1 and 2, matching the order of AR_TRAVEL. AtoZ, ZtoA and DISTANCE are
 * 0, 1 and 2, matching the entries of menuItemsArray.
 */
package com.obrinex.utils;

public class Constants {
	/**
	 * The default radius of Preference.getRadius, in metres.
	 */
	public static final int KM_2000 = 2000;
	
	 public static final String ACTION_SORT = "com.localplaces.listsort";

	/**
	 * KILOMETER and MILES are the values stored under the distance preference;
	 * Utils.getDistanceWithType checks only for MILES.
	 */
	public static final int KILOMETER = 0;
	public static final int MILES = 1;
	public static final int DISTANCE = 2;

	public static final int AtoZ = 0;
	public static final int ZtoA = 1;
	
	public static final String TRAVEL_TYPE_DRIVING = "driving";
	public static final String TRAVEL_TYPE_WALKING = "walking";
	public static final String TRAVEL_TYPE_BICYCLING = "bicycling";
	public static final int CAR = 0;
	public static final int WALKING = 1;
	public static final int BICYCLE = 2;

	/**
	 * These are the codes returned by Utils.getSizeScreen.
	 */
	public static final int SIZE_SMALL = 1;
	public static final int SIZE_NORMAL = 2;
	public static final int SIZE_LARGE = 3;
	public static final int SIZE_X_LARGE = 4;

	public static final String[] AR_TRAVEL = { TRAVEL_TYPE_DRIVING,
			TRAVEL_TYPE_WALKING, TRAVEL_TYPE_BICYCLING };
	public static final String[] menuItemsArray = { "A to Z",
			"Z to A", "By Distance" };


}
