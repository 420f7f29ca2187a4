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

/**
 * Typed view handles for layout_rgb_ajust_button. The root is passed twice, so idLlRgbAdjust and
 * getRoot() return the same view.
 */
public final class LayoutRgbAjustButtonBinding {
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout idLlRgbAdjust;

    @NonNull
    public final TextView idTvB;

    @NonNull
    public final TextView idTvG;

    @NonNull
    public final TextView idTvR;

    private LayoutRgbAjustButtonBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.idLlRgbAdjust = linearLayout2;
        this.idTvB = textView;
        this.idTvG = textView2;
        this.idTvR = textView3;
    }

    @NonNull
    public static LayoutRgbAjustButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutRgbAjustButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false here and done by hand below; a true flag with a null parent throws at
        // addView.
        View inflate = layoutInflater.inflate(R.layout.layout_rgb_ajust_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutRgbAjustButtonBinding bind(@NonNull View view) {
        // Root is cast before any lookup, so a wrong root type throws ClassCastException instead
        // of the missing-view message.
        LinearLayout linearLayout = (LinearLayout) view;
        // i tracks the id being sought, so the message names the first missing view in b, g, r
        // order.
        int i = R.id.id_tv_b;
        TextView textView = ViewBindings.findChildViewById(view, R.id.id_tv_b);
        if (textView != null) {
            i = R.id.id_tv_g;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.id_tv_g);
            if (textView2 != null) {
                i = R.id.id_tv_r;
                TextView textView3 = ViewBindings.findChildViewById(view, R.id.id_tv_r);
                if (textView3 != null) {
                    return new LayoutRgbAjustButtonBinding(linearLayout, linearLayout, textView, textView2, textView3);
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
