package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which needs Google's servers: only the members
 * this app calls.
 * What the full-screen kinds share: a load hands the ad to onAdLoaded at once, unless a test set
 * its kind to no fill; show runs the content callback around the reward.
 */
public abstract class FullScreenAd {

    private static final Set<Class<?>> noFill = new HashSet<>();
    private static int shownCount;
    private FullScreenContentCallback callback;

    /** For tests: loads of this kind of ad find none. */
    public static void setNoFill(Class<? extends FullScreenAd> kind, boolean none) {
        if (none) {
            noFill.add(kind);
        } else {
            noFill.remove(kind);
        }
    }

    /** For tests: how many full-screen ads were shown. */
    public static int getShownCount() {
        return shownCount;
    }

    protected static <AdT extends FullScreenAd> void load(AdT ad, AdLoadCallback<AdT> callback) {
        if (noFill.contains(ad.getClass())) {
            callback.onAdFailedToLoad(new LoadAdError());
        } else {
            callback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void show(OnUserEarnedRewardListener rewardListener) {
        shownCount++;
        FullScreenContentCallback current = callback;
        if (current != null) {
            current.onAdShowedFullScreenContent();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem());
        }
        if (current != null) {
            current.onAdDismissedFullScreenContent();
        }
    }
}
