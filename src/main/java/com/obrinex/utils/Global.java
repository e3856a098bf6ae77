/*
 * Application subclass that stores the application context in a static field at start-up and
 * offers static helpers built on it: a connectivity check, toasts, and one Volley request queue
 * made when first needed. Every helper depends on onCreate having run first, because context stays
 * null until then.
 */
package com.obrinex.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lordetix.localplaces.BuildConfig;

/**
 * The app's Application: keeps the app context, sets up Preference and holds the one Volley
 * request queue.
 */
public class Global extends Application {
	private static Context context;
	private static RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		Preference.init(context);
	}

	public static boolean checkInternet() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When there is no active network the manager returns null, and that counts as offline.
		return info != null && info.isConnected();
	}

	public static void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A toast for debugging: shown only in debug builds.
	 */
	public static void showToastOpt(String msg) {
		if (BuildConfig.DEBUG) {
			showToast(msg);
		}
	}

	public static RequestQueue getRequestQueue() {
		// The queue is built on the first call and reused after that, so every request in the
		// process goes through the same queue.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}
}
