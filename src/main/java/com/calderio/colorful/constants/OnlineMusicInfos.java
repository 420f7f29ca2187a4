package com.calderio.colorful.constants;

import com.calderio.colorful.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The online music sites of the online music page, keyed by site id: name, icon and address.
 */
public final class OnlineMusicInfos {
    public static final Map<Integer, Integer> stringIdMap = new LinkedHashMap<>();
    public static final Map<Integer, Integer> iconIdMap = new LinkedHashMap<>();
    public static final Map<Integer, String> urlMap = new LinkedHashMap<>();

    static {
        put(0, R.string.online_music_qq, R.drawable.ic_online_music_qq, "https://y.qq.com/");
        put(1, R.string.online_music_netease, R.drawable.ic_online_music_netease, "https://music.163.com/");
        put(2, R.string.online_music_kugou, R.drawable.ic_online_music_kugou, "https://www.kugou.com/");
        put(3, R.string.online_music_kuwo, R.drawable.ic_online_music_kuwo, "https://www.kuwo.cn/");
        put(4, R.string.online_music_migu, R.drawable.ic_online_music_migu, "https://music.migu.cn/");
        put(5, R.string.online_music_ximalaya, R.drawable.ic_online_music_ximalaya, "https://www.ximalaya.com/");
    }

    private OnlineMusicInfos() {
    }

    private static void put(int id, int stringId, int iconId, String url) {
        stringIdMap.put(id, stringId);
        iconIdMap.put(id, iconId);
        urlMap.put(id, url);
    }
}
