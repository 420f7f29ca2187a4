/*
 * Binds a layout whose RelativeLayout root also serves as relativeLayoutBg and which has one
 * required child, viewScroll, found by id. inflate builds the tree unattached, optionally adds it
 * to a parent, then hands it to bind. bind checks the single child and either returns the binding
 * or throws with that child's resource name.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutSwitchBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout relativeLayoutBg;

    @NonNull
    public final View viewScroll;

    private LayoutSwitchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relativeLayoutBg, @NonNull View viewScroll) {
        this.rootView = rootView;
        this.relativeLayoutBg = relativeLayoutBg;
        this.viewScroll = viewScroll;
    }

    @NonNull
    public static LayoutSwitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means no parent-derived layout params, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSwitchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The tree is inflated unattached. When attachToParent is true it is added next, which
        // throws a NullPointerException if viewGroup is null.
        View root = layoutInflater.inflate(R.layout.layout_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwitchBinding bind(@NonNull View view) {
        // A root of any other type fails here with ClassCastException, before the lookup runs.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        View viewScroll = ViewBindings.findChildViewById(view, R.id.view_scroll);
        if (viewScroll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view_scroll)));
        }
        // relativeLayout appears twice because it is both the root and relativeLayoutBg.
        return new LayoutSwitchBinding(relativeLayout, relativeLayout, viewScroll);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
