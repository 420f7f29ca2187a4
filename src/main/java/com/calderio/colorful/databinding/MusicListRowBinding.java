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
 * Typed handles for music_list_row: one ImageView and three TextViews under a LinearLayout root.
 */
public final class MusicListRowBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView idSelectMusic;

    @NonNull
    public final TextView idTvMusicRowInfo;

    @NonNull
    public final TextView idTvMusicRowName;

    @NonNull
    public final TextView idTvMusicRowTime;

    private MusicListRowBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.idSelectMusic = imageView;
        this.idTvMusicRowInfo = textView;
        this.idTvMusicRowName = textView2;
        this.idTvMusicRowTime = textView3;
    }

    @NonNull
    public static MusicListRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MusicListRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Parent supplies layout params only; with z true the view is attached below and the
        // parent must not be null.
        View inflate = layoutInflater.inflate(R.layout.music_list_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MusicListRowBinding bind(@NonNull View view) {
        // i follows each lookup, so the error names the first missing id of the four.
        int i = R.id.id_select_music;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.id_select_music);
        if (imageView != null) {
            i = R.id.id_tv_music_row_info;
            TextView textView = ViewBindings.findChildViewById(view, R.id.id_tv_music_row_info);
            if (textView != null) {
                i = R.id.id_tv_music_row_name;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.id_tv_music_row_name);
                if (textView2 != null) {
                    i = R.id.id_tv_music_row_time;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.id_tv_music_row_time);
                    if (textView3 != null) {
                        // The root is cast only after all four children are found, so missing
                        // children are reported first.
                        return new MusicListRowBinding((LinearLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        // Thrown as NullPointerException, so callers catching it see the resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
