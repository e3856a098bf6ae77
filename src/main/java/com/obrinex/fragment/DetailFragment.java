/*
 * Shows the details of a single place held in DataHolder. Title, address, phone, distance, website
 * and a read-only rating are filled once, when the view is created. If no details are stored, the
 * views stay as the layout defines them.
 */
package com.obrinex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obrinex.model.Model_PlaceDetails;
import com.obrinex.utils.DataHolder;
import com.obrinex.utils.Utils;
import com.lordetix.localplaces.R;

public class DetailFragment extends Fragment {
    Model_PlaceDetails place_detail;
    TextView tvTitle, tvAddress, tvRating, tvWebsite, tvDistance, tvPhone;
    RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup p, Bundle b) {
        View v = inf.inflate(R.layout.detail_fragment, null);
        initViews(v);
        place_detail = DataHolder.getInstance().getPlaceDetails();
        if (place_detail != null) {
            setData();
        }

        return v;
    }

    private void setData() {
        tvTitle.setText(place_detail.name);
        tvAddress.setText(place_detail.formatted_address);
        String phone = place_detail.formatted_phone_number;
        // An absent or empty phone leaves the phone field as inflated, without the label.
        if (phone != null && !phone.isEmpty())
            tvPhone.setText("Contact : " + phone);
        tvDistance.setText("Distance : " + Utils.getDistanceWithType(place_detail.distance));
        tvWebsite.setText("Website : " + place_detail.website);
        ratingBar.setRating(place_detail.rating);
        // The float rating becomes text through concatenation, e.g. 4.5 shows as "4.5".
        tvRating.setText(place_detail.rating + "");
    }

    private void initViews(View v) {
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvRating = (TextView) v.findViewById(R.id.tvRating);
        tvAddress = (TextView) v.findViewById(R.id.tvAddress);
        tvDistance = (TextView) v.findViewById(R.id.tvDistance);
        tvPhone = (TextView) v.findViewById(R.id.tvPhone);
        tvWebsite = (TextView) v.findViewById(R.id.tvWebsite);
        ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
        // Disabled so the bar only displays the rating and ignores touches.
        ratingBar.setEnabled(false);
    }


}
