/*
 * Feeds a grid or list with one row per category name, pairing each name with the icon at the same
 * index of a typed array. Rows reuse recycled views through a holder stored as the view's tag. The
 * name is written into the distance text field, whose text size comes from a dimension resource,
 * while the name and address fields are hidden.
 */
package com.obrinex.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordetix.localplaces.R;

public class Adapter_Category extends BaseAdapter {
    Context ctx;
    String[] ar_name;

    /**
     * Read by row position, so it needs an entry for every name; an index with no resource falls
     * back to 0.
     */
    TypedArray ar_icon;

    public Adapter_Category(Context ctx, String[] ar_name, TypedArray ar_icon) {

        this.ctx = ctx;
        this.ar_icon = ar_icon;
        this.ar_name = ar_name;
    }

    @Override
    public int getCount() {

        // Only the names set the row count; the icon array is never checked for length.
        return ar_name.length;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup p) {

        Holder h = null;
        if (v == null) {
            LayoutInflater inf = (LayoutInflater)
                    ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.item_category, null);
            h = new Holder();
            h.imgicon = (ImageView) v.findViewById(R.id.imgIcon);
            h.tvName = (TextView) v.findViewById(R.id.tvName);
            h.tvDistance = (TextView) v.findViewById(R.id.tvDistance);
            h.tvAddress = (TextView) v.findViewById(R.id.tvAddress);
            // The size is set only when a view is inflated, in pixels from the dimension resource,
            // and recycled views keep it.
            h.tvDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.text_size_medium));
            v.setTag(h);
        } else {
            h = (Holder) v.getTag();
        }

        // only the icon and the category name are shown
        h.tvAddress.setVisibility(View.INVISIBLE);
        h.tvName.setVisibility(View.INVISIBLE);

        h.imgicon.setImageResource(ar_icon.getResourceId(position, 0));
        h.tvDistance.setText(ar_name[position]);

        return v;
    }

    class Holder {
        ImageView imgicon;
        TextView tvName, tvDistance, tvAddress;
    }
}
