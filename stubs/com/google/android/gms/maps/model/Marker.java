/*
 * Stand-in for Google Maps' Marker (Google Play services), which is not served here.
 */
package com.google.android.gms.maps.model;

public final class Marker {
}
