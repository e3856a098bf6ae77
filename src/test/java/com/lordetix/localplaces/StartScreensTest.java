/*
 * Robolectric tests of the first two screens. The splash hands over to the category screen with an
 * activity extra of start, and the back key during the splash cancels that hand-over. The category
 * grid shows every entry of category_places with its matching icon and text size, and the settings
 * image opens Settings.
 */
package com.lordetix.localplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The splash hands over to the category screen, which shows every category. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    @Test
    public void splashOpensCategoryScreenWithExtraStart() throws Exception {
        Splass_screenActivity splash = Robolectric.buildActivity(Splass_screenActivity.class).setup().get();
        // Joining the splash thread waits for its hand-over, so the started intent can be checked
        // right away.
        splash.splashThread.join();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityCategory.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("activity"));
    }

    @Test
    public void backDuringSplashOpensNothing() throws Exception {
        Splass_screenActivity splash = Robolectric.buildActivity(Splass_screenActivity.class).setup().get();
        // Back is pressed before the thread ends; the splash still finishes but starts nothing.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.splashThread.join();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void categoryScreenShowsEveryCategoryWithItsIconAndOpensSettings() throws Exception {
        // Unlike Device.categoryScreen, nothing here waits; the grid is read straight after setup.
        ActivityCategory activity = Robolectric.buildActivity(ActivityCategory.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.lv);
        String[] names = activity.getResources().getStringArray(R.array.category_places);
        TypedArray icons = activity.getResources().obtainTypedArray(R.array.category_icons);
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            // A category's name sits in its row's tvDistance view.
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvDistance)).getText().toString());
            assertEquals(activity.getResources().getDimension(R.dimen.text_size_medium),
                    ((TextView) row.findViewById(R.id.tvDistance)).getTextSize(), 0.01);
            // Row i's icon has to be the resource at index i of category_icons, so the two arrays
            // must stay in the same order.
            assertEquals(icons.getResourceId(i, 0),
                    shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtSearch).getVisibility());

        activity.findViewById(R.id.imgSetting).performClick();
        assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
