/*
 * Stand-in for Google Maps' GoogleMap (Google Play services), which is not served here: it draws
 * no map, it writes the camera's place and zoom in its view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class GoogleMap {
    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;

    GoogleMap(TextView view) {
        this.view = view;
        view.setText("Map");
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Only stores a flag; the real GoogleMap throws SecurityException when location permission is
     * missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
        view.setText("Camera: " + update.target.latitude + ", " + update.target.longitude
                + " zoom " + update.zoom + (myLocationEnabled ? "\nMy location on" : ""));
    }
}
