/*
 * Puts a DetailFragment into the content view of a window with no title.
 */
package com.lordetix.localplaces;

import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.obrinex.fragment.DetailFragment;

/**
 * Shows the place details that DataHolder holds, in DetailFragment.
 */
public class ActivityDetails extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On a restore the fragment manager brings back the earlier DetailFragment by itself, so
		// adding another here would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new DetailFragment()).commit();
		}
	}
}
