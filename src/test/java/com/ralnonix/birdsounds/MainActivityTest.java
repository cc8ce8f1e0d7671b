/*
 * Checks the main screen through its visible rows. It covers pro labels before and after the
 * unlock flag is stored, the banner following pause, resume and destroy, the interstitial counter
 * on row taps, and the name toast on a long press. Taps and long presses are real touch events
 * sent to the list, so they reach the activity's item touch listener rather than any row button.
 */
package com.ralnonix.birdsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.ralnonix.birdsounds.ads.GoogleAds;
import com.ralnonix.birdsounds.utilities.Supporter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppHost {

    private static String shown(MainActivity main) {
        // Builds text such as "Robin Sparrow Nightingale+pro". Each name is followed by "+pro "
        // when its label is visible, or by a space otherwise, and the result is trimmed.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list(main).getAdapter().getItemCount(); i++) {
            View row = row(main, i);
            rows.append(((TextView) row.findViewById(R.id.textID)).getText())
                    .append(row.findViewById(R.id.prolabel).getVisibility() == View.VISIBLE ? "+pro " : " ");
        }
        return rows.toString().trim();
    }

    /** A tap, or a long press, on the row at position, through the list's touch listener. */
    private static void touch(MainActivity main, int position, boolean longPress) {
        View row = row(main, position);
        float x = row.getWidth() / 2f;
        // Measured from the row's top, so the point lies inside that row within the list.
        float y = row.getTop() + row.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        list(main).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Holding past the long-press timeout, plus a 100 ms margin, before the up event makes
            // the gesture a long press rather than a tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        list(main).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void listsEverySoundWithProLabelsUntilUnlockAllIsBought() {
        assertEquals("Robin Sparrow Blackbird Nightingale+pro Owl+pro", shown(start(MainActivity.class)));

        RuntimeEnvironment.getApplication().getSharedPreferences("birdsounds", Context.MODE_PRIVATE)
                .edit().putBoolean(Supporter.UNLOCK_ALL_PRODUCT_KEY, true).commit();
        assertEquals("Robin Sparrow Blackbird Nightingale Owl", shown(start(MainActivity.class)));
    }

    @Test
    public void bannerIsLoadedAndFollowsTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = controller.get().findViewById(R.id.adView);
        assertEquals("Test banner ad", banner.getText().toString());
        controller.pause();
        // Pausing should disable the banner and resuming should enable it again; destroying clears
        // its text.
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
        controller.pause().stop().destroy();
        assertEquals("", banner.getText().toString());
    }

    @Test
    public void everyNthRowTapShowsTheInterstitial() {
        MainActivity main = start(MainActivity.class);
        int shown = FullScreenAd.getShownCount();
        // Rows 1 up to INTERSTITIAL_EVERY - 1 are tapped, one short of the count, so the shown
        // total must not change. These positions must stay below the list's five rows.
        for (int i = 1; i < GoogleAds.INTERSTITIAL_EVERY; i++) {
            touch(main, i, false);
        }
        assertEquals(shown, FullScreenAd.getShownCount());
        // The next tap, on row 0, completes the count and shows one interstitial.
        touch(main, 0, false);
        assertEquals(shown + 1, FullScreenAd.getShownCount());
    }

    @Test
    public void longPressOnARowShowsItsName() {
        touch(start(MainActivity.class), 2, true);
        assertEquals("Blackbird", ShadowToast.getTextOfLatestToast());
    }
}
