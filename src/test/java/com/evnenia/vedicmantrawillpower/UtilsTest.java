/*
 * Checks the Utils conversions at their edges.
 */
package com.evnenia.vedicmantrawillpower;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void timerShowsHoursFromOneHourOnWithPaddedMinutes() {
        assertEquals("0:00", Utils.milliSecondsToTimer(0));
        assertEquals("1:05", Utils.milliSecondsToTimer(65000));
        // 3599999 ms is one millisecond short of an hour, so no hour part appears, and the seconds
        // are truncated to 59:59, not rounded.
        assertEquals("59:59", Utils.milliSecondsToTimer(3599999));
        assertEquals("1:02:05", Utils.milliSecondsToTimer(3725000));
    }

    @Test
    public void barPositionAndTimeConvertBothWays() {
        assertEquals(25, (int) Utils.getProgressPercentage(45000, 180000));
        // 0 of 0 gives NaN, which the int cast turns into 0.
        assertEquals(0, (int) Utils.getProgressPercentage(0, 0));
        assertEquals(45000, Utils.progressToTimer(25, 180000));
    }
}
