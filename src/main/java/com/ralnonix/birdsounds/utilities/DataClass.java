package com.ralnonix.birdsounds.utilities;

import android.app.Activity;

import com.ralnonix.birdsounds.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * One sound: its image, name, raw sound and pro label (null for a free sound).
 */
public class DataClass {

    private final int imgPath;
    private final String imgName;
    private final int imgSound;
    private final String proLabel;

    public DataClass(int imgPath, String imgName, int imgSound, String proLabel) {
        this.imgPath = imgPath;
        this.imgName = imgName;
        this.imgSound = imgSound;
        this.proLabel = proLabel;
    }

    public int getImgPath() {
        return imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public int getImgSound() {
        return imgSound;
    }

    public String getProLabel() {
        return proLabel;
    }

    /**
     * The one sound list of the app. Pro sounds carry their label only while unlock-all is not
     * bought.
     */
    public static List<DataClass> getSoundList(Activity activity) {

        String pro = InAppPurchase.getInstance().getPurchaseItemValueFromPref(activity, Supporter.UNLOCK_ALL_PRODUCT_KEY)
                ? null : activity.getString(R.string.pro);
        return new ArrayList<>(Arrays.asList(
                new DataClass(R.drawable.robin, "Robin", R.raw.robin, null),
                new DataClass(R.drawable.sparrow, "Sparrow", R.raw.sparrow, null),
                new DataClass(R.drawable.blackbird, "Blackbird", R.raw.blackbird, null),
                new DataClass(R.drawable.nightingale, "Nightingale", R.raw.nightingale, pro),
                new DataClass(R.drawable.owl, "Owl", R.raw.owl, pro)));
    }

    /**
     * The stored favourites, rebuilt from the sound list by name.
     */
    public static List<DataClass> getFavoriteList(Activity activity) {

        Set<String> favorites = Supporter.getFavorites(activity);
        List<DataClass> list = getSoundList(activity);
        list.removeIf(data -> !favorites.contains(data.getImgName()));
        return list;
    }
}
