/*
 * Lists place categories in a grid and turns a tap or a typed search into a text search around the
 * device's current location. A tap stores the category index in DataHolder. searchPlaces then
 * checks connectivity and location, stores a display name, shows a progress dialog and sends the
 * request through GooglePlaceApi. A non-empty parsed reply becomes the near-places list in
 * DataHolder and ActivityPlaces is opened to show it. An empty reply, a request error or a missing
 * location ends in a toast instead. The search button and text field belong to the host activity's
 * layout.
 */
package com.obrinex.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrinex.adapter.Adapter_Category;
import com.obrinex.gpstracker.LocationTracker;
import com.obrinex.model.Model_NearByPlace;
import com.obrinex.parser.ResponseParser;
import com.obrinex.placeapi.GooglePlaceApi;
import com.obrinex.utils.Constants;
import com.obrinex.utils.DataHolder;
import com.obrinex.utils.Global;
import com.obrinex.utils.Preference;
import com.obrinex.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.lordetix.localplaces.ActivityPlaces;
import com.lordetix.localplaces.R;

import java.util.List;

import org.json.JSONObject;

public class CategoryListFragment extends Fragment {

    GridView lv;
    String[] ar_name;
    TypedArray ar_icon;
    Adapter_Category adapter_category;
    ImageView imgSearch;
    EditText txtSearch;
    GooglePlaceApi gpi;
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list, null);
        initViews(v);
        ar_name = getActivity().getResources().getStringArray(R.array.category_places);
        // Adapter_Place later reads this same array with the stored tap index, so grid position
        // and icon index must line up.
        ar_icon = getResources().obtainTypedArray(R.array.category_icons);
        adapter_category = new Adapter_Category(getActivity(), ar_name, ar_icon);
        lv.setAdapter(adapter_category);
        setListeners();
        gpi = new GooglePlaceApi();
        // One dialog per view, shown and dismissed around each request by showPd and closePd.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");

        return v;
    }


    private void setListeners() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adp, View v, int position,
                                    long id) {
                // Stored before the search starts so the place list can pick the icon for this
                // category.
                DataHolder.getInstance().setSelectedIndex(position);
                // The category name is passed both as the search text and as the type.
                searchPlaces(ar_name[position], ar_name[position]);
            }
        });
    }

    private void searchPlaces(String cat, String type) {
        // Without connectivity this method returns and shows no message of its own.
        if (Global.checkInternet()) {
            LocationTracker lt = LocationTracker.getInstance(getActivity());
            Location loc = lt.getLocation();
            if (loc != null) {
                // Underscores become spaces for display, e.g. "gas_station" is stored as "gas
                // station".
                DataHolder.getInstance().setSelectedCategory(cat.replaceAll("_", " "));
                showPd();
                // Final so the response callback can build the origin LatLng handed to the parser.
                final double lat = loc.getLatitude();
                final double lng = loc.getLongitude();
                String url = gpi.createUrlTxtSearch(cat, lat, lng,
                        Preference.getRadius(), type, true);
                gpi.getTxtSearchPlaces(url, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject resp) {
                        closePd();
                        List<Model_NearByPlace> list = ResponseParser
                                .mParserTxtSearchResponse(new LatLng(lat, lng), resp);
                        if (list != null && list.size() > 0) {
                            DataHolder.getInstance().setNearPlaces(list);
                            // A screen left before the reply came opens nothing.
                            if (isAdded())
                                startActivity(new Intent(getActivity(),
                                        ActivityPlaces.class));
                        } else {
                            Global.showToast(" No data found");
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError err) {
                        closePd();
                        Global.showToastOpt(" resopnse error");
                    }
                });
            } else {
                Global.showToastOpt("location not found");
            }
        }
    }

    private void showPd() {
        // Stops the same dialog from being shown twice when a second search starts before the
        // first reply arrives.
        if (pd != null && !pd.isShowing())
            pd.show();
    }

    private void closePd() {
        if (pd != null)
            pd.dismiss();
    }

    private void customSearch() {
        String search = txtSearch.getText().toString();
        // The text typed is sent as the search text with a null type, unlike a tap, which sends
        // the name as both.
        if (search != null && !search.isEmpty()) {
            searchPlaces(search, null);
        } else {
            Global.showToast("Enter place name");
        }
    }


    private void initViews(View v) {
        lv = (GridView) v.findViewById(R.id.lv);
        // Looked up in the activity's view, not this fragment's, so the activity layout must
        // already hold these ids when the view is created.
        imgSearch = (ImageView) getActivity().findViewById(R.id.imgSorting);
        txtSearch = (EditText) getActivity().findViewById(R.id.txtSearch);

        // Extra-large screens get two columns.
        if (Utils.getSizeScreen(getActivity()) > Constants.SIZE_LARGE) {
            lv.setNumColumns(2);
        } else {
            lv.setNumColumns(1);
        }

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customSearch();
            }
        });

    }


}
