/*
 * Helpers for logging under one tag, mapping the screen size class to SIZE_ codes, formatting a
 * distance in the unit stored in Preference, and rendering text into bitmaps. drawText draws on a
 * plain red rectangle, drawTextOnBitmap on a copy of the marker drawable, and drawTextToBitmap on
 * a copy of any drawable resource. Each bitmap helper returns a new mutable bitmap, and
 * drawTextToBitmap returns null on any exception.
 */
package com.obrinex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.obrinex.placeapi.GooglePlaceApi;
import com.lordetix.localplaces.R;

public class Utils {
	private static final String TAG = "local_places";

	/**
	 * Null messages are dropped instead of being logged.
	 */
	public static void logs(String msg) {
		if (msg != null) {
			Log.d(TAG, msg);
		}
	}

	public static void logs_e(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * Masks screenLayout down to its size bits; a size class matching none of the four cases, such
	 * as undefined, keeps SIZE_SMALL.
	 */
	public static int getSizeScreen(Context mContext) {
		int size = Constants.SIZE_SMALL;
		if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			size = Constants.SIZE_LARGE;
		} else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			size = Constants.SIZE_NORMAL;
		} else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			size = Constants.SIZE_SMALL;
		} else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			size = Constants.SIZE_X_LARGE;
		}
		return size;
	}

	/**
	 * The distance is taken as kilometres, and Preference.init must already have run. For miles,
	 * 3.0 km becomes 3.0 × 0.62 = 1.86 before rounding to two places. The kilometre path applies
	 * no rounding, so 1.2345 prints as "1.2345 Km".
	 */
	public static String getDistanceWithType(double distance) {
		String dis;
		if (Preference.getDistanceType() == Constants.MILES) {
			double temp = GooglePlaceApi.round(distance * .62, 2);
			dis = temp + " Mi";
		} else {
			dis = distance + " Km";
		}
		return dis;
	}


	/**
	 * StaticLayout wraps the text to textWidth and centres it, and the bitmap is made exactly as
	 * tall as the laid-out text. RGB_565 has no alpha channel, so the red fill is opaque and the
	 * black text is drawn over it.
	 */
	public static Bitmap drawText(String text, int textWidth, int textSize) {
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);

		StaticLayout mTextLayout = new StaticLayout(text, textPaint, textWidth,
				Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

		// Create bitmap and canvas to draw to
		Bitmap bitmap = Bitmap.createBitmap(textWidth, mTextLayout.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);

		// Draw background

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
		canvas.drawPaint(paint);

		// Draw text
		canvas.save();
		// Translating by zero keeps the layout at the top-left corner; save and restore keep the
		// canvas state unchanged for later drawing.
		canvas.translate(0, 0);
		mTextLayout.draw(canvas);
		canvas.restore();
		return bitmap;
	} 

	// Draw the given text on a copy of the marker bitmap
	public static Bitmap drawTextOnBitmap(Context ctx, String text,
			int textWidth, int textSize) {
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);

		// Draw the text we're about to put on our marker
		StaticLayout mTextLayout = new StaticLayout(text, textPaint, textWidth,
				Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

		// The decoded resource is copied as a mutable ARGB_8888 bitmap, because a Canvas can only
		// draw into a mutable bitmap. The text is wrapped to textWidth rather than to the marker's
		// width, so text wider or taller than the marker is clipped at its edges.
		Bitmap original = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.marker);

		Bitmap bmp = original.copy(Bitmap.Config.ARGB_8888, true);
		// Create canvas to draw to
		Canvas canvas = new Canvas(bmp);

		// Draw background: transparent, so the marker shows under the text

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		// A transparent colour drawn in the default source-over mode leaves every pixel unchanged.
		paint.setColor(Color.TRANSPARENT);
		canvas.drawPaint(paint);

		// Draw text
		canvas.save();
		canvas.translate(0, 0);
		mTextLayout.draw(canvas);
		canvas.restore();
		return bmp;
	}

	/**
	 * Text longer than 10 characters is cut to its first 10 plus "..", so "Coffee House Central"
	 * becomes "Coffee Hou..". The text size is 14 × density pixels, so a density of 2.0 gives 28
	 * px.
	 */
	public static Bitmap drawTextToBitmap(Context mContext, int resourceId,
			String mText) {

		Bitmap bitmap = null;
		try {
			if (mText.length() > 10) {
				mText = mText.substring(0, 10) + "..";
			}
			Resources resources = mContext.getResources();
			float scale = resources.getDisplayMetrics().density;
			Bitmap original = BitmapFactory.decodeResource(resources, resourceId);

			// A null config falls back to ARGB_8888, so the copy always has a format to use.
			Bitmap.Config bitmapConfig = original.getConfig();
			// set default bitmap config if none
			if (bitmapConfig == null) {
				bitmapConfig = Bitmap.Config.ARGB_8888;
			}
			// resource bitmaps are imutable,
			// so we need to convert it to mutable one
			bitmap = original.copy(bitmapConfig, true);

			Canvas canvas = new Canvas(bitmap);
			// new antialised Paint
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// text color
			paint.setColor(Color.WHITE);
			// text size in pixels
			paint.setTextSize((int) (14 * scale));
			// text shadow
			paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

			// draw text to the Canvas
			Rect bounds = new Rect();
			paint.getTextBounds(mText, 0, mText.length(), bounds);
			int x = (bitmap.getWidth() - bounds.width()) / 6;
			int y = (bitmap.getHeight() + bounds.height()) / 5;

			// The baseline starts one sixth of the way across and halfway down, so a 120 × 160
			// bitmap draws its text from (20, 80).
			canvas.drawText(mText, bitmap.getWidth() / 6, bitmap.getHeight() / 2, paint);

		} catch (Exception e) {
			// Any failure, such as a null mText or a resource that does not decode, yields null
			// instead of a bitmap.
			bitmap = null;
		}
		return bitmap;
	}

}
