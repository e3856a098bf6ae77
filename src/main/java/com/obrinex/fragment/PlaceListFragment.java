/*
 * Shows the near-places list from DataHolder, sorted by distance at first, and re-sorts it when a
 * sort broadcast arrives. Each sort reorders the shared list in place, stores it back in
 * DataHolder and refreshes the adapter. The receiver is registered in onStart and removed in
 * onStop, so sorting only reacts while the fragment is started. A tap requests that place's
 * details, passing along the distance already known from the list. ActivityDetails opens once a
 * parsed entry has been stored.
 */
package com.obrinex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrinex.adapter.Adapter_Place;
import com.obrinex.model.Model_NearByPlace;
import com.obrinex.model.Model_PlaceDetails;
import com.obrinex.parser.ResponseParser;
import com.obrinex.placeapi.GooglePlaceApi;
import com.obrinex.utils.Constants;
import com.obrinex.utils.DataHolder;
import com.obrinex.utils.Global;
import com.obrinex.utils.Sorting;
import com.obrinex.utils.Utils;
import com.lordetix.localplaces.ActivityDetails;
import com.lordetix.localplaces.R;

import java.util.List;

import org.json.JSONObject;

public class PlaceListFragment extends Fragment {
    /**
     * The same list object is rendered by the adapter and stored in DataHolder, so sorting it in
     * place only needs a refresh afterwards.
     */
    List<Model_NearByPlace> listNearPlaces;
    GridView lv;
    Adapter_Place adapter_place;
    GooglePlaceApi gpi;
    Handler handler;
    /**
     * Handles ACTION_SORT intents; the "sort" extra picks the order.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing "sort" extra means A to Z. Other values are ignored.
            int type = intent.getExtras().getInt("sort", Constants.AtoZ);
            if (type == Constants.AtoZ) {
                sortAtoZ();
            } else if (type == Constants.ZtoA) {
                sortZtoA();
            } else if (type == Constants.DISTANCE) {
                sortByDistance();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list, null);
        initViews(v);
        setAdapter();
        setListeners();
        return v;
    }

    private void setAdapter() {
        listNearPlaces = DataHolder.getInstance().getNearPlaces();
        // The first order is always by distance, whatever order the list was stored in.
        Sorting.sortByDistance(listNearPlaces);
        DataHolder.getInstance().setNearPlaces(listNearPlaces);
        adapter_place = new Adapter_Place(getActivity(), listNearPlaces);
        lv.setAdapter(adapter_place);
    }

    public void sortAtoZ() {
        Sorting.sortAtoZ(listNearPlaces);
        DataHolder.getInstance().setNearPlaces(listNearPlaces);
        // Needed because the adapter holds this same list; without it, rows show the old order
        // until they are redrawn.
        adapter_place.notifyDataSetChanged();
    }

    public void sortZtoA() {
        Sorting.sortZtoA(listNearPlaces);
        DataHolder.getInstance().setNearPlaces(listNearPlaces);
        adapter_place.notifyDataSetChanged();
        Global.showToastOpt("notifi data sortZtoA");
    }

    public void sortByDistance() {
        Sorting.sortByDistance(listNearPlaces);
        DataHolder.getInstance().setNearPlaces(listNearPlaces);
        adapter_place.notifyDataSetChanged();

        Global.showToastOpt("notifi data sortByDistance");
    }

    private void setListeners() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adp, View v, int position,
                                    long id) {
                // The distance comes from the list row because the details reply is parsed
                // together with it.
                getPlaceDetails(listNearPlaces.get(position).distance, listNearPlaces.get(position).place_id);
            }
        });
    }

    private void getPlaceDetails(final double distance, String place_id) {
        if (Global.checkInternet()) {
            // A new API instance is created for each details request.
            GooglePlaceApi gpi = new GooglePlaceApi();
            gpi.getPlaceDetails(place_id, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject resp) {
                    Global.showToastOpt(resp.toString());
                    // Only the first parsed entry is used; a reply with none opens nothing.
                    List<Model_PlaceDetails> details = ResponseParser.mParserPlaceDetail(distance, resp);
                    Model_PlaceDetails place_detail = details.isEmpty() ? null : details.get(0);
                    if (place_detail != null) {
                        DataHolder.getInstance().setPlaceDetail(place_detail);
                        // A screen left before the reply came opens nothing.
                        if (isAdded())
                            startActivity(new Intent(getActivity(), ActivityDetails.class));
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError err) {
                }
            });
        }
    }

    private void initViews(View v) {
        lv = (GridView) v.findViewById(R.id.lv);

        // Extra-large screens get two columns.
        if (Utils.getSizeScreen(getActivity()) > Constants.SIZE_LARGE) {
            lv.setNumColumns(2);
        } else {
            lv.setNumColumns(1);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * defining receiver action
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_SORT);
        // Priority only matters for ordered broadcasts, where this receiver runs before receivers
        // with lower priority.
        intentFilter.setPriority(999);
        getActivity().registerReceiver(receiver, intentFilter);
    }
}
