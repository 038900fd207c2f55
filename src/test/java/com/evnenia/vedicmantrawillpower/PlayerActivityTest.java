/*
 * Drives PlayerActivity through its buttons, seek bars, volume keys and activity result, using the
 * 3000 ms songs from the base class. Time passes only when play idles the main looper for a span,
 * which runs the posted progress updates and the shadow player's playback and completion. The
 * play, repeat and shuffle states are checked both through the static fields and through the
 * drawable each button shows.
 */
package com.evnenia.vedicmantrawillpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

public class PlayerActivityTest extends AppTest {

    static void play(long ms) {
        // idleFor moves Robolectric's clock forward and runs everything due in that span, so
        // play(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int icon(PlayerActivity player, int button) {
        // getCreatedFromResId gives the resource id a drawable was loaded from, so icons can be
        // compared as R.drawable ids.
        return shadowOf(((ImageButton) player.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    static String title(PlayerActivity player) {
        return ((TextView) player.findViewById(R.id.txtSongName)).getText().toString();
    }

    @Test
    public void freeSongPlaysWithTimesBarAndPlayPause() throws Exception {
        PlayerActivity player = openPlayer(0, false);
        assertEquals("GAYATRI MANTRA", title(player));
        assertEquals(R.drawable.pause, icon(player, R.id.btnPlay));
        play(1150);
        assertEquals("0:01", ((TextView) player.findViewById(R.id.txtCurrentDuration)).getText().toString());
        assertEquals("0:03", ((TextView) player.findViewById(R.id.txtTotalDuration)).getText().toString());
        SeekBar bar = player.findViewById(R.id.songSeekBar);
        assertEquals(100, bar.getMax());
        // The bar runs from 0 to 100, so about 1150 of 3000 ms is near 38. The delta of 4 leaves
        // room between the bar's last update and the position read now.
        assertEquals(PlayerActivity.mp.getCurrentPosition() * 100.0 / SONG_MS, bar.getProgress(), 4);

        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(PlayerActivity.mp.isPlaying());
        assertEquals(R.drawable.play, icon(player, R.id.btnPlay));
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(PlayerActivity.mp.isPlaying());
        assertEquals(R.drawable.pause, icon(player, R.id.btnPlay));

        // Opening the player again on the playing song does not restart it.
        PlayerActivity again = start(PlayerActivity.class, player.getIntent());
        // A position still at or past 1000 ms shows the second start left the shared static player
        // running rather than starting it over.
        assertTrue(PlayerActivity.mp.getCurrentPosition() >= 1000);
        assertEquals(R.drawable.pause, icon(again, R.id.btnPlay));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() throws Exception {
        // Row 10 is the last of the eleven songs. Buying first gives the player the whole list
        // instead of only the tapped song.
        PlayerActivity player = openPlayer(10, true);
        player.findViewById(R.id.btnNext).performClick();
        // Next from 10 wraps to 0, and Prev from 0 wraps back to 10.
        assertEquals(0, PlayerActivity.currentSongIndex);
        assertEquals("GAYATRI MANTRA", title(player));
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(10, PlayerActivity.currentSongIndex);
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(9, PlayerActivity.currentSongIndex);
        assertTrue(PlayerActivity.mp.isPlaying());
    }

    @Test
    public void repeatAndShuffleButtonsCycleTheirStates() throws Exception {
        PlayerActivity player = openPlayer(0, true);
        // Four taps make one full cycle and end on repeat1 again, the state in which isRepeat is
        // set.
        int[] repeatIcons = {R.drawable.repeat1, R.drawable.repeat2, R.drawable.repeat, R.drawable.repeat1};
        for (int expected : repeatIcons) {
            player.findViewById(R.id.btnRepeat).performClick();
            assertEquals(expected, icon(player, R.id.btnRepeat));
        }
        assertTrue(PlayerActivity.isRepeat);
        player.findViewById(R.id.btnShuffle).performClick();
        assertEquals(R.drawable.shuffle2, icon(player, R.id.btnShuffle));
        assertTrue(PlayerActivity.isShuffle);
        assertFalse(PlayerActivity.isRepeat);
        player.findViewById(R.id.btnShuffle).performClick();
        assertEquals(R.drawable.shuffle, icon(player, R.id.btnShuffle));
        assertFalse(PlayerActivity.isShuffle);
    }

    @Test
    public void endOfTrackFollowsRepeatShuffleAndListEnd() throws Exception {
        PlayerActivity player = openPlayer(3, true);
        // Starting from row 3, waiting 200 ms past the song's length lets the song finish, so the
        // completion handling moves on to 4.
        play(SONG_MS + 200);
        assertEquals("plain: next song", 4, PlayerActivity.currentSongIndex);

        player.findViewById(R.id.btnRepeat).performClick();
        play(SONG_MS + 200);
        assertEquals("repeat one: same song", 4, PlayerActivity.currentSongIndex);
        assertTrue(PlayerActivity.mp.isPlaying());

        player.findViewById(R.id.btnShuffle).performClick();
        play(SONG_MS + 200);
        // Shuffle picks at random, so the test only requires a move away from 4.
        assertTrue("shuffle: another song", PlayerActivity.currentSongIndex != 4);
        player.findViewById(R.id.btnShuffle).performClick();

        player.findViewById(R.id.btnPrev).performClick();
        // Next wraps, so stepping with it always reaches 10. Repeat and shuffle are both off by
        // now, because the shuffle tap cleared repeat.
        while (PlayerActivity.currentSongIndex != 10) {
            player.findViewById(R.id.btnNext).performClick();
        }
        play(SONG_MS + 200);
        assertEquals("last without repeat: stops", 10, PlayerActivity.currentSongIndex);
        assertFalse(PlayerActivity.mp.isPlaying());
        assertEquals(R.drawable.play, icon(player, R.id.btnPlay));

        // Starting from off, two taps go through repeat one to repeat all.
        player.findViewById(R.id.btnRepeat).performClick();
        player.findViewById(R.id.btnRepeat).performClick();
        assertTrue(PlayerActivity.isRepeatFull);
        player.findViewById(R.id.btnNext).performClick();
        // Next then Prev starts song 10 over from its beginning, so its end can be waited for
        // again.
        player.findViewById(R.id.btnPrev).performClick();
        play(SONG_MS + 200);
        assertEquals("last with repeat all: first", 0, PlayerActivity.currentSongIndex);
        assertTrue(PlayerActivity.mp.isPlaying());
    }

    @Test
    public void releasingSongBarSeeksToThatPercentage() throws Exception {
        PlayerActivity player = openPlayer(0, false);
        SeekBar bar = player.findViewById(R.id.songSeekBar);
        player.onStartTrackingTouch(bar);
        bar.setProgress(50);
        // The listener methods are called directly in place of a drag. On release the player seeks
        // to 50% of 3000 ms, which is 1500 ms.
        player.onStopTrackingTouch(bar);
        play(0);
        assertEquals(SONG_MS / 2, PlayerActivity.mp.getCurrentPosition());
    }

    @Test
    public void volumeSliderAndKeysSetMusicStream() throws Exception {
        PlayerActivity player = openPlayer(0, false);
        AudioManager am = (AudioManager) player.getSystemService(android.content.Context.AUDIO_SERVICE);
        SeekBar volume = player.findViewById(R.id.volumeSeekBar);
        // The bar's range is the music stream's own maximum, so one bar step is one volume step.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(3);
        assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The key handler consumes the key and raises the stream one step, from 3 to 4. Volume
        // down then brings the bar back to 3 as well.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, volume.getProgress());
    }

    @Test
    public void resultCode100PlaysTheChosenSong() throws Exception {
        PlayerActivity player = openPlayer(0, true);
        // Result code 100 makes the player take songIndex from the extras and play that song, here
        // song 6.
        player.onActivityResult(1, 100, new Intent().putExtra("songIndex", 6));
        assertEquals(6, PlayerActivity.currentSongIndex);
        assertEquals("SARASWATI MANTRA FOR FOCUS", title(player));
        assertTrue(PlayerActivity.mp.isPlaying());
    }

    @Test
    public void detailAndInfoButtonsOpenTheirPages() throws Exception {
        PlayerActivity player = openPlayer(0, false);
        player.findViewById(R.id.btnPlayer).performClick();
        assertEquals(DetailView.class.getName(), startedBy(player).getComponent().getClassName());
        player.findViewById(R.id.btnInfo).performClick();
        assertEquals(InfoActivity.class.getName(), startedBy(player).getComponent().getClassName());
    }
}
