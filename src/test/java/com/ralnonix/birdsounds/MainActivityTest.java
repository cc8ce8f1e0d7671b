package com.ralnonix.birdsounds;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnonix.birdsounds.utilities.Supporter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppHost {

    private static String shown(MainActivity main) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list(main).getAdapter().getItemCount(); i++) {
            View row = row(main, i);
            rows.append(((TextView) row.findViewById(R.id.textID)).getText())
                    .append(row.findViewById(R.id.prolabel).getVisibility() == View.VISIBLE ? "+pro " : " ");
        }
        return rows.toString().trim();
    }

    @Test
    public void listsEverySoundWithProLabelsUntilUnlockAllIsBought() {
        assertEquals("Robin Sparrow Blackbird Nightingale+pro Owl+pro", shown(start(MainActivity.class)));

        RuntimeEnvironment.getApplication().getSharedPreferences("birdsounds", Context.MODE_PRIVATE)
                .edit().putBoolean(Supporter.UNLOCK_ALL_PRODUCT_KEY, true).commit();
        assertEquals("Robin Sparrow Blackbird Nightingale Owl", shown(start(MainActivity.class)));
    }
}
