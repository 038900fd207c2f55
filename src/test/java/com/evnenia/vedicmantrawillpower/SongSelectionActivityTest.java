/*
 * Covers the song list: its eleven rows, upper-case titles and buttons, what free and locked rows
 * do, and how a purchase answer unlocks every row and hides the ad on all four screens. Purchases
 * go through IabHelper.setStoreAnswer by way of the base class's buy. They are read back from the
 * FULL_PURCHASE key in the default shared preferences.
 */
package com.evnenia.vedicmantrawillpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnenia.vedicmantrawillpower.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SongSelectionActivityTest extends AppTest {

    @Test
    public void listShowsEveryTitleUpperCasedWithAdAndButtons() throws Exception {
        SongSelectionActivity list = launchList();
        // The first dialog shown is the loading progress dialog. Once the adapter is set, the
        // latest dialog, that same progress dialog, is no longer showing.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView listView = list.findViewById(R.id.listView1);
        assertEquals(11, listView.getAdapter().getCount());
        StringBuilder shown = new StringBuilder();
        for (int row = 0; row < 11; row++) {
            // getView with a null convertView inflates a fresh row, so rows can be checked without
            // the list laying them out.
            TextView name = listView.getAdapter().getView(row, null, listView).findViewById(R.id.txtName);
            // A typeface other than the default shows that the rows use a loaded font.
            assertTrue(name.getTypeface() != Typeface.DEFAULT);
            shown.append(name.getText()).append('\n');
        }
        System.out.print("The list shows:\n" + shown);
        assertTrue(shown.toString().startsWith("GAYATRI MANTRA\n"));
        assertTrue(shown.toString().endsWith("\nSHANTI MANTRA FOR PEACE\n"));
        assertEquals("Ad", ((TextView) list.findViewById(R.id.ad)).getText().toString());

        list.findViewById(R.id.btnInfo).performClick();
        assertEquals(InfoActivity.class.getName(), startedBy(list).getComponent().getClassName());
        list.findViewById(R.id.btnPlayer).performClick();
        assertEquals(DetailView.class.getName(), startedBy(list).getComponent().getClassName());
    }

    @Test
    public void freeRowOpensPlayerWithThatSongOnlyAndHighlightsIt() throws Exception {
        SongSelectionActivity list = launchList();
        tapRow(list, 0);
        Intent intent = startedBy(list);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // A free row gives the player a list holding only the tapped song.
        assertEquals(1, PlayerActivity.songItems.size());
        start(PlayerActivity.class, intent);
        assertTrue(PlayerActivity.mp.isPlaying());

        ListView listView = list.findViewById(R.id.listView1);
        // A row rebuilt after the player has started shows the highlight colours for the playing
        // song, while row 1 keeps white text.
        View row0 = listView.getAdapter().getView(0, null, listView);
        assertEquals(Color.parseColor("#3a1922"), ((ColorDrawable) row0.getBackground()).getColor());
        assertEquals(Color.parseColor("#f29400"), ((TextView) row0.findViewById(R.id.txtName)).getCurrentTextColor());
        View row1 = listView.getAdapter().getView(1, null, listView);
        assertEquals(Color.WHITE, ((TextView) row1.findViewById(R.id.txtName)).getCurrentTextColor());
    }

    @Test
    public void lockedRowAsksToBuyAndStandInAnswersUnpaid() throws Exception {
        SongSelectionActivity list = launchList();
        tapRow(list, 4);
        assertEquals("Click to Buy Songs", shadowOf(buyDialog()).getTitle().toString());
        // The negative button closes the dialog and starts nothing.
        buyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(buyDialog().isShowing());
        assertNull(startedBy(list));

        tapRow(list, 4);
        // With no setStoreAnswer call, the purchase flow answers user canceled. Nothing is saved,
        // so the row stays locked and brings the buy dialog back.
        buyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(list).getString("FULL_PURCHASE", ""));
        tapRow(list, 4);
        assertNull(startedBy(list));
        assertTrue(buyDialog().isShowing());
    }

    @Test
    public void purchaseUnlocksEveryRowAndHidesAds() throws Exception {
        assertUnlocksAfter(IabHelper.BILLING_RESPONSE_RESULT_OK);
    }

    @Test
    public void alreadyOwnedUnlocksEveryRowAndHidesAds() throws Exception {
        assertUnlocksAfter(IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
    }

    /**
     * An OK answer and an already-owned answer must save the purchase in the same way.
     */
    private void assertUnlocksAfter(int storeAnswer) throws Exception {
        SongSelectionActivity list = launchList();
        buy(list, storeAnswer);
        assertEquals("fullpurchase", PreferenceManager.getDefaultSharedPreferences(list).getString("FULL_PURCHASE", ""));

        tapRow(list, 4);
        Intent intent = startedBy(list);
        // A purchased row passes its own index as currentSongIndex, and the player gets all eleven
        // songs.
        assertEquals(4, intent.getIntExtra("currentSongIndex", -1));
        assertEquals(11, PlayerActivity.songItems.size());
        for (Class<? extends Activity> screen : new Class[] {SongSelectionActivity.class, PlayerActivity.class, DetailView.class, InfoActivity.class}) {
            // Only the player needs the row's intent, and the other screens start from an empty
            // one. Each screen must hide its ad view once the purchase is saved.
            Activity activity = start(screen, screen == PlayerActivity.class ? intent : new Intent());
            assertEquals(screen.getName(), View.GONE, activity.findViewById(R.id.ad).getVisibility());
        }
    }
}
