/*
 * Shows the places of the category chosen in DataHolder on two swipeable tabs, a list fragment and
 * a map fragment, under a title bar with sort and settings buttons. onCreate finds the views, then
 * wires a FragmentAdapter into the ViewPager and its TabPageIndicator. Picking a sort order sends
 * a broadcast carrying the chosen mode rather than calling a fragment directly. The Back key
 * returns to ActivityCategory, and Flurry sessions follow onStart and onStop.
 */
package com.lordetix.localplaces;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.obrinex.fragment.MapShow;
import com.obrinex.fragment.PlaceListFragment;
import com.obrinex.utils.Constants;
import com.obrinex.utils.DataHolder;
import com.flurry.android.FlurryAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlaces extends SherlockFragmentActivity implements OnClickListener  {

	//PAGE TITLES
	private static final String[] CONTENT = new String[] { "List", "Map" };

	ImageView imgSettings,imgSort;
	FragmentAdapter adapter;
	ViewPager pager;
	PlaceListFragment listFragment;
	TabPageIndicator indicator;
	TextView tvTitle;
	EditText txtSearch;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_category);

		initViews();

		// Runs after initViews because it uses the pager and indicator found there.
		setAdapter();
		
		tvTitle.setText(DataHolder.getInstance().getSelectedCategory());
	
	}

	private void setAdapter() {
		adapter = new FragmentAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The indicator is attached only after the pager has its adapter, because it reads the
		// page count and titles from that adapter.
		indicator.setViewPager(pager);
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		imgSort = (ImageView) findViewById(R.id.imgSorting);
		imgSettings = (ImageView) findViewById(R.id.imgSetting);
		txtSearch = (EditText) findViewById(R.id.txtSearch);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		// Gap in pixels shown between pages while swiping.
		pager.setPageMargin(15);

		// The layout holds both a search field and a title, and only the title is shown on this
		// screen.
		txtSearch.setVisibility(View.GONE);
		tvTitle.setVisibility(View.VISIBLE);

		imgSort.setOnClickListener(this);
		imgSettings.setOnClickListener(this);

		imgSort.setImageResource(R.drawable.sort);
	}

	class FragmentAdapter extends FragmentPagerAdapter {

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a fresh list and map pair and returns the one at position, 0 for
			// the list and 1 for the map; listFragment ends up pointing at the newest list
			// fragment created.
			return getFragmentList().get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position 1 gives "MAP"; the modulo keeps the index inside CONTENT.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			// Two pages, matching the two fragments that getFragmentList builds.
			return CONTENT.length;
		}
	}

	/**
	 * The order here must match CONTENT, since the adapter pairs page i with CONTENT[i] for its
	 * title.
	 */
	private List<Fragment> getFragmentList() {
		listFragment = new PlaceListFragment();
		MapShow mapFragment = new MapShow();

		List<Fragment> fragList = new ArrayList<Fragment>();

		fragList.add(listFragment);
		fragList.add(mapFragment);

		return fragList;
	}

	@Override
	public void onClick(View v) {
		if(v == imgSort){
			popUpMenu(imgSort);
		}else if(v == imgSettings){
			startActivity(new Intent(ActivityPlaces.this,Settings.class));
		}
	}

	public void popUpMenu(View v) {
		PopupMenu popup = new PopupMenu(getBaseContext(), v);


		// Item ids are the array indices, but the click listener matches items by their title
		// instead.
		for (int i = 0; i < Constants.menuItemsArray.length; i++) {
			popup.getMenu().add(Menu.NONE, i, Menu.NONE, Constants.menuItemsArray[i]);
		}

		popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				String title = item.getTitle().toString();

				if (title.equals(Constants.menuItemsArray[Constants.AtoZ])) {
					refresh(Constants.AtoZ);
				} else if (title.equals(Constants.menuItemsArray[Constants.ZtoA])) {
					refresh(Constants.ZtoA);
				} else if (title.equals(Constants.menuItemsArray[Constants.DISTANCE])) {
					refresh(Constants.DISTANCE);
				}
				// A title equal to none of the three sort entries is ignored, yet the click is
				// still reported as handled.
				return true;
			}
		});
		popup.show();

	}

	private void refresh(int mode) {
		Intent intent = new Intent();
		// Sorting is announced as a broadcast, so any receiver registered for ACTION_SORT reads
		// the mode from the "sort" extra.
		intent.setAction(Constants.ACTION_SORT);
		intent.putExtra("sort", mode);

		sendBroadcast(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(ActivityPlaces.this, ActivityCategory.class);
			// CLEAR_TOP reuses an ActivityCategory already in the stack and drops the activities
			// above it; the key event still goes on to super, so the default back handling also
			// runs.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starting here and ending in onStop makes each visible period one Flurry session.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	//FLURRY APP COUNT
	public void flurryBtnAppCount(String value)
	{

		// Counts a page view and logs an event named by value.
		FlurryAgent.onPageView();
		FlurryAgent.logEvent (value);
	}

}
