/*
 * Gives the tests a device-like host and shared helpers. Before each test it fixes media
 * durations, grants the contact permissions and clears static state in GoogleAds and FileProvider.
 * It also resets the ad and billing classes to their default results and registers PhoneContacts
 * as the contacts provider. The helpers start activities, find rows in either screen's list, tap
 * buttons in them and press dialog buttons. Each helper then runs the main looper, so posted work
 * finishes before the next assertion.
 */
package com.ralnonix.birdsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.ralnonix.birdsounds.ads.GoogleAds;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The host's part, as a phone gives it: media info, granted permissions, a fresh process (the app's
 * and the stand-ins' statics), and a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @Before
    public void setUpHost() throws Exception {
        // Every media source reports a 600 ms duration with no preparation delay, so any raw
        // resource can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600, 0));
        // Granting these lets grantPermission's loop pass; MainAdapterTest denies them again for
        // its own test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Field googleAds = GoogleAds.class.getDeclaredField("instance");
        googleAds.setAccessible(true);
        // Clearing the static field named instance keeps any counter or loaded ad held there from
        // carrying into the next test.
        googleAds.set(null, null);
        // FileProvider caches its path roots per authority in this static map; clearing it makes
        // each test read them against its own application.
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        // Each test starts with ads that fill, a Unity ad that completes, and a billing flow that
        // does not pay.
        for (Class<? extends FullScreenAd> kind : new Class[]{RewardedInterstitialAd.class, RewardedAd.class, InterstitialAd.class}) {
            FullScreenAd.setNoFill(kind, false);
        }
        UnityAds.setNoFill(false);
        UnityAds.setFinishState(UnityAds.FinishState.COMPLETED);
        BillingClient.setPaidForTest(false);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    protected static RecyclerView list(Activity activity) {
        View list = activity.findViewById(R.id.recyclerView);
        // FavoriteActivity has no layout, and its RecyclerView is the content view itself, so it
        // is found as the first child of android.R.id.content.
        return (RecyclerView) (list != null ? list : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The row at position, scrolled into view. */
    protected static View row(Activity activity, int position) {
        list(activity).scrollToPosition(position);
        idle();
        // Scrolling first matters, because findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with this id in the row at position. */
    protected static void tap(Activity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
        idle();
    }

    /**
     * Confirms the open dialog; the phone's contacts are asked for, so the sound must be the
     * default of this type, or Ann's ringtone for the phone type (-1).
     */
    protected static void assertConfirmSets(Activity activity, String sound, int type) throws Exception {
        press(AlertDialog.BUTTON_POSITIVE);
        Uri uri;
        if (type < 0) {
            // Item 0 is the first name in alphabetical order; the query below reads that contact
            // back by name.
            shadowOf(dialog()).clickOnItem(0);
            idle();
            try (Cursor ann = activity.getContentResolver().query(Contacts.CONTENT_URI, new String[]{Contacts.CUSTOM_RINGTONE},
                    Contacts.DISPLAY_NAME + " = 'Ann'", null, null)) {
                ann.moveToFirst();
                uri = Uri.parse(ann.getString(0));
            }
        } else {
            uri = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
        }
        // The path mirrors saveSound's file name, so "Robin" gives sounds/Robin.wav under the
        // app's file provider authority.
        assertEquals("content://com.ralnonix.birdsounds.fileprovider/sounds/" + sound + ".wav", uri.toString());
        try (InputStream audio = activity.getContentResolver().openInputStream(uri)) {
            // Reading the first four bytes through the resolver checks that the provider serves a
            // copied WAV file, which starts with RIFF.
            assertEquals("RIFF", new String(audio.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
