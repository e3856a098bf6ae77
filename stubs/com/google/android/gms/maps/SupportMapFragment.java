/*
 * Stand-in for Google Maps' SupportMapFragment (Google Play services), which is not served here.
 * Its view is a plain text that shows where the map's camera is.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /** Null until the map's view is made. */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setTextColor(0xFF000000);
        view.setBackgroundColor(0xFFE0F2F1);
        map = new GoogleMap(view);
        return view;
    }
}
