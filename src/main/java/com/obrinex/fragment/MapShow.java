/*
 * Shows a Google map centred on the device's current location. The view hides the bottom bar and
 * prepares a progress dialog. Once the activity exists, initializeMap adds a SupportMapFragment to
 * the container if none is there. Each onResume then fetches the map from that fragment, applies
 * the UI settings and animates the camera to the current location at zoom 15. The marker and view
 * click handlers take no action; returning false from the marker handler leaves the map's default
 * marker behaviour in place.
 */
package com.obrinex.fragment;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.gpstracker.LocationTracker;
import com.obrinex.model.Model_City;
import com.obrinex.model.Model_NearByPlace;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.lordetix.localplaces.R;

import java.util.ArrayList;
import java.util.List;

public class MapShow extends Fragment implements View.OnClickListener, GoogleMap.OnMarkerClickListener {

    List<Model_NearByPlace> listPlaces;
    int screenHeight, screenWidth;
    Bundle b;
    ProgressDialog pd;
    GoogleMap googleMap;
    SupportMapFragment fragment;
    Polyline polyLine;
    TextView tvDistance;
    ArrayList<Model_City> resultList;
    LatLng latlng;
    String place;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.map_locator, null);
        v.findViewById(R.id.layBottom).setVisibility(View.GONE);
        tvDistance = (TextView) v.findViewById(R.id.tvDistance);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so the child fragment can be placed in this fragment's
        // map_container.
        initializeMap();
    }

    @Override
    public void onResume() {

        super.onResume();
        // getMap can return null while the map is not ready; settings and camera are then skipped
        // until a later resume.
        if (googleMap == null)
            googleMap = fragment.getMap();
        if (googleMap != null) {
            mapSettings();
            showMarkers();
        }
    }

    /**
     * Adds the map fragment to the container if it is not there yet.
     */
    private boolean initializeMap() {
        boolean success = false;
        try {
            // Once a map is held, nothing is looked up or added.
            if (googleMap == null) {
                FragmentManager fm = getChildFragmentManager();
                // A fragment already in the container, such as one restored after re-creation, is
                // reused so a second map is not stacked on it.
                fragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
                if (fragment == null) {
                    fragment = SupportMapFragment.newInstance();
                    fm.beginTransaction().replace(R.id.map_container, fragment)
                            .commit();
                }
            }
            // True whenever no exception was thrown, including when nothing needed adding.
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private void mapSettings() {
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    public void showMarkers() {
        autoSetZoomLevel();
    }

    private void autoSetZoomLevel() {
        LocationTracker lt = LocationTracker.getInstance(getActivity());
        Location loc = lt.getLocation();
        // Without a location fix the camera stays where it is.
        if (loc == null)
            return;
        LatLng target = new LatLng(loc.getLatitude(), loc.getLongitude());
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    public boolean onMarkerClick(Marker mark) {
        return false;
    }

}
