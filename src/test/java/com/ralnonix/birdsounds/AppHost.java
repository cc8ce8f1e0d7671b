package com.ralnonix.birdsounds;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

import java.lang.reflect.Field;

/**
 * The host's part, as a phone gives it: media info, granted permissions, a fresh process (the app's
 * and the stand-ins' statics), and a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @Before
    public void setUpHost() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Field googleAds = GoogleAds.class.getDeclaredField("instance");
        googleAds.setAccessible(true);
        googleAds.set(null, null);
        for (Class<? extends FullScreenAd> kind : new Class[]{RewardedInterstitialAd.class, RewardedAd.class, InterstitialAd.class}) {
            FullScreenAd.setNoFill(kind, false);
        }
        UnityAds.setNoFill(false);
        UnityAds.setFinishState(UnityAds.FinishState.COMPLETED);
        BillingClient.setPaidForTest(false);
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    protected static RecyclerView list(Activity activity) {
        View list = activity.findViewById(R.id.recyclerView);
        return (RecyclerView) (list != null ? list : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The row at position, scrolled into view. */
    protected static View row(Activity activity, int position) {
        list(activity).scrollToPosition(position);
        idle();
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with this id in the row at position. */
    protected static void tap(Activity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
        idle();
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
