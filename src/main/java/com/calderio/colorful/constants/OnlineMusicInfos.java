/*
 * Lists six online music sites in three parallel static maps that share one integer site id, so a
 * caller finds the name string, icon and address of the same site by that id.
 */
package com.calderio.colorful.constants;

import com.calderio.colorful.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The online music sites of the online music page, keyed by site id: name, icon and address.
 */
public final class OnlineMusicInfos {
    /**
     * LinkedHashMap keeps insertion order, so iterating any of the three maps yields ids 0 to 5 in
     * the order the static block adds them.
     */
    public static final Map<Integer, Integer> stringIdMap = new LinkedHashMap<>();
    public static final Map<Integer, Integer> iconIdMap = new LinkedHashMap<>();
    public static final Map<Integer, String> urlMap = new LinkedHashMap<>();

    static {
        put(0, R.string.online_music_qq, R.drawable.ic_online_music_qq, "https://www.vendor.example/online-music/qq/");
        put(1, R.string.online_music_netease, R.drawable.ic_online_music_netease, "https://www.vendor.example/online-music/netease/");
        put(2, R.string.online_music_kugou, R.drawable.ic_online_music_kugou, "https://www.vendor.example/online-music/kugou/");
        put(3, R.string.online_music_kuwo, R.drawable.ic_online_music_kuwo, "https://www.vendor.example/online-music/kuwo/");
        put(4, R.string.online_music_migu, R.drawable.ic_online_music_migu, "https://www.vendor.example/online-music/migu/");
        put(5, R.string.online_music_ximalaya, R.drawable.ic_online_music_ximalaya, "https://www.vendor.example/online-music/ximalaya/");
    }

    private OnlineMusicInfos() {
    }

    /**
     * Writes all three maps together so they hold the same ids; reusing an id replaces its entry
     * in each map.
     */
    private static void put(int id, int stringId, int iconId, String url) {
        stringIdMap.put(id, stringId);
        iconIdMap.put(id, iconId);
        urlMap.put(id, url);
    }
}
