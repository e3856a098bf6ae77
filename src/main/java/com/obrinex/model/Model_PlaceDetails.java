/*
 * Holds one place-details result, with rating parsed to a float and distance copied from the
 * caller rather than computed.
 */
package com.obrinex.model;

public class Model_PlaceDetails {
	public String formatted_address;
	public double lat;
	public double lng;
	public String icon_url;
	public String name;
	public String place_id;
	public String id;
	public String photo_reference;
	public float rating;
	public double distance;
	public String formatted_phone_number;
	public String website;
	public String reference;
}
