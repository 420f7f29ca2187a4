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
 * Typed handles for privacy_policy_dialog: four TextViews under a LinearLayout root, held as
 * tvCof, tvCon, tvExit and tvTitle.
 */
public final class PrivacyPolicyDialogBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCof;

    @NonNull
    public final TextView tvCon;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvTitle;

    private PrivacyPolicyDialogBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.tvCof = textView;
        this.tvCon = textView2;
        this.tvExit = textView3;
        this.tvTitle = textView4;
    }

    @NonNull
    public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so the parent only supplies layout params; with z true it is added
        // below and the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.privacy_policy_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PrivacyPolicyDialogBinding bind(@NonNull View view) {
        // i is set before each lookup, so the message names the first missing id in the order cof,
        // con, exit, title.
        int i = R.id.tv_cof;
        TextView textView = ViewBindings.findChildViewById(view, R.id.tv_cof);
        if (textView != null) {
            i = R.id.tv_con;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_con);
            if (textView2 != null) {
                i = R.id.tv_exit;
                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_exit);
                if (textView3 != null) {
                    i = R.id.tv_title;
                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView4 != null) {
                        // The root is cast only after all four views are found.
                        return new PrivacyPolicyDialogBinding((LinearLayout) view, textView, textView2, textView3, textView4);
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
