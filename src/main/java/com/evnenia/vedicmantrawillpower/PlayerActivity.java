/*
 * Plays audio tracks stored as raw resources, listed in the shared static songItems, and runs a
 * player screen with play/pause, next/previous, repeat, shuffle, a seek bar and a volume slider.
 * onCreate reads the purchase preference to decide whether ads load, places every widget by
 * scaling fixed coordinates to the screen size, wires the controls, and then starts the track
 * whose index arrives in the launching intent. playSong reloads the one static MediaPlayer and
 * schedules mUpdateTimeTask, which reposts itself on mHandler every 100 ms to refresh the times
 * and the seek bar. onCompletion chooses what plays next from the repeat and shuffle flags. The
 * player, list, views and flags are static, so they outlive a single activity instance.
 */
package com.evnenia.vedicmantrawillpower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class PlayerActivity extends Activity implements
		OnCompletionListener, OnSeekBarChangeListener {

	ImageButton btnPlay;
	ImageButton btnNext;
	ImageButton btnPrev;
	ImageButton btnRepeat;
	ImageButton btnShuffle;

	/**
	 * These views are static because mUpdateTimeTask is a static Runnable and can reach only
	 * static fields; each onCreate points them at the new layout's widgets.
	 */
	static SeekBar songProgressBar;
	static SeekBar volumeProgressBar;
	static TextView txtSongName;
	static TextView txtTotalDuration;
	ImageView imgVolume;
	static TextView txtCurrentDuration;
	/**
	 * A single player is shared by every instance of this activity and is created in onCreate only
	 * when none exists yet, so a track keeps playing across screen recreation.
	 */
	public static MediaPlayer mp;
	/**
	 * Applied to the volume slider in onCreate; it replaces the slider position that was taken
	 * from the current stream volume.
	 */
	public static int volumeProgress;
	AudioManager am;
	/**
	 * Set by playSong only after a track has started, so a failed load leaves the previous index
	 * in place.
	 */
	public static int currentSongIndex;
	public static int selectedRow;
	Timer myTimer;
	public static Typeface myTypeface;
	static boolean isShuffle = false;
	/**
	 * isRepeat replays one track and isRepeatFull wraps from the last track to the first; the
	 * repeat button keeps at most one of them true.
	 */
	static boolean isRepeat = false;
	static boolean isRepeatFull = false;
	static boolean selected = false; // whether a song is selected from song list
										// or not
	public static ArrayList<SongItem> songItems = new ArrayList<SongItem>();
	// Handler to update UI timer, progress bar etc,.
	public static Handler mHandler = new Handler();
	public static Handler updateQuoteHandler = new Handler();
	String purchase;
	/**
	 * Holds its default false unless assigned elsewhere; onCreate reads it when choosing the ad
	 * view's visibility.
	 */
	boolean set;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.player);

		am = (AudioManager) getSystemService(AUDIO_SERVICE);
		AdView adview = (AdView) findViewById(R.id.ad);

		// Stores the default preferences in SongSelectionActivity's static field, so code reading
		// that field gets this instance.
		SongSelectionActivity.preferences = PreferenceManager
				.getDefaultSharedPreferences(PlayerActivity.this);

		// Returns "" when the key is missing, so ads load unless exactly "fullpurchase" is stored.
		purchase = SongSelectionActivity.preferences.getString("FULL_PURCHASE", "");

		/* display ads if full purchase not done */
		if (!purchase.equals("fullpurchase")) {
			AdRequest adRequest = new AdRequest();
			adview.loadAd(adRequest);
		} else {
			// With set at false, this sets the ad view to GONE, so it takes no space in the
			// layout.
			findViewById(R.id.ad).setVisibility(set ? View.VISIBLE : View.GONE);

		}

		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		int screenheight = d.getHeight();
		int screenwidth = d.getWidth();

		// Kept in a static field so it stays reachable after this instance is gone; it is loaded
		// again on each onCreate.
		myTypeface = Typeface.createFromAsset(getAssets(), "bodonixt.ttf");

		LayoutParams lpLblSongDisplay = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpLblSongDisplay.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		lpLblSongDisplay.width = LayoutParams.WRAP_CONTENT;
		lpLblSongDisplay.height = LayoutParams.WRAP_CONTENT;
		// Positions are given against a 320 x 480 reference and scaled by integer division, e.g. a
		// height of 800 gives 51 * 800 / 480 = 85 px. These params are replaced later in onCreate
		// by lpLblSongName.
		lpLblSongDisplay.topMargin = (51 * screenheight) / 480;
		txtSongName = (TextView) findViewById(R.id.txtSongName);
		txtSongName.setLayoutParams(lpLblSongDisplay);
		// Text size in pixels: 5% of the screen width, e.g. 480 px wide gives 24 px text.
		txtSongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (5 * screenwidth) / 100);
		imgVolume = (ImageView) findViewById(R.id.imageView3);
		txtTotalDuration = (TextView) findViewById(R.id.txtTotalDuration);
		txtCurrentDuration = (TextView) findViewById(R.id.txtCurrentDuration);
		ImageButton btnInfo = (ImageButton) findViewById(R.id.btnInfo);
		ImageButton btnDetaiView = (ImageButton) findViewById(R.id.btnPlayer);
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrev = (ImageButton) findViewById(R.id.btnPrev);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);
		btnShuffle = (ImageButton) findViewById(R.id.btnShuffle);
		songProgressBar = (SeekBar) findViewById(R.id.songSeekBar);
		volumeProgressBar = (SeekBar) findViewById(R.id.volumeSeekBar);

		// Read before the layout code; the slider maximum equals the music stream's maximum index,
		// so each slider step is exactly one volume step.
		final int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Only a screen exactly 320 px high takes this set of coordinates; every other height,
		// larger or smaller, uses the else branch.
		if (screenheight == 320) {
			LayoutParams lpBtnDetaiView = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpBtnDetaiView.width = LayoutParams.WRAP_CONTENT;
			lpBtnDetaiView.height = LayoutParams.WRAP_CONTENT;
			lpBtnDetaiView.leftMargin = (37 * screenwidth) / 320;
			lpBtnDetaiView.topMargin = (387 * screenheight) / 480;
			btnDetaiView.setLayoutParams(lpBtnDetaiView);
			btnDetaiView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(PlayerActivity.this,
							DetailView.class);

					startActivity(i);
				}
			});

			LayoutParams lpBtnInfo = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpBtnInfo.width = LayoutParams.WRAP_CONTENT;
			lpBtnInfo.height = LayoutParams.WRAP_CONTENT;
			lpBtnInfo.leftMargin = (252 * screenwidth) / 320;
			lpBtnInfo.topMargin = (387 * screenheight) / 480;
			btnInfo.setLayoutParams(lpBtnInfo);
			btnInfo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(PlayerActivity.this,
							InfoActivity.class);

					startActivity(i);
				}
			});

			LayoutParams lpButtonPlay = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpButtonPlay.width = LayoutParams.WRAP_CONTENT;
			lpButtonPlay.height = LayoutParams.WRAP_CONTENT;
			// Same scaling as everywhere else: left margins are in 1/320 of the width, top margins
			// in 1/480 of the height, e.g. on 240 x 320 the play button sits at 99, 226.
			lpButtonPlay.topMargin = (340 * screenheight) / 480;
			lpButtonPlay.leftMargin = (132 * screenwidth) / 320;
			btnPlay.setLayoutParams(lpButtonPlay);

			LayoutParams lpButtonNext = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpButtonNext.width = LayoutParams.WRAP_CONTENT;
			lpButtonNext.height = LayoutParams.WRAP_CONTENT;
			lpButtonNext.topMargin = (350 * screenheight) / 480;
			lpButtonNext.leftMargin = (192 * screenwidth) / 320;
			btnNext.setLayoutParams(lpButtonNext);

			LayoutParams lpButtonPrev = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpButtonPrev.width = LayoutParams.WRAP_CONTENT;
			lpButtonPrev.height = LayoutParams.WRAP_CONTENT;
			lpButtonPrev.topMargin = (350 * screenheight) / 480;
			lpButtonPrev.leftMargin = (100 * screenwidth) / 320;
			btnPrev.setLayoutParams(lpButtonPrev);

			LayoutParams lpVolume = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lpVolume.width = LayoutParams.WRAP_CONTENT;
			lpVolume.height = LayoutParams.WRAP_CONTENT;
			lpVolume.topMargin = (400 * screenheight) / 480;
			lpVolume.leftMargin = (78 * screenwidth) / 320;
			imgVolume.setLayoutParams(lpVolume);

			LayoutParams lpVolumeSlider = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Slider widths scale as well, so the bar spans the same share of the screen whatever
			// its width.
			lpVolumeSlider.width = (148 * screenwidth) / 320;
			lpVolumeSlider.height = LayoutParams.WRAP_CONTENT;
			lpVolumeSlider.topMargin = (401 * screenheight) / 480;
			lpVolumeSlider.leftMargin = (96 * screenwidth) / 320;
			volumeProgressBar.setLayoutParams(lpVolumeSlider);

			LayoutParams lpCurrentDuration = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpCurrentDuration.width = LayoutParams.WRAP_CONTENT;
			lpCurrentDuration.height = LayoutParams.WRAP_CONTENT;
			lpCurrentDuration.topMargin = (43 * screenheight) / 480;
			lpCurrentDuration.leftMargin = (30 * screenwidth) / 320;
			txtCurrentDuration.setLayoutParams(lpCurrentDuration);

			LayoutParams lpTotalDuration = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpTotalDuration.width = LayoutParams.WRAP_CONTENT;
			lpTotalDuration.height = LayoutParams.WRAP_CONTENT;
			lpTotalDuration.topMargin = (43 * screenheight) / 480;
			lpTotalDuration.leftMargin = (256 * screenwidth) / 320;

			txtTotalDuration.setLayoutParams(lpTotalDuration);

			LayoutParams lpSongProgression = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpSongProgression.width = (190 * screenwidth) / 320;
			lpSongProgression.height = LayoutParams.WRAP_CONTENT;
			lpSongProgression.topMargin = (52 * screenheight) / 480;
			lpSongProgression.leftMargin = (65 * screenwidth) / 320;
			songProgressBar.setLayoutParams(lpSongProgression);

		} else {

			// Same controls as the branch above, with slightly different offsets; the detail and
			// info buttons open the same activities.
			LayoutParams lpBtnDetaiView = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpBtnDetaiView.width = LayoutParams.WRAP_CONTENT;
			lpBtnDetaiView.height = LayoutParams.WRAP_CONTENT;
			lpBtnDetaiView.leftMargin = (37 * screenwidth) / 320;
			lpBtnDetaiView.topMargin = (397 * screenheight) / 480;
			btnDetaiView.setLayoutParams(lpBtnDetaiView);
			btnDetaiView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(PlayerActivity.this,
							DetailView.class);

					startActivity(i);
				}
			});

			LayoutParams lpBtnInfo = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpBtnInfo.width = LayoutParams.WRAP_CONTENT;
			lpBtnInfo.height = LayoutParams.WRAP_CONTENT;
			lpBtnInfo.leftMargin = (252 * screenwidth) / 320;
			lpBtnInfo.topMargin = (397 * screenheight) / 480;
			btnInfo.setLayoutParams(lpBtnInfo);
			btnInfo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(PlayerActivity.this,
							InfoActivity.class);

					startActivity(i);
				}
			});

			LayoutParams lpButtonPlay = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpButtonPlay.width = LayoutParams.WRAP_CONTENT;
			lpButtonPlay.height = LayoutParams.WRAP_CONTENT;
			lpButtonPlay.topMargin = (335 * screenheight) / 480;
			lpButtonPlay.leftMargin = (127 * screenwidth) / 320;
			btnPlay.setLayoutParams(lpButtonPlay);

			LayoutParams lpButtonNext = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpButtonNext.width = LayoutParams.WRAP_CONTENT;
			lpButtonNext.height = LayoutParams.WRAP_CONTENT;
			lpButtonNext.topMargin = (356 * screenheight) / 480;
			lpButtonNext.leftMargin = (210 * screenwidth) / 320;
			btnNext.setLayoutParams(lpButtonNext);

			LayoutParams lpButtonPrev = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpButtonPrev.width = LayoutParams.WRAP_CONTENT;
			lpButtonPrev.height = LayoutParams.WRAP_CONTENT;
			lpButtonPrev.topMargin = (356 * screenheight) / 480;
			lpButtonPrev.leftMargin = (75 * screenwidth) / 320;
			btnPrev.setLayoutParams(lpButtonPrev);

			LayoutParams lpVolume = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lpVolume.width = LayoutParams.WRAP_CONTENT;
			lpVolume.height = LayoutParams.WRAP_CONTENT;
			lpVolume.topMargin = (406 * screenheight) / 480;
			lpVolume.leftMargin = (78 * screenwidth) / 320;
			imgVolume.setLayoutParams(lpVolume);

			LayoutParams lpVolumeSlider = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpVolumeSlider.width = (149 * screenwidth) / 320;
			lpVolumeSlider.height = LayoutParams.WRAP_CONTENT;
			lpVolumeSlider.topMargin = (404 * screenheight) / 480;
			lpVolumeSlider.leftMargin = (98 * screenwidth) / 320;
			volumeProgressBar.setLayoutParams(lpVolumeSlider);

			LayoutParams lpCurrentDuration = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpCurrentDuration.width = LayoutParams.WRAP_CONTENT;
			lpCurrentDuration.height = LayoutParams.WRAP_CONTENT;
			lpCurrentDuration.topMargin = (54 * screenheight) / 480;
			lpCurrentDuration.leftMargin = (30 * screenwidth) / 320;
			txtCurrentDuration.setLayoutParams(lpCurrentDuration);

			LayoutParams lpTotalDuration = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpTotalDuration.width = LayoutParams.WRAP_CONTENT;
			lpTotalDuration.height = LayoutParams.WRAP_CONTENT;
			lpTotalDuration.topMargin = (54 * screenheight) / 480;
			lpTotalDuration.leftMargin = (258 * screenwidth) / 320;

			txtTotalDuration.setLayoutParams(lpTotalDuration);

			LayoutParams lpSongProgression = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpSongProgression.width = (190 * screenwidth) / 320;
			lpSongProgression.height = LayoutParams.WRAP_CONTENT;
			lpSongProgression.topMargin = (54 * screenheight) / 480;
			lpSongProgression.leftMargin = (65 * screenwidth) / 320;
			songProgressBar.setLayoutParams(lpSongProgression);
		}

		// Overrides the earlier song-name params: a small top gap, 32/320 of the width kept free
		// on each side, and horizontal centring.
		LayoutParams lpLblSongName = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpLblSongName.width = LayoutParams.WRAP_CONTENT;
		lpLblSongName.height = LayoutParams.WRAP_CONTENT;
		lpLblSongName.topMargin = (4 * screenheight) / 480;
		lpLblSongName.leftMargin = (32 * screenwidth) / 320;
		lpLblSongName.rightMargin = (32 * screenwidth) / 320;
		lpLblSongName.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		txtSongName.setLayoutParams(lpLblSongName);

		volumeProgressBar.setMax(maxVolume);
		// The volume listener is attached only further down, so neither of these setProgress calls
		// changes the stream volume.
		volumeProgressBar.setProgress(curVolume);

		// Returning to the screen while a track plays shows the pause icon; playSong below then
		// sees the same index and leaves playback running.
		if (mp == null) {
			mp = new MediaPlayer();
		} else if (mp.isPlaying()) {
			btnPlay.setImageResource(R.drawable.pause);
		}

		volumeProgressBar.setProgress(volumeProgress);
		// Falls back to index 0 when the intent carries no "currentSongIndex" extra; songItems
		// must already hold that index.
		playSong(getIntent().getIntExtra("currentSongIndex", 0));

		// The activity itself handles seek bar touches; see onStartTrackingTouch and
		// onStopTrackingTouch.
		songProgressBar.setOnSeekBarChangeListener(this);

		volumeProgressBar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromTouch) {
						// Fires for drags and also for programmatic setProgress, which is how
						// onKeyDown changes the volume; flag 0 asks for no system volume panel.
						am.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
								0);
					}
				});

		// Registered on the shared player on each onCreate, so completion callbacks go to the
		// newest instance.
		mp.setOnCompletionListener(this);

		// event handler for play button click listener
		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// check for already playing
				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();
						// changing button image to play button
						btnPlay.setImageResource(R.drawable.play);
					}

				} else {
					// resume song
					if (mp != null) {
						mp.start();
						// changing button image to pause button
						btnPlay.setImageResource(R.drawable.pause);
					}

				}

			}
		});

		// event handler for next button click listener
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// check if next song is there or not
				if (currentSongIndex < (songItems.size() - 1)) {
					playSong(currentSongIndex + 1);

				} else {
					// play first song
					playSong(0);
				}

			}
		});

		// event handler for previous button click listener
		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Wraps the other way: from index 0 it plays size() - 1, e.g. index 4 of 5. This
				// needs a non-empty list, since -1 is not a valid index.
				if (currentSongIndex > 0) {
					playSong(currentSongIndex - 1);

				} else {
					// play last song
					playSong(songItems.size() - 1);
				}

			}
		});

		// event handler for repeat button click listener
		btnRepeat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// check for repeat flag and switch it
				if (isRepeat) {
					isRepeat = false;
					isRepeatFull = true;

					btnRepeat.setImageResource(R.drawable.repeat2);
				} else if (isRepeatFull) {
					isRepeat = false;
					isRepeatFull = false;
					btnRepeat.setImageResource(R.drawable.repeat);
				} else {
					isRepeat = true;
					isRepeatFull = false;
					btnRepeat.setImageResource(R.drawable.repeat1);
				}

			}
		});

		// event handler for shuffle button click listener
		btnShuffle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// check for shuffle flag and switch it
				if (isShuffle) {
					isShuffle = false;

					btnShuffle.setImageResource(R.drawable.shuffle);
				} else {
					// Clearing single repeat matters because onCompletion checks isRepeat before
					// isShuffle, and it would otherwise override shuffle; the repeat icon follows.
					isShuffle = true;
					isRepeat = false;
					btnRepeat.setImageResource(isRepeatFull ? R.drawable.repeat2 : R.drawable.repeat);

					btnShuffle.setImageResource(R.drawable.shuffle2);
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// check for the results
		if (resultCode == 100) {

			// Result code 100 carries the chosen index in the "songIndex" extra; playSong sets
			// currentSongIndex once the song starts.
			playSong(data.getExtras().getInt("songIndex"));
		}
	}

	/**
	 * Volume keys move the slider by one step instead of the system volume. setProgress clamps to
	 * 0..max, and the slider listener then sets the stream volume. Returning true consumes the
	 * key; other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean Pressed = true;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			int index = volumeProgressBar.getProgress();
			volumeProgressBar.setProgress(index + 1);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			int index = volumeProgressBar.getProgress();
			volumeProgressBar.setProgress(index - 1);
		} else
			Pressed = super.onKeyDown(keyCode, event);
		return Pressed;
	}

	/**
	 * Function to play a mantra
	 * */
	public void playSong(int songIndex) {

		// Precondition: songIndex is a valid position in songItems, since get throws on any other
		// value and that exception is not caught. When that track is already playing, only its
		// title is refreshed and playback is not restarted.
		if (songIndex == currentSongIndex && mp.isPlaying()) {
			txtSongName.setText(songItems.get(songIndex).SongName);
		} else {
			try {
				// Reset returns the shared player to idle, so a new data source can be set
				// whatever state the last track left it in.
				mp.reset();
				// The track is found by its FileName among raw resources; getIdentifier returns 0
				// when no resource has that name.
				int resID = getResources().getIdentifier(
						songItems.get(songIndex).FileName, "raw",
						getPackageName());
				String uriPath = "android.resource://com.evnenia.vedicmantrawillpower/";
				uriPath += resID;
				Uri uri = Uri.parse(uriPath);
				mp.setDataSource(this, uri);
				// Synchronous prepare blocks until the resource is ready, so start can follow
				// directly.
				mp.prepare();
				mp.start();
				// State and UI change only after start succeeds; any of the caught exceptions
				// skips them and shows a toast instead.
				selected = true;
				selectedRow = songIndex;
				currentSongIndex = songIndex;
				// Makes the list screen's adapter redraw with selectedRow, so it can mark the row
				// now playing.
				SongSelectionActivity.adapter.notifyDataSetChanged();
				txtSongName.setText(songItems.get(songIndex).SongName
						.toUpperCase());
				btnPlay.setImageResource(R.drawable.pause);

				// set Progress bar values
				songProgressBar.setProgress(0);
				// The bar runs 0 to 100; mUpdateTimeTask writes each value through setProgress,
				// which clamps anything outside that range.
				songProgressBar.setMax(100);

				// Updating progress bar
				updateProgressBar();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to play this mantra", Toast.LENGTH_SHORT).show();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to play this mantra", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Unable to play this mantra", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {

		// The first refresh runs 100 ms later; from then on the task reposts itself.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Runnable that refreshes the timers and the progress bar
	 * */
	public static Runnable mUpdateTimeTask = new Runnable() {
		// Reads the shared player's duration and position in milliseconds, writes both as timer
		// text, and sets the bar from their ratio through Utils. It reposts itself, so it keeps
		// running until removeCallbacks takes it off mHandler.
		public void run() {

			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			// Displaying Total Duration time
			txtTotalDuration.setText("" + Utils.milliSecondsToTimer(totalDuration));

			// Displaying time completed playing
			txtCurrentDuration.setText(""
					+ Utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = (int) (Utils.getProgressPercentage(currentDuration,
					totalDuration));
			// Stays between 0 and 100 because setProgress clamps.
			songProgressBar.setProgress(progress);

			// Running this again after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// Stops the periodic refresh while the thumb is dragged, so the task does not move it back
		// to the playback position.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress handler
	 * */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Removes any pending refresh again, so only the one started below keeps running.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		// Utils.progressToTimer turns the bar value and the total length into a position in
		// milliseconds for seekTo.
		int currentPosition = Utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	/**
	 * On Song Playing completed if repeat is ON play same song again if shuffle
	 * is ON play random song
	 * */
	@Override
	public void onCompletion(MediaPlayer arg0) {

		// check for repeat is ON or OFF
		if (isRepeat) {

			// Repeat one is checked first, so it wins over shuffle. playSong reloads the track
			// because the finished player is no longer playing.
			playSong(currentSongIndex);
		} else if (isShuffle) {
			// shuffle is on - play a random song
			int selectedSongIndex = currentSongIndex;
			Random rand = new Random();

			while (selectedSongIndex == currentSongIndex && songItems.size() > 1) {
				selectedSongIndex = rand.nextInt(songItems.size());
			}

			playSong(selectedSongIndex);
		} else {
			// no repeat or shuffle ON - play next song
			if (currentSongIndex < (songItems.size() - 1)) {
				playSong(currentSongIndex + 1);

			} else if (isRepeatFull) {
				playSong(0);
			} else if (mp != null) {
				mp.pause();
				btnPlay.setImageResource(R.drawable.play);
			}

		}
	}
}
