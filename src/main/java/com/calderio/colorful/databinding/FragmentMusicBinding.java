/*
 * Binds the fragment_music layout and exposes its LinearLayout root plus twelve children: four
 * ImageViews, an inner LinearLayout, a ListView, a SeekBar and five TextViews. Both inflate
 * overloads end in bind, which searches the twelve ids in a fixed order and only then calls the
 * private constructor. The first id that is not found stops the search and raises
 * NullPointerException naming that resource, so no instance ever has a null field.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMusicBinding {
  /**
   * The same object is returned by getRoot as a View and by getRootLayout as a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView idIvPlayMode;

  public final ImageView idIvPlayNextMusic;

  public final ImageView idIvPlayPauseMusic;

  public final ImageView idIvPlayPrevMusic;

  public final LinearLayout idLlMusicListLoading;

  public final ListView idLvMusicList;

  public final SeekBar idSbPlayProgress;

  public final TextView idTvLoadingmsg;

  public final TextView idTvMusicInfo;

  public final TextView idTvMusicName;

  public final TextView idTvMusicPlayTime;

  public final TextView idTvMusicTotalTime;

  /**
   * Parentless shortcut: the root is inflated without layout params from a parent and is not
   * attached anywhere.
   */
  public static FragmentMusicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params from the
    // parent while attachment is left to attachToParent; when that flag is true, parent must be
    // non-null for addView.
    View view = inflater.inflate(R.layout.fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private FragmentMusicBinding(LinearLayout rootView, ImageView idIvPlayMode,
        ImageView idIvPlayNextMusic, ImageView idIvPlayPauseMusic, ImageView idIvPlayPrevMusic,
        LinearLayout idLlMusicListLoading, ListView idLvMusicList, SeekBar idSbPlayProgress,
        TextView idTvLoadingmsg, TextView idTvMusicInfo, TextView idTvMusicName,
        TextView idTvMusicPlayTime, TextView idTvMusicTotalTime) {
    this.rootView = rootView;
    this.idIvPlayMode = idIvPlayMode;
    this.idIvPlayNextMusic = idIvPlayNextMusic;
    this.idIvPlayPauseMusic = idIvPlayPauseMusic;
    this.idIvPlayPrevMusic = idIvPlayPrevMusic;
    this.idLlMusicListLoading = idLlMusicListLoading;
    this.idLvMusicList = idLvMusicList;
    this.idSbPlayProgress = idSbPlayProgress;
    this.idTvLoadingmsg = idTvLoadingmsg;
    this.idTvMusicInfo = idTvMusicInfo;
    this.idTvMusicName = idTvMusicName;
    this.idTvMusicPlayTime = idTvMusicPlayTime;
    this.idTvMusicTotalTime = idTvMusicTotalTime;
  }

  public static FragmentMusicBinding bind(View view) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it on the first missing view;
    // e.g. if id_lv_music_list is absent, the six lookups after it are skipped and the message
    // names id_lv_music_list.
    missingId: {
      id = R.id.id_iv_play_mode;
      ImageView idIvPlayMode = ViewBindings.findChildViewById(view, id);
      if (idIvPlayMode == null) {
        break missingId;
      }

      id = R.id.id_iv_play_next_music;
      ImageView idIvPlayNextMusic = ViewBindings.findChildViewById(view, id);
      if (idIvPlayNextMusic == null) {
        break missingId;
      }

      id = R.id.id_iv_play_pause_music;
      ImageView idIvPlayPauseMusic = ViewBindings.findChildViewById(view, id);
      if (idIvPlayPauseMusic == null) {
        break missingId;
      }

      id = R.id.id_iv_play_prev_music;
      ImageView idIvPlayPrevMusic = ViewBindings.findChildViewById(view, id);
      if (idIvPlayPrevMusic == null) {
        break missingId;
      }

      id = R.id.id_ll_music_list_loading;
      // findChildViewById searches only the root's descendants, so this inner LinearLayout is a
      // separate view from the root even though both share the type.
      LinearLayout idLlMusicListLoading = ViewBindings.findChildViewById(view, id);
      if (idLlMusicListLoading == null) {
        break missingId;
      }

      id = R.id.id_lv_music_list;
      ListView idLvMusicList = ViewBindings.findChildViewById(view, id);
      if (idLvMusicList == null) {
        break missingId;
      }

      id = R.id.id_sb_play_progress;
      SeekBar idSbPlayProgress = ViewBindings.findChildViewById(view, id);
      if (idSbPlayProgress == null) {
        break missingId;
      }

      id = R.id.id_tv_loadingmsg;
      TextView idTvLoadingmsg = ViewBindings.findChildViewById(view, id);
      if (idTvLoadingmsg == null) {
        break missingId;
      }

      id = R.id.id_tv_music_info;
      TextView idTvMusicInfo = ViewBindings.findChildViewById(view, id);
      if (idTvMusicInfo == null) {
        break missingId;
      }

      id = R.id.id_tv_music_name;
      TextView idTvMusicName = ViewBindings.findChildViewById(view, id);
      if (idTvMusicName == null) {
        break missingId;
      }

      id = R.id.id_tv_music_play_time;
      TextView idTvMusicPlayTime = ViewBindings.findChildViewById(view, id);
      if (idTvMusicPlayTime == null) {
        break missingId;
      }

      id = R.id.id_tv_music_total_time;
      TextView idTvMusicTotalTime = ViewBindings.findChildViewById(view, id);
      if (idTvMusicTotalTime == null) {
        break missingId;
      }

      // Runs only when all twelve lookups found a view; the root cast throws ClassCastException if
      // fragment_music's top element is not a LinearLayout.
      return new FragmentMusicBinding((LinearLayout) view, idIvPlayMode, idIvPlayNextMusic,
          idIvPlayPauseMusic, idIvPlayPrevMusic, idLlMusicListLoading, idLvMusicList,
          idSbPlayProgress, idTvLoadingmsg, idTvMusicInfo, idTvMusicName, idTvMusicPlayTime,
          idTvMusicTotalTime);
    }
    // getResourceName maps the failed numeric id back to its resource name so the exception
    // identifies the view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
