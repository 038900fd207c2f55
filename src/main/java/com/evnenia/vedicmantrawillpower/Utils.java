/*
 * Converts between millisecond times, m:ss text and 0 to 100 song bar positions.
 */
package com.evnenia.vedicmantrawillpower;

/**
 * Time and progress conversions for the player's timers and song bar.
 */
public class Utils {

	/**
	 * Formats milliseconds as m:ss, with hours in front from one hour on (h:mm:ss).
	 */
	public static String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / (1000 * 60 * 60);
		long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (milliseconds % (1000 * 60)) / 1000;
		String timer = "";
		if (hours > 0) {
			// Minutes get a leading zero only when hours are shown, so 3725000 ms gives 1:02:05
			// while 65000 ms gives 1:05.
			timer = hours + ":" + (minutes < 10 ? "0" : "");
		}
		return timer + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}

	/**
	 * Current position as a percentage of the total duration.
	 */
	public static double getProgressPercentage(long currentDuration, long totalDuration) {
		// The division is done in doubles, so a zero total gives NaN for a zero position instead
		// of throwing, and an int cast of NaN is 0.
		return ((double) currentDuration / totalDuration) * 100;
	}

	/**
	 * Turns a 0-100 song bar position back into milliseconds of the total duration.
	 */
	public static int progressToTimer(int progress, int totalDuration) {
		return (int) (((double) progress / 100) * totalDuration);
	}
}
