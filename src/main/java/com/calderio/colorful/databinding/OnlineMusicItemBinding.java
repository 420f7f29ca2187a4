/*
 * Binds a small item layout made of one ImageView and one TextView, both found by id under a
 * LinearLayout root. inflate builds the item without attaching, optionally adds it to a parent,
 * then calls bind. bind returns a binding only when both views exist and otherwise throws with the
 * missing id's name.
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

public final class OnlineMusicItemBinding {
    /**
     * Returned by getRoot. It comes from the view given to bind, not from an id lookup.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    private OnlineMusicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @NonNull
    public static OnlineMusicItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the item keeps its own default layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OnlineMusicItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Parent supplies layout params only; a true attachToParent with a null parent throws at
        // addView.
        View root = layoutInflater.inflate(R.layout.online_music_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineMusicItemBinding bind(@NonNull View view) {
        // id names the view being sought, so the exception reports image before text if both are
        // missing.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, R.id.text);
            if (text != null) {
                // The LinearLayout cast comes after both lookups, so a root of another type passes
                // them and then throws ClassCastException.
                return new OnlineMusicItemBinding((LinearLayout) view, image, text);
            }
        }
        // Example: if image is found but text is not, id was set to R.id.text before that lookup,
        // so the message names text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
