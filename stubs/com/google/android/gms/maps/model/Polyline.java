/*
 * Stand-in for Google Maps' Polyline (Google Play services), which is not served here.
 */
package com.google.android.gms.maps.model;

public final class Polyline {
}
