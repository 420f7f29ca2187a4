/*
 * Shows the online music sites in a draggable grid whose order is one list of site ids. That list
 * is loaded before the adapter is built and given to it. onItemSequenceChanged saves that same
 * list object as a JSON array in private SharedPreferences, so the stored order is whatever order
 * the list has when the adapter reports a change. On the next view creation, loadSiteList reads
 * the array back. If nothing was saved or the text cannot be parsed, it falls back to the default
 * ids.
 */
package com.calderio.colorful.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.calderio.colorful.activity.OnlineMusicActivity;
import com.calderio.colorful.adapter.OnlineMusicAdapter;
import com.calderio.colorful.constants.OnlineMusicInfos;
import com.calderio.colorful.databinding.FragmentOnlineMusicBinding;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of online music sites. A tap opens the site in OnlineMusicActivity; a long press drags an
 * item to a new place, and the new order is saved and restored on the next start.
 */
public final class OnlineMusicFragment extends Fragment implements AdapterView.OnItemClickListener,
        OnlineMusicAdapter.ItemChangedListener {

    /**
     * Preference key under which the JSON array of site ids is kept in the "SmartLedApp" file.
     */
    private static final String ONLINE_MUSIC_ORDER_KEY = "online_music_order";
    private FragmentOnlineMusicBinding _binding;
    private OnlineMusicAdapter onlineMusicAdapter;
    /**
     * The same object the adapter holds, so the order saved here is the order the grid uses.
     */
    private List<Integer> siteList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentOnlineMusicBinding.inflate(inflater, container, false);
        // Loaded before the adapter is constructed, so the grid opens in the saved order.
        siteList = loadSiteList();
        onlineMusicAdapter = new OnlineMusicAdapter(siteList);
        // Without this listener, drags would change the grid but never be saved.
        onlineMusicAdapter.setItemChangedListener(this);
        _binding.dragGridView.setAdapter(onlineMusicAdapter);
        _binding.dragGridView.setOnItemClickListener(this);
        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped once the view is gone so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(requireActivity(), OnlineMusicActivity.class);
        // The tapped position is turned into a site id through the adapter, and then into a URL
        // through urlMap. OnlineMusicActivity receives it under the "wl.extra.online.music.url"
        // extra.
        intent.putExtra("wl.extra.online.music.url", OnlineMusicInfos.urlMap.get(onlineMusicAdapter.getItem(position)));
        startActivity(intent);
    }

    @Override
    public void onItemSequenceChanged() {
        // Rebuilds the whole array on each change and overwrites the stored text; apply writes it
        // in the background.
        JSONArray jsonArray = new JSONArray();
        for (Integer site : siteList) {
            jsonArray.put(site);
        }
        getPreferences().edit().putString(ONLINE_MUSIC_ORDER_KEY, jsonArray.toString()).apply();
    }

    /**
     * The saved order, or every site in OnlineMusicInfos order when none is saved yet.
     */
    private List<Integer> loadSiteList() {
        List<Integer> list = new ArrayList<>();
        // A null default marks "never saved", as distinct from a saved but empty array.
        String saved = getPreferences().getString(ONLINE_MUSIC_ORDER_KEY, null);
        if (saved != null) {
            // JSONException from bad text or a non-integer element lands in the catch. For
            // example, with saved text [2,"a"], 2 is added, "a" throws, and the list is cleared so
            // the defaults are not mixed with partial results.
            try {
                JSONArray jsonArray = new JSONArray(saved);
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getInt(i));
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                list.clear();
            }
        }
        // The defaults are the keys of stringIdMap, in that map's iteration order.
        list.addAll(OnlineMusicInfos.stringIdMap.keySet());
        return list;
    }

    private SharedPreferences getPreferences() {
        // requireContext throws IllegalStateException if the fragment is not attached, so this is
        // called only from view callbacks.
        return requireContext().getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
    }
}
