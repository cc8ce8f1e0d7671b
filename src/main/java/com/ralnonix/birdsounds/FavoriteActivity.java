/*
 * Shows the stored favourites in a list built once, when the activity is created, from
 * DataClass.getFavoriteList, so favourites added elsewhere appear only on the next start.
 */
package com.ralnonix.birdsounds;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnonix.birdsounds.adapters.FavoriteAdapter;
import com.ralnonix.birdsounds.utilities.DataClass;

/**
 * Lists the stored favourites through FavoriteAdapter.
 */
public class FavoriteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no layout file here: the RecyclerView itself is the content view, so it has no
        // id.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FavoriteAdapter(this, DataClass.getFavoriteList(this)));
        setContentView(recyclerView);
    }
}
