/*
 * Serves a contacts table from an in-memory SQLite database. Queries and updates pass straight to
 * it and the Uri is ignored; inserts and deletes are refused.
 */
package com.ralnonix.birdsounds;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's contacts, which the host gives: two contacts in a table with the columns the app
 * reads and writes.
 */
public class PhoneContacts extends ContentProvider {

    private SQLiteDatabase contacts;

    @Override
    public boolean onCreate() {
        // A null path opens a database held only in memory, so each provider starts with the same
        // two rows.
        contacts = SQLiteDatabase.create(null);
        // The column names equal Contacts._ID, DISPLAY_NAME and CUSTOM_RINGTONE, so the app's
        // projections and selections work unchanged.
        contacts.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, custom_ringtone TEXT)");
        // Ids 1 and 2 are assigned in insert order, and custom_ringtone starts null.
        contacts.execSQL("INSERT INTO contacts (display_name) VALUES ('Bob'), ('Ann')");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return contacts.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return contacts.update("contacts", values, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
