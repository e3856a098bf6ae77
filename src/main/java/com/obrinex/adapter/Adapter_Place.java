/*
 * Shows nearby places in rows built from the category item layout, with the name, formatted
 * address and a distance string from Utils. Every row gets the same icon, chosen by the category
 * index stored in the shared DataHolder instead of by the row's own data. That index must
 * therefore be set before the list is drawn. Views are recycled through a holder stored as the
 * view's tag.
 */
package com.obrinex.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinex.model.Model_NearByPlace;
import com.obrinex.utils.DataHolder;
import com.obrinex.utils.Utils;
import com.lordetix.localplaces.R;

import java.util.List;

public class Adapter_Place extends BaseAdapter {
	Context ctx;
	List<Model_NearByPlace> listPlaces;
	TypedArray icon;
	int drawable;

	public Adapter_Place(Context ctx, List<Model_NearByPlace> listPlaces) {
		this.ctx = ctx;
		this.listPlaces = listPlaces;
		// Obtained once per adapter and indexed only with the selected category index, not with
		// the row position.
		this.icon = ctx.getResources().obtainTypedArray(R.array.category_icons);
	}

	@Override
	public int getCount() {
		// Counts the list it was given, so changes made in place to that same list appear after
		// notifyDataSetChanged.
		return listPlaces.size();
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
			LayoutInflater inf = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.item_category, null);
			h = new Holder();
			h.imgicon = (ImageView) v.findViewById(R.id.imgIcon);
			h.tvName = (TextView) v.findViewById(R.id.tvName);
			h.tvDistance = (TextView) v.findViewById(R.id.tvDistance);
			h.tvAddress = (TextView) v.findViewById(R.id.tvAddress);
			v.setTag(h);
		} else {
			h = (Holder) v.getTag();
		}

		// The index is read on each row bind, so changing it later changes the icon of rows drawn
		// afterwards.
		h.imgicon.setImageResource(icon.getResourceId(
				DataHolder.getInstance().getSelectedIndex(), 0));
		h.tvName.setText(listPlaces.get(position).name);
		h.tvAddress.setText(listPlaces.get(position).formatted_address);
		h.tvDistance.setText(Utils.getDistanceWithType(listPlaces.get(position).distance));

		return v;
	}

	class Holder {
		ImageView imgicon;
		TextView tvName, tvDistance, tvAddress;
	}
}
