/*
 * Keeps one process-wide tracker that picks a location provider, seeds the current fix from that
 * provider's last known location, and then keeps the fix fresh through an inner listener
 * registered for updates. The Context passed to the first getInstance call is used for every later
 * system call, and later calls return the same object whatever Context they pass. getLocation
 * reruns the whole setup while no fix is held. getLat and getLon read the stored fix directly, so
 * a non-null fix must exist before they are called.
 */
package com.obrinex.gpstracker;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public class LocationTracker {
	Context ctx;
	Criteria criteria;
	Location location_current;
	LocationManager locManager;
	MyLocationListener locationListener;
	private static LocationTracker tracker;
	private String provider;

	private LocationTracker() {

	}

	private LocationTracker(Context ctx) {
		this.ctx = ctx;
		this.locationListener = new MyLocationListener();
		init();
	}

	/**
	 * Creation is lazy, and the constructor immediately queries the location service and registers
	 * for updates.
	 */
	public static LocationTracker getInstance(Context ctx) {
		if (tracker == null) {
			tracker = new LocationTracker(ctx);
		}
		return tracker;
	}

	/**
	 * Uses the network provider when it is enabled; otherwise asks for the best provider meeting
	 * coarse accuracy, disabled ones included because enabledOnly is false.
	 */
	private void init() {
		// Get the location manager
		locManager = (LocationManager) ctx
				.getSystemService(Context.LOCATION_SERVICE);
		// the location provider
		if (locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		} else {
			criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			provider = locManager.getBestProvider(criteria, false);
		}
		location_current = locManager.getLastKnownLocation(provider);
		if (location_current != null) {
			locationListener.onLocationChanged(location_current);
		} else {
			// Open the location source settings
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// With no cached fix, the system location settings screen is opened so the user can
			// turn on a source; setup still goes on to request updates.
			ctx.startActivity(intent);
		}
		// Updates come at most every 200 ms and after at least 1 metre of movement, and each one
		// overwrites location_current through the listener.
		locManager.requestLocationUpdates(provider, 200, 1, locationListener);
	}

	public Location getLocation() {
		if (location_current == null) {
			init();
		}
		return location_current;
	}

	public double getLat() {
		return location_current.getLatitude();
	}

	public double getLon() {
		return location_current.getLongitude();
	}

	/**
	 * Only stores the newest fix; the provider and status callbacks do nothing.
	 */
	class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) {
			location_current = loc;
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
