/*
 * Lets the user set a search radius with a seek bar and pick a distance type and a travel type
 * from single-choice dialogs. Every choice is written to Preference right away, with no separate
 * save step. onCreate loads the choice arrays before initViews, and setDefaultValues then shows
 * the stored radius.
 */
package com.lordetix.localplaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.obrinex.utils.Preference;

public class Settings extends Activity implements OnClickListener,OnSeekBarChangeListener {
	
	LinearLayout layDistance,layTravel;
	SeekBar seekBar;
	TextView tvCurrentRadius;
	String[] ar_distance,ar_travel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		
		// The dialog entries come from these arrays, and the index chosen in them is what gets
		// stored.
		ar_distance = getResources().getStringArray(R.array.distance_type);
		ar_travel = getResources().getStringArray(R.array.travel_type);
		
		initViews();
		setDefaultValues();
	}

	private void setDefaultValues() {
		// The label and the bar both start from the stored radius; setting the progress can
		// trigger onProgressChanged, which writes the same value back.
		tvCurrentRadius.setText(Preference.getRadius()+" Meters");
		seekBar.setProgress(Preference.getRadius());
		
	}

	private void initViews() {
		layDistance = (LinearLayout) findViewById(R.id.layDistance);
		layTravel = (LinearLayout)findViewById(R.id.layTravel);
		
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		
		tvCurrentRadius = (TextView)findViewById(R.id.tvCurrentRadius);
		
		layDistance.setOnClickListener(this);
		layTravel.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(layDistance == v){
			distance_dialog();
		}else if(layTravel == v){
			travel_dialog();
		}
	}

	//SEEKBAR
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// Each step of the bar is saved at once, so progress 250 stores 250 and shows "250
		// Meters". Changes made in code reach here too, because fromUser is not checked.
		Preference.setRadius(progress);
		tvCurrentRadius.setText(progress+" Meters");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	private void distance_dialog() {
		AlertDialog.Builder dialog = new Builder(Settings.this);
		dialog.setTitle("Distance Type");
		
		// The stored type index preselects its entry, and tapping an entry saves that entry's
		// index and closes the dialog.
		dialog.setSingleChoiceItems(ar_distance, Preference.getDistanceType(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Preference.setDistanceType(which);
				dialog.dismiss();
			}
		});
		// Cancel only dismisses the dialog and leaves the stored type unchanged.
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		dialog.show();
	}
	
	private void travel_dialog() {
		AlertDialog.Builder dialog = new Builder(Settings.this);
		dialog.setTitle("Travel Type");
		
		// Same pattern as the distance dialog, over ar_travel and the travel type preference.
		dialog.setSingleChoiceItems(ar_travel, Preference.getTravelType(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Preference.setTravelType(which);
				dialog.dismiss();
				
			}
		});
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		dialog.show();
	}

	

}
