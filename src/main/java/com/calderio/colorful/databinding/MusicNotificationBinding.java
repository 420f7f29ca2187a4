/*
 * Binds the music notification layout: four ImageViews and two TextViews found by id beneath a
 * LinearLayout root. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and then calls bind. bind checks the six ids in a fixed order and either returns a
 * binding with all fields set or throws a NullPointerException naming the first id not found. The
 * root is reached only through getRoot.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class MusicNotificationBinding {
    /**
     * Taken from the view passed to bind and returned by getRoot. No public field points to it.
     */
    private final LinearLayout rootView;

    /**
     * Found by id_iv_close_notification. This is the first lookup, so a layout missing it fails
     * before any other view is checked.
     */
    @NonNull
    public final ImageView idIvCloseNotification;

    @NonNull
    public final ImageView idIvPlayNextMusic;

    @NonNull
    public final ImageView idIvPlayPauseMusic;

    @NonNull
    public final ImageView idIvPlayPrevMusic;

    @NonNull
    public final TextView idTvMusicInfo;

    @NonNull
    public final TextView idTvMusicName;

    private MusicNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvCloseNotification, @NonNull ImageView idIvPlayNextMusic, @NonNull ImageView idIvPlayPauseMusic, @NonNull ImageView idIvPlayPrevMusic, @NonNull TextView idTvMusicInfo, @NonNull TextView idTvMusicName) {
        this.rootView = rootView;
        this.idIvCloseNotification = idIvCloseNotification;
        this.idIvPlayNextMusic = idIvPlayNextMusic;
        this.idIvPlayPauseMusic = idIvPlayPauseMusic;
        this.idIvPlayPrevMusic = idIvPlayPrevMusic;
        this.idTvMusicInfo = idTvMusicInfo;
        this.idTvMusicName = idTvMusicName;
    }

    @NonNull
    public static MusicNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent and false mean no parent layout params are applied and no attaching
        // happens.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MusicNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params; a true attachToParent adds
        // the view afterwards and needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.music_notification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicNotificationBinding bind(@NonNull View view) {
        // id is reassigned before each lookup; the error therefore names the first missing id,
        // checked in the order close, next, play/pause, prev, info, name.
        int id = R.id.id_iv_close_notification;
        ImageView idIvCloseNotification = ViewBindings.findChildViewById(view, R.id.id_iv_close_notification);
        if (idIvCloseNotification != null) {
            id = R.id.id_iv_play_next_music;
            ImageView idIvPlayNextMusic = ViewBindings.findChildViewById(view, R.id.id_iv_play_next_music);
            if (idIvPlayNextMusic != null) {
                id = R.id.id_iv_play_pause_music;
                ImageView idIvPlayPauseMusic = ViewBindings.findChildViewById(view, R.id.id_iv_play_pause_music);
                if (idIvPlayPauseMusic != null) {
                    id = R.id.id_iv_play_prev_music;
                    ImageView idIvPlayPrevMusic = ViewBindings.findChildViewById(view, R.id.id_iv_play_prev_music);
                    if (idIvPlayPrevMusic != null) {
                        id = R.id.id_tv_music_info;
                        TextView idTvMusicInfo = ViewBindings.findChildViewById(view, R.id.id_tv_music_info);
                        if (idTvMusicInfo != null) {
                            id = R.id.id_tv_music_name;
                            TextView idTvMusicName = ViewBindings.findChildViewById(view, R.id.id_tv_music_name);
                            if (idTvMusicName != null) {
                                // The root cast to LinearLayout runs only after all six views are
                                // found, so a root of another type throws ClassCastException here
                                // instead of producing the missing-view message.
                                return new MusicNotificationBinding((LinearLayout) view, idIvCloseNotification, idIvPlayNextMusic, idIvPlayPauseMusic, idIvPlayPrevMusic, idTvMusicInfo, idTvMusicName);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the three play ImageViews are present but id_tv_music_info is missing, id
        // holds that id when the lookup fails, and the message names it without id_tv_music_name
        // ever being checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
