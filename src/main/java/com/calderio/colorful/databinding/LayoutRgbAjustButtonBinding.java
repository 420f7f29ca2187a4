/*
 * Binds the views of one inflated layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, then passes it to bind. bind looks up the three
 * text views by id and throws a NullPointerException naming the first one missing. The root
 * LinearLayout is used both as the root and as idLlRgbAdjust, so that field needs no lookup.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRgbAjustButtonBinding {
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind passes the root view itself here, so this is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout idLlRgbAdjust;

    @NonNull
    public final TextView idTvB;

    @NonNull
    public final TextView idTvG;

    @NonNull
    public final TextView idTvR;

    private LayoutRgbAjustButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idLlRgbAdjust, @NonNull TextView idTvB, @NonNull TextView idTvG, @NonNull TextView idTvR) {
        this.rootView = rootView;
        this.idLlRgbAdjust = idLlRgbAdjust;
        this.idTvB = idTvB;
        this.idTvG = idTvG;
        this.idTvR = idTvR;
    }

    @NonNull
    public static LayoutRgbAjustButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent-derived layout params and is never attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutRgbAjustButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the parent, if any, only supplies
        // layout params. If attachToParent is true and viewGroup is null, the addView call below
        // throws a NullPointerException.
        View root = layoutInflater.inflate(R.layout.layout_rgb_ajust_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRgbAjustButtonBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException, not with the missing-view message.
        LinearLayout linearLayout = (LinearLayout) view;
        // id tracks the view being sought, so the message names the first missing view in b, g, r
        // order.
        int id = R.id.id_tv_b;
        TextView idTvB = ViewBindings.findChildViewById(view, R.id.id_tv_b);
        if (idTvB != null) {
            id = R.id.id_tv_g;
            TextView idTvG = ViewBindings.findChildViewById(view, R.id.id_tv_g);
            if (idTvG != null) {
                id = R.id.id_tv_r;
                TextView idTvR = ViewBindings.findChildViewById(view, R.id.id_tv_r);
                if (idTvR != null) {
                    // linearLayout is passed twice because it fills both rootView and
                    // idLlRgbAdjust.
                    return new LayoutRgbAjustButtonBinding(linearLayout, linearLayout, idTvB, idTvG, idTvR);
                }
            }
        }
        // Example: if id_tv_b and id_tv_g are found but id_tv_r is not, id was last set to
        // id_tv_r, so the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
