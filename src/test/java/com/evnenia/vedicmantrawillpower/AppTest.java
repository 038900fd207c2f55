/*
 * Base for the Robolectric screen tests. Each test starts with PlayerActivity's static player
 * state cleared and with ShadowMediaPlayer knowing every raw song as 3000 ms long. The static
 * helpers act as a user would: they open the song list, tap rows, answer the buy dialog and start
 * whichever screen the last one asked for. After each step they idle the main looper so posted
 * work runs before the test asserts.
 */
package com.evnenia.vedicmantrawillpower;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.evnenia.vedicmantrawillpower.util.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts screens the way the app does, from the launcher's list. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The length of every song. Tests wait SONG_MS plus a margin to get past the end of a track.
     */
    static final int SONG_MS = 3000;

    @Before
    public void resetAppAndRegisterSongs() {
        // The app keeps its player state in statics, which outlive one test in Robolectric.
        PlayerActivity.mp = null;
        PlayerActivity.currentSongIndex = 0;
        PlayerActivity.selected = false;
        PlayerActivity.isRepeat = PlayerActivity.isRepeatFull = PlayerActivity.isShuffle = false;
        // Drops any update task an earlier test left posted on the shared handler, so it cannot
        // fire into this test.
        PlayerActivity.mHandler.removeCallbacks(PlayerActivity.mUpdateTimeTask);
        // The phone's decoder: the media info of each song's android.resource URI.
        for (int n = 1; n <= 11; n++) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("song" + n, "raw", "com.evnenia.vedicmantrawillpower");
            Uri uri = Uri.parse("android.resource://com.evnenia.vedicmantrawillpower/" + id);
            // ShadowMediaPlayer gives a duration only to a DataSource it has media info for, so
            // each of song1 to song11 is registered under its resource URI.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        }
    }

    static SongSelectionActivity launchList() throws InterruptedException {
        SongSelectionActivity list = Robolectric.buildActivity(SongSelectionActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        // Waits up to 500 times for 10 ms, about five seconds, because the adapter is set only
        // after setup has returned. Each pass idles the main looper so that posted results run.
        for (int i = 0; i < 500 && listView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("songs never loaded", listView.getAdapter());
        return list;
    }

    static void tapRow(SongSelectionActivity list, int row) {
        ListView listView = list.findViewById(R.id.listView1);
        listView.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a locked row and answers Yes in the buy dialog, the billing stand-in set to the given answer. */
    static void buy(SongSelectionActivity list, int storeAnswer) {
        IabHelper.setStoreAnswer(storeAnswer);
        tapRow(list, 1);
        buyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog buyDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static Intent startedBy(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each intent can be read once,
        // and null means nothing new was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the player on a list row, buying the full version first when asked. */
    static PlayerActivity openPlayer(int row, boolean purchased) throws InterruptedException {
        SongSelectionActivity list = launchList();
        if (purchased) {
            buy(list, IabHelper.BILLING_RESPONSE_RESULT_OK);
        }
        tapRow(list, row);
        return start(PlayerActivity.class, startedBy(list));
    }
}
