package com.calderio.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calderio.colorful.beans.Music;
import com.calderio.colorful.databinding.MusicListRowBinding;
import com.calderio.colorful.utils.TimeUtil;

import java.util.List;

/**
 * 音乐列表适配器. It shows the list it is given without copying it, so tracks added to that list
 * appear on the next notifyDataSetChanged. The selected row (the playing track) shows the select
 * mark; -1 selects nothing.
 */
public class MusicListAdapter extends BaseAdapter {
    private final List<Music> musicList;
    private final LayoutInflater inflater;
    private int selected;

    public MusicListAdapter(List<Music> musicList, Context context, int selected) {
        this.musicList = musicList;
        this.inflater = LayoutInflater.from(context);
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Music getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setSelect(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicListRowBinding binding;
        if (convertView == null) {
            binding = MusicListRowBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (MusicListRowBinding) convertView.getTag();
        }
        Music music = getItem(position);
        binding.idTvMusicRowName.setText(music.getFileName());
        binding.idTvMusicRowInfo.setText(music.getArtist());
        binding.idTvMusicRowTime.setText(TimeUtil.ms2TimeFormat(music.getDuration()));
        // Rows are recycled, so the mark is set both ways.
        binding.idSelectMusic.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
