/*
 * Builds the app's confirmation dialogs: each public method composes a message and an action, and
 * the private confirm helper runs that action only when OK is pressed. Alarm, notification and
 * ringtone share setAsDefaultSound, which copies the sound through Supporter.saveSound and makes
 * it the system default of one RingtoneManager type. The contact path lists the phone's contacts
 * and writes the copy's Uri into the picked one. Favourites are added and removed by name in the
 * stored set.
 */
package com.ralnonix.birdsounds.utilities;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.ContactsContract.Contacts;

import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.adapters.FavoriteAdapter;

import java.util.List;
import java.util.Set;

/**
 * The app's confirm dialogs, as plain platform dialogs.
 */
public class SweetDialogs {

    private static SweetDialogs instance;

    public static SweetDialogs getInstance() {
        if (instance == null) {
            instance = new SweetDialogs();
        }
        return instance;
    }

    public void alarmSweetDialog(Context context, DataClass data) {
        setAsDefaultSound(context, data, RingtoneManager.TYPE_ALARM, R.string.alarm);
    }

    public void notificationSweetDialog(Context context, DataClass data) {
        setAsDefaultSound(context, data, RingtoneManager.TYPE_NOTIFICATION, R.string.notification);
    }

    public void ringtoneSweetDialog(Context context, DataClass data) {
        setAsDefaultSound(context, data, RingtoneManager.TYPE_RINGTONE, R.string.ringtone);
    }

    /**
     * kind is the string resource naming the sound type, used in both the question and the done
     * message.
     */
    private void setAsDefaultSound(final Context context, final DataClass data, final int type, int kind) {
        final String what = context.getString(kind);
        confirm(context, context.getString(R.string.setQuestion, data.getImgName(), what), () -> {
            // The copy is made only after OK, so cancelling writes no file.
            RingtoneManager.setActualDefaultRingtoneUri(context, type, Supporter.saveSound(context, data));
            Supporter.showToast(context, context.getString(R.string.setDone, data.getImgName(), what));
        });
    }

    /**
     * On confirm the user picks one of the phone's contacts, whose ringtone becomes the sound.
     */
    public void phoneSweetDialog(final Context context, final DataClass data) {
        confirm(context, context.getString(R.string.setQuestion, data.getImgName(), context.getString(R.string.contactRingtone)), () -> {
            // Sorted by name, so the picker shows contacts alphabetically; column 0 is the id and
            // column 1 the name, in the order the projection gives them.
            Cursor cursor = context.getContentResolver().query(Contacts.CONTENT_URI,
                    new String[]{Contacts._ID, Contacts.DISPLAY_NAME}, null, null, Contacts.DISPLAY_NAME);
            final String[] names = new String[cursor.getCount()];
            // Both arrays are filled at the cursor's position, so the item index the user picks
            // finds the matching id.
            final String[] ids = new String[names.length];
            while (cursor.moveToNext()) {
                ids[cursor.getPosition()] = cursor.getString(0);
                names[cursor.getPosition()] = cursor.getString(1);
            }
            cursor.close();
            new AlertDialog.Builder(context).setTitle(R.string.pickContact).setItems(names, (dialog, which) -> {
                ContentValues values = new ContentValues();
                // The contact stores the content Uri as a string, and the file is copied again on
                // every pick.
                values.put(Contacts.CUSTOM_RINGTONE, Supporter.saveSound(context, data).toString());
                context.getContentResolver().update(Contacts.CONTENT_URI, values, Contacts._ID + " = ?", new String[]{ids[which]});
                Supporter.showToast(context, context.getString(R.string.contactDone, data.getImgName(), names[which]));
            }).show();
        });
    }

    public void favoriteSweetDialog(final Context context, final DataClass data) {
        confirm(context, context.getString(R.string.addFavorite, data.getImgName()), () -> {
            Set<String> favorites = Supporter.getFavorites(context);
            // A set ignores a name that is already stored, so adding a favourite twice keeps one
            // entry.
            favorites.add(data.getImgName());
            Supporter.setFavorites(context, favorites);
            Supporter.showToast(context, context.getString(R.string.favoriteAdded, data.getImgName()));
        });
    }

    public void proStickersSweetAlert(Context context, DataClass data) {
        // Only informs the user: OK closes the dialog and nothing is stored.
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.proSound, data.getImgName()))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * On confirm removes the sound at position from the shown list and from the store.
     */
    public void deleteWithSweetDialog(final Context context, final int position, final List<DataClass> list, final FavoriteAdapter adapter) {
        confirm(context, context.getString(R.string.deleteFavorite, list.get(position).getImgName()), () -> {
            Set<String> favorites = Supporter.getFavorites(context);
            // list.remove returns the removed sound, so its name leaves the store and the row
            // leaves the shown list in one step. position is the one captured when the dialog
            // opened.
            favorites.remove(list.remove(position).getImgName());
            Supporter.setFavorites(context, favorites);
            // Called after the list shrinks, so the adapter's count matches the data.
            adapter.notifyItemRemoved(position);
        });
    }

    private void confirm(Context context, String message, final Runnable onConfirm) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
