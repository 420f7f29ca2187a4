package com.calderio.colorful.data;

import com.calderio.colorful.beans.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one music list: PlayService appends the scan results to it, and MusicFragment's list
 * adapter shows the same list.
 */
public class MusicControl {
    private static MusicControl instance;
    private final List<Music> musicList = new ArrayList<>();

    private MusicControl() {
    }

    public static synchronized MusicControl getInstance() {
        if (instance == null) {
            instance = new MusicControl();
        }
        return instance;
    }

    public List<Music> getMusicList() {
        return musicList;
    }
}
