/*
 * Runs the main screen. It keeps one list of sounds, hands it to MainAdapter and refills it
 * through showSounds, which InAppPurchase also calls after a paid purchase so the pro labels drop
 * at once. Taps on rows go to a touch listener that counts toward the interstitial, long presses
 * show the row's name, and a button opens FavoriteActivity. The ad calls follow the activity's
 * lifecycle from creation to destruction.
 */
package com.ralnonix.birdsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnonix.birdsounds.adapters.MainAdapter;
import com.ralnonix.birdsounds.adapters.RecyclerItemClickListener;
import com.ralnonix.birdsounds.ads.GoogleAds;
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.Supporter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: every sound through MainAdapter, the banner under the list, and the way to the
 * favourites.
 */
public class MainActivity extends Activity {

    /**
     * This is the list object given to MainAdapter; showSounds refills this same object rather
     * than replacing it.
     */
    private final List<DataClass> sounds = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before showSounds, which calls notifyDataSetChanged on it and
        // would throw on a null adapter.
        recyclerView.setAdapter(new MainAdapter(this, sounds));
        showSounds();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoogleAds.getInstance().showInterstitialAdWithCounter(MainActivity.this);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // position indexes sounds directly, so a long press on row 2 shows Blackbird.
                Supporter.showToast(MainActivity.this, sounds.get(position).getImgName());
            }
        }));
        findViewById(R.id.favorites_button).setOnClickListener(v -> startActivity(new Intent(this, FavoriteActivity.class)));

        GoogleAds.getInstance().initMobileAds(this);
        GoogleAds.getInstance().showBannerGoogle(findViewById(R.id.adView), this);
        GoogleAds.getInstance().loadInterstitialAd(this);
    }

    /**
     * Shows the sound list anew, as the stored purchase now labels it.
     */
    public void showSounds() {
        // Clearing first keeps the list at the five sounds instead of appending a second copy on
        // each refresh.
        sounds.clear();
        sounds.addAll(DataClass.getSoundList(this));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        GoogleAds.getInstance().pauseAds(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAds.getInstance().resumeAds(this);
    }

    @Override
    protected void onDestroy() {
        GoogleAds.getInstance().destroyAds(this);
        super.onDestroy();
    }
}
