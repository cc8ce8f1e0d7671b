/*
 * Tests what happens when any action button on the Nightingale row (row 3) is tapped while
 * unlock-all is not stored: a dialog offers a purchase or a video, and each answer should either
 * unlock, play or set the sound, or leave everything as it was. Each test starts MainActivity,
 * taps a row-3 button, then presses a dialog button. Static switches chosen before the tap decide
 * the outcome: BillingClient.setPaidForTest picks paid or unpaid, and the no-fill flags on
 * FullScreenAd and UnityAds choose which video source serves.
 */
package com.ralnonix.birdsounds.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.RingtoneManager;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.ralnonix.birdsounds.AppHost;
import com.ralnonix.birdsounds.MainActivity;
import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.utilities.InAppPurchase;
import com.ralnonix.birdsounds.utilities.Supporter;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The pro sound Nightingale (row 3) while unlock-all is not bought. */
public class ProSoundTest extends AppHost {

    private MainActivity main;

    /**
     * Sets main, so unlocked() may only run after this call.
     */
    private void openDialogOf(int button) {
        main = start(MainActivity.class);
        tap(main, 3, button);
    }

    /**
     * Reads the stored unlock-all purchase flag from main's preferences; main must already be set.
     */
    private boolean unlocked() {
        return InAppPurchase.getInstance().getPurchaseItemValueFromPref(main, Supporter.UNLOCK_ALL_PRODUCT_KEY);
    }

    @Test
    public void everyActionButtonOffersUnlockAllOrAVideo() {
        main = start(MainActivity.class);
        // One activity serves all five buttons; pressing the negative button dismisses each dialog
        // before the next tap.
        for (int button : new int[]{R.id.imageID, R.id.alarm_button, R.id.notification_button, R.id.phone_button, R.id.ringtone_button}) {
            tap(main, 3, button);
            assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Nightingale is a pro sound"));
            assertEquals("Unlock all", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
            assertEquals("Watch video", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText());
            press(AlertDialog.BUTTON_NEGATIVE);
        }
        // A null alarm URI shows that cancelling the dialogs set no sound.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void unlockAllAnsweredUnpaidUnlocksNothing() {
        openDialogOf(R.id.imageID);
        // With no paid flag set, launchBillingFlow answers BILLING_UNAVAILABLE, so the purchase
        // fails.
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(main.getString(R.string.purchaseFailed), ShadowToast.getTextOfLatestToast());
        assertFalse(unlocked());
        assertEquals(View.VISIBLE, row(main, 3).findViewById(R.id.prolabel).getVisibility());
    }

    @Test
    public void unlockAllAnsweredPaidStoresTheFlagAndFreesProSounds() {
        // Must be set before the tap so that launchBillingFlow answers OK.
        BillingClient.setPaidForTest(true);
        openDialogOf(R.id.imageID);
        press(AlertDialog.BUTTON_POSITIVE);

        assertTrue(unlocked());
        assertEquals(View.GONE, row(main, 3).findViewById(R.id.prolabel).getVisibility());
        // Once the sound is unlocked, the favourite button shows the plain add prompt, not the pro
        // prompt.
        tap(main, 3, R.id.favorite_button);
        assertEquals("Add Nightingale to your favourites?", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void rewardedInterstitialVideoPlaysTheSound() {
        openDialogOf(R.id.imageID);
        press(AlertDialog.BUTTON_NEUTRAL);
        // No source is marked empty here, so the rewarded-interstitial video serves and its reward
        // starts playback.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(RewardedInterstitial.getInstance(null, null).mp).getState());
    }

    @Test
    public void googleRewardedVideoRunsTheAlarmDialog() throws Exception {
        // The rewarded interstitial finds no fill, so the Google rewarded ad serves;
        // FullScreenAd.show grants the reward between the shown and dismissed callbacks.
        FullScreenAd.setNoFill(RewardedInterstitialAd.class, true);
        openDialogOf(R.id.alarm_button);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertConfirmSets(main, "Nightingale", RingtoneManager.TYPE_ALARM);
    }

    @Test
    public void googleRewardedAdLoadedWhileTheLastIsShownStaysReady() {
        FullScreenAd.setNoFill(RewardedInterstitialAd.class, true);
        UnityAds.setNoFill(true);
        openDialogOf(R.id.alarm_button);
        press(AlertDialog.BUTTON_NEUTRAL);
        int shown = FullScreenAd.getShownCount();
        AdsManager.getInstance().runAllAds(main, main.findViewById(R.id.recyclerView));
        // Exactly one more shown ad means the ad loaded while the previous one was on screen was
        // still ready.
        assertEquals(shown + 1, FullScreenAd.getShownCount());
    }

    @Test
    public void unityVideoRunsThePhoneDialog() throws Exception {
        FullScreenAd.setNoFill(RewardedInterstitialAd.class, true);
        FullScreenAd.setNoFill(RewardedAd.class, true);
        int shown = FullScreenAd.getShownCount();
        openDialogOf(R.id.phone_button);
        press(AlertDialog.BUTTON_NEUTRAL);
        // An unchanged count proves no Google full-screen ad showed; UnityAds.show never touches
        // this count.
        assertEquals(shown, FullScreenAd.getShownCount());
        assertConfirmSets(main, "Nightingale", -1);
    }

    @Test
    public void unityVideoEndedSkippedGrantsNothing() {
        FullScreenAd.setNoFill(RewardedInterstitialAd.class, true);
        FullScreenAd.setNoFill(RewardedAd.class, true);
        // UnityAds.show hands SKIPPED to onUnityAdsFinish, so no reward is granted.
        UnityAds.setFinishState(UnityAds.FinishState.SKIPPED);
        openDialogOf(R.id.ringtone_button);
        press(AlertDialog.BUTTON_NEUTRAL);

        assertEquals(main.getString(R.string.toOpenLetsFinish), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void noNetworkWithAVideoTellsTheUser() {
        FullScreenAd.setNoFill(RewardedInterstitialAd.class, true);
        FullScreenAd.setNoFill(RewardedAd.class, true);
        UnityAds.setNoFill(true);
        openDialogOf(R.id.notification_button);
        press(AlertDialog.BUTTON_NEUTRAL);

        // All three sources are empty, so no video can start and only this message is shown.
        assertEquals("No video is ready yet, please wait a moment\nor\ncheck your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
    }
}
