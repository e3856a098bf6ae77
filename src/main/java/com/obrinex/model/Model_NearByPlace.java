/*
 * Holds one text-search result; the parser fills distance from the search origin.
 */
package com.obrinex.model;

public class Model_NearByPlace {
	public String formatted_address;
	public double lat;
	public double lng;
	public String icon_url;
	public String name;
	public String place_id;
	public String id;
	public String photo_reference;
	public String rating;
	public double distance;
}
