/*
 * Gathers static helpers shared by the dialogs and the purchase code. One private preferences file
 * holds the unlock-all flag and the set of favourite names. Sounds are copied to files and exposed
 * through a FileProvider. Permission checks, toasts and player release live here too.
 */
package com.ralnonix.birdsounds.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

public class Supporter {

    /**
     * Used both as the product passed to the billing flow and as the preference key DataClass
     * reads the unlock flag from.
     */
    public static final String UNLOCK_ALL_PRODUCT_KEY = "unlock_all";
    static final String PREFERENCES = "birdsounds";
    private static final String FAVORITES = "favorites";
    private static final String[] CONTACT_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    public static void stopPlaying(MediaPlayer mp) {
        if (mp != null) {
            mp.stop();
            mp.release();
        }
    }

    /**
     * True when writing system settings and the contacts are granted; otherwise asks for what is
     * missing and returns false.
     */
    public static boolean grantPermission(Activity activity) {

        // Checks both kinds of access. A missing write-settings right opens the system screen and
        // the check keeps going. The first missing contact permission asks for both at once, with
        // request code 1, and returns false at once.
        boolean granted = true;
        if (!Settings.System.canWrite(activity)) {
            granted = false;
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
        for (String permission : CONTACT_PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(CONTACT_PERMISSIONS, 1);
                return false;
            }
        }
        return granted;
    }

    public static void snackBarToast(View view, String message) {
        showToast(view.getContext(), message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the sound's audio to the app's files and returns a content Uri the system can read.
     */
    static Uri saveSound(Context context, DataClass data) {

        // Each sound name gets one file, so "Robin" becomes sounds/Robin.wav under the files dir,
        // overwritten on each call.
        File file = new File(context.getFilesDir(), "sounds/" + data.getImgName() + ".wav");
        file.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(data.getImgSound());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static Set<String> getFavorites(Context context) {
        // Returns a copy, so callers may change it and save it back through setFavorites; the set
        // from getStringSet must not be modified. When nothing is stored, the result is an empty
        // set.
        return new HashSet<>(preferences(context).getStringSet(FAVORITES, new HashSet<>()));
    }

    static void setFavorites(Context context, Set<String> favorites) {
        preferences(context).edit().putStringSet(FAVORITES, favorites).apply();
    }
}
