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
 * Typed handles for online_music_item, using the generic ids image and text under a LinearLayout
 * root.
 */
public final class OnlineMusicItemBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    private OnlineMusicItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.image = imageView;
        this.text = textView;
    }

    @NonNull
    public static OnlineMusicItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OnlineMusicItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Parent supplies layout params only; a true z with a null parent throws at addView.
        View inflate = layoutInflater.inflate(R.layout.online_music_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static OnlineMusicItemBinding bind(@NonNull View view) {
        // i names the id being sought, so the exception reports image before text if both are
        // missing.
        int i = R.id.image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            i = R.id.text;
            TextView textView = ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                // Root cast happens only after both lookups.
                return new OnlineMusicItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
