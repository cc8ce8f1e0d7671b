/*
 * Offers two ways past a pro sound in one dialog: buying the unlock-all product through
 * InAppPurchase, or handing the sound, its view and id to AdsManager to run its ads. Cancel just
 * closes the dialog.
 */
package com.ralnonix.birdsounds.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.ads.AdsManager;

/**
 * The dialog of a pro sound: buy unlock-all, or watch a video to run the tapped action once.
 */
public class AwesomeDialogs {

    /**
     * Holds no state of its own; the single instance only serves the dialog method.
     */
    private static AwesomeDialogs instance;

    public static AwesomeDialogs getInstance() {
        if (instance == null) {
            instance = new AwesomeDialogs();
        }
        return instance;
    }

    public void inappAwesomeDialog(Context context, final DataClass data, final View view, final int id) {
        // The context must be an Activity: any other kind fails this cast with ClassCastException
        // before a dialog appears.
        final Activity activity = (Activity) context;
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.proMessage, data.getImgName()))
                .setPositiveButton(R.string.unlockAll, (dialog, which) ->
                        InAppPurchase.getInstance().purchase(activity, Supporter.UNLOCK_ALL_PRODUCT_KEY))
                .setNeutralButton(R.string.watchVideo, (dialog, which) ->
                        AdsManager.getInstance(data, id).runAllAds(activity, view))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
