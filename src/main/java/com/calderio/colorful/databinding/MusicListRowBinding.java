/*
 * Binds one music list row layout: an ImageView and three TextViews found by id under a
 * LinearLayout root. inflate builds the row unattached, may add it to a parent, then calls bind.
 * bind returns a binding whose fields are all non-null, or throws a NullPointerException that
 * names the first missing id.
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

public final class MusicListRowBinding {
    /**
     * Returned by getRoot. It is set from the view passed to bind, not found by id.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView idSelectMusic;

    @NonNull
    public final TextView idTvMusicRowInfo;

    @NonNull
    public final TextView idTvMusicRowName;

    @NonNull
    public final TextView idTvMusicRowTime;

    private MusicListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView idSelectMusic, @NonNull TextView idTvMusicRowInfo, @NonNull TextView idTvMusicRowName, @NonNull TextView idTvMusicRowTime) {
        this.rootView = rootView;
        this.idSelectMusic = idSelectMusic;
        this.idTvMusicRowInfo = idTvMusicRowInfo;
        this.idTvMusicRowName = idTvMusicRowName;
        this.idTvMusicRowTime = idTvMusicRowTime;
    }

    @NonNull
    public static MusicListRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so no parent layout params are applied and the row stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MusicListRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Parent supplies layout params only; with attachToParent true the view is attached below
        // and the parent must not be null.
        View root = layoutInflater.inflate(R.layout.music_list_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicListRowBinding bind(@NonNull View view) {
        // id follows each lookup, so the error names the first missing id of the four.
        int id = R.id.id_select_music;
        // findChildViewById searches below the given root. A null result means the layout has no
        // view with this id there.
        ImageView idSelectMusic = ViewBindings.findChildViewById(view, R.id.id_select_music);
        if (idSelectMusic != null) {
            id = R.id.id_tv_music_row_info;
            TextView idTvMusicRowInfo = ViewBindings.findChildViewById(view, R.id.id_tv_music_row_info);
            if (idTvMusicRowInfo != null) {
                id = R.id.id_tv_music_row_name;
                TextView idTvMusicRowName = ViewBindings.findChildViewById(view, R.id.id_tv_music_row_name);
                if (idTvMusicRowName != null) {
                    id = R.id.id_tv_music_row_time;
                    TextView idTvMusicRowTime = ViewBindings.findChildViewById(view, R.id.id_tv_music_row_time);
                    if (idTvMusicRowTime != null) {
                        // The LinearLayout cast runs only after all four lookups succeed, so a
                        // wrong root type shows up as ClassCastException at this point.
                        return new MusicListRowBinding((LinearLayout) view, idSelectMusic, idTvMusicRowInfo, idTvMusicRowName, idTvMusicRowTime);
                    }
                }
            }
        }
        // Example: if id_select_music is found but id_tv_music_row_info is not, id was set to the
        // info id just before its lookup, so the message names it and the later two are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
