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

/**
 * Typed handles for music_notification: four ImageViews (close, next, play/pause, prev) and two
 * TextViews for name and info, under a LinearLayout root.
 */
public final class MusicNotificationBinding {
    private final LinearLayout rootView;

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

    private MusicNotificationBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.idIvCloseNotification = imageView;
        this.idIvPlayNextMusic = imageView2;
        this.idIvPlayPauseMusic = imageView3;
        this.idIvPlayPrevMusic = imageView4;
        this.idTvMusicInfo = textView;
        this.idTvMusicName = textView2;
    }

    @NonNull
    public static MusicNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MusicNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only shapes layout params; a true z adds the view
        // afterwards and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.music_notification, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MusicNotificationBinding bind(@NonNull View view) {
        // i is reassigned before each lookup; the error therefore names the first missing id,
        // checked in the order close, next, play/pause, prev, info, name.
        int i = R.id.id_iv_close_notification;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.id_iv_close_notification);
        if (imageView != null) {
            i = R.id.id_iv_play_next_music;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.id_iv_play_next_music);
            if (imageView2 != null) {
                i = R.id.id_iv_play_pause_music;
                ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.id_iv_play_pause_music);
                if (imageView3 != null) {
                    i = R.id.id_iv_play_prev_music;
                    ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.id_iv_play_prev_music);
                    if (imageView4 != null) {
                        i = R.id.id_tv_music_info;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.id_tv_music_info);
                        if (textView != null) {
                            i = R.id.id_tv_music_name;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.id_tv_music_name);
                            if (textView2 != null) {
                                // The root is cast after all six lookups succeed, so a missing
                                // child is reported ahead of a ClassCastException from a wrong
                                // root type.
                                return new MusicNotificationBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
