/*
 * Shows a splash layout, waits on a background thread, then opens ActivityCategory unless Back was
 * pressed.
 */
package com.lordetix.localplaces;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

public class Splass_screenActivity extends Activity {
	protected boolean _active = true;
	/**
	 * Wait limit in milliseconds.
	 */
	protected int _splashTime = 500;
	Thread splashThread;
	int flag = 0;
	ProgressDialog pd;
	public static Integer id1[] = new Integer[50];
	public static Integer id2[] = new Integer[50];
	public static Integer current = 0;
	public static int position = 0;
	boolean _sound, no;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_scr);
		splashThread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					// Time passes in 1000 ms steps, so a 500 ms limit still gives one full-second
					// sleep: 0 < 500 leads to a sleep, waited becomes 1000, and the loop ends.
					while (_active && (waited < _splashTime)) {
						sleep(1000);
						if (_active) {
							waited += 1000;
						}
					}
				} catch (InterruptedException e) {
				} finally {

					// Runs even when the sleep is interrupted, so the splash always closes; the
					// next screen opens only while _active is still true.
					finish();
					if (_active) {
						Intent intent = new Intent(Splass_screenActivity.this, ActivityCategory.class);
						// Passes "start" under the "activity" key to the next screen.
						intent.putExtra("activity", "start");
						startActivity(intent);
					}
				}
			}
		};
		splashThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Clearing _active makes the thread stop counting and skip opening the next screen
			// when it wakes.
			_active = false;
			onKeyDown = true;
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}

		return onKeyDown;
	}
}
