/*
 * Drives FavoriteActivity after adding favourites through the main screen's buttons. It checks
 * playing and setting its sounds, and deleting one from both the list and the stored set.
 */
package com.ralnonix.birdsounds.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.RingtoneManager;
import android.widget.TextView;

import com.ralnonix.birdsounds.AppHost;
import com.ralnonix.birdsounds.FavoriteActivity;
import com.ralnonix.birdsounds.MainActivity;
import com.ralnonix.birdsounds.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Set;

public class FavoriteAdapterTest extends AppHost {

    /** Adds the sounds at these positions on the main screen, then opens the favourites. */
    private static FavoriteActivity favoritesOf(int... positions) {
        MainActivity main = start(MainActivity.class);
        for (int position : positions) {
            // Each tap opens a confirm dialog that must be pressed before the next tap.
            tap(main, position, R.id.favorite_button);
            press(AlertDialog.BUTTON_POSITIVE);
        }
        return start(FavoriteActivity.class);
    }

    @Test
    public void favouritesScreenPlaysAndSetsItsSounds() throws Exception {
        // Adds Blackbird and then Robin, but the favourites list follows the sound list's order,
        // so row 0 is Robin and row 1 is Blackbird.
        FavoriteActivity favorites = favoritesOf(2, 0);
        tap(favorites, 1, R.id.imageID);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(((FavoriteAdapter) list(favorites).getAdapter()).mp).getState());

        tap(favorites, 1, R.id.alarm_button);
        assertConfirmSets(favorites, "Blackbird", RingtoneManager.TYPE_ALARM);
        tap(favorites, 0, R.id.notification_button);
        assertConfirmSets(favorites, "Robin", RingtoneManager.TYPE_NOTIFICATION);
        tap(favorites, 1, R.id.ringtone_button);
        assertConfirmSets(favorites, "Blackbird", RingtoneManager.TYPE_RINGTONE);
        tap(favorites, 0, R.id.phone_button);
        // -1 selects the contact branch, where the first contact in name order gets Robin.
        assertConfirmSets(favorites, "Robin", -1);
    }

    @Test
    public void deleteRemovesTheSoundFromTheListAndTheStore() {
        // Stores Robin and Sparrow; deleting row 0 leaves Sparrow as the only row and the only
        // stored name.
        FavoriteActivity favorites = favoritesOf(0, 1);
        tap(favorites, 0, R.id.delete_button);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, list(favorites).getAdapter().getItemCount());
        assertEquals("Sparrow", ((TextView) row(favorites, 0).findViewById(R.id.textID)).getText());
        // Read straight from the preferences file, so the store is checked and not just the list.
        assertEquals(Set.of("Sparrow"), favorites.getSharedPreferences("birdsounds", Context.MODE_PRIVATE).getStringSet("favorites", null));
    }
}
