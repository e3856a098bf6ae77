/*
 * Stand-in for Google Maps' UiSettings (Google Play services), which is not served here: it keeps
 * the settings, the stand-in map draws no controls.
 */
package com.google.android.gms.maps;

public class UiSettings {
    boolean zoomControls, zoomGestures, compass, myLocationButton;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
