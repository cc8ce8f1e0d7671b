/*
 * Drives MainAdapter's row buttons on the main screen. It checks their effects on the player, the
 * system default sounds, a contact's ringtone, permission requests and the stored favourites. Rows
 * 0 to 2 are free sounds and row 3 is a pro one, as the sound list orders them.
 */
package com.ralnonix.birdsounds.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.ralnonix.birdsounds.AppHost;
import com.ralnonix.birdsounds.FavoriteActivity;
import com.ralnonix.birdsounds.MainActivity;
import com.ralnonix.birdsounds.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Set;

public class MainAdapterTest extends AppHost {

    @Test
    public void tappingAFreeSoundPlaysItAndAnotherStopsTheFirst() {
        MainActivity main = start(MainActivity.class);
        MainAdapter adapter = (MainAdapter) list(main).getAdapter();
        tap(main, 0, R.id.imageID);
        // The adapter's mp field is kept so it can be checked after the second tap replaces it.
        MediaPlayer first = adapter.mp;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());

        tap(main, 1, R.id.imageID);
        // END is the state after release, so the first player was stopped and released, not only
        // paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(adapter.mp).getState());
    }

    @Test
    public void alarmButtonSetsTheDefaultAlarmSound() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Row 1 is Sparrow, which must become the default alarm.
        tap(main, 1, R.id.alarm_button);
        assertConfirmSets(main, "Sparrow", RingtoneManager.TYPE_ALARM);
    }

    @Test
    public void notificationButtonSetsTheDefaultNotificationSound() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, 2, R.id.notification_button);
        assertConfirmSets(main, "Blackbird", RingtoneManager.TYPE_NOTIFICATION);
    }

    @Test
    public void ringtoneButtonSetsTheDefaultRingtone() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, 0, R.id.ringtone_button);
        assertConfirmSets(main, "Robin", RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void phoneButtonSetsThePickedContactsRingtone() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, 2, R.id.phone_button);
        // -1 takes the contact branch: Blackbird becomes the ringtone of the first contact in name
        // order.
        assertConfirmSets(main, "Blackbird", -1);
    }

    @Test
    public void withoutPermissionsItAsksForThemAndOpensNoDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // Denies the contact permissions granted in setUpHost; the errored write-settings app op
        // below makes Settings.System.canWrite false.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = start(MainActivity.class);
        tap(main, 0, R.id.alarm_button);

        // No dialog opens when the check fails, and the expected request covers both contact
        // permissions in one call.
        assertNull(dialog());
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Started last, the permission request comes first.
        shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Nothing was set, so the alarm default stays null.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void favouriteButtonStoresTheSoundByNameAcrossRestarts() {
        MainActivity main = start(MainActivity.class);
        // Row 1 is Sparrow, and pressing OK stores it.
        tap(main, 1, R.id.favorite_button);
        press(AlertDialog.BUTTON_POSITIVE);
        main.findViewById(R.id.favorites_button).performClick();
        // The button's intent targets FavoriteActivity. The activity is then started directly,
        // since a started intent is only recorded here.
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        FavoriteActivity favorites = start(FavoriteActivity.class);
        assertEquals(1, list(favorites).getAdapter().getItemCount());
        assertEquals("Sparrow", ((TextView) row(favorites, 0).findViewById(R.id.textID)).getText());
        // Stored by name in the shared set, which a newly started activity reads.
        assertEquals(Set.of("Sparrow"), main.getSharedPreferences("birdsounds", Context.MODE_PRIVATE).getStringSet("favorites", null));
    }

    @Test
    public void favouriteButtonOfAProSoundTellsItIsProAndStoresNothing() {
        MainActivity main = start(MainActivity.class);
        tap(main, 3, R.id.favorite_button);
        // Row 3, Nightingale, carries the pro label, so the test expects the pro message instead
        // of the confirm dialog.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Nightingale is a pro sound"));
        press(AlertDialog.BUTTON_POSITIVE);
        // OK only closes that message, so the favourites screen opens empty.
        assertEquals(0, list(start(FavoriteActivity.class)).getAdapter().getItemCount());
    }
}
