/*
 * Sets up the category screen: a window with no title, the activity_category layout with its
 * indicator hidden, and a ViewPager whose adapter always serves one new CategoryListFragment. The
 * settings image is the only view given this class as click listener, so onClick always means
 * "open Settings".
 */
package com.lordetix.localplaces;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.obrinex.fragment.CategoryListFragment;

/**
 * Category screen: the search box and the category grid of CategoryListFragment, the one page of
 * the pager.
 */
public class ActivityCategory extends SherlockFragmentActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if a window
		// feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category);

		findViewById(R.id.indicator).setVisibility(View.GONE);
		findViewById(R.id.imgSetting).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
		// that page yet, so the single page's fragment is built once, not on every swipe.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return new CategoryListFragment();
			}

			@Override
			public int getCount() {
				return 1;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// v is not checked, because the settings image is the only view that reaches this method.
		startActivity(new Intent(ActivityCategory.this, Settings.class));
	}
}
