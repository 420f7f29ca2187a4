/*
 * Converts between milliseconds, "mm:ss" text and a 0..100 progress scaled against the Music
 * duration.
 */
package com.calderio.colorful.utils;

import com.calderio.colorful.beans.Music;

import java.util.Locale;

/**
 * Play time and the 0..100 progress bar of the music page.
 */
public class TimeUtil {
    /**
     * 83000 ms gives "01:23".
     */
    public static String ms2TimeFormat(long ms) {
        // Minutes are not wrapped at an hour: 3725000 ms gives "62:05".
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static long progress2Ms(int progress, Music music) {
        if (music == null) return 0;
        // Multiplying before dividing keeps precision: duration 200000 at progress 37 gives 74000.
        return music.getDuration() * progress / 100;
    }

    public static int calcProgress(long ms, Music music) {
        // A zero or negative duration returns 0 rather than dividing by it.
        if (music == null || music.getDuration() <= 0) return 0;
        return (int) (ms * 100 / music.getDuration());
    }
}
