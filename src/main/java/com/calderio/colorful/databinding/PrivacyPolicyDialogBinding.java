/*
 * Binds a dialog layout with four TextViews found by id under a LinearLayout root. inflate builds
 * the tree unattached, may add it to a parent, and passes it to bind. bind checks tvCof, tvCon,
 * tvExit and tvTitle in turn and either returns a binding with all four set or throws a
 * NullPointerException naming the first id missing.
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

public final class PrivacyPolicyDialogBinding {
    /**
     * Taken from the view passed to bind and returned by getRoot. None of the four text fields
     * refers to it.
     */
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCof;

    @NonNull
    public final TextView tvCon;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvTitle;

    private PrivacyPolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCof, @NonNull TextView tvCon, @NonNull TextView tvExit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCof = tvCof;
        this.tvCon = tvCon;
        this.tvExit = tvExit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent and false mean no parent-derived layout params and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; with attachToParent true it
        // is added below and the parent must be non-null.
        View root = layoutInflater.inflate(R.layout.privacy_policy_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyPolicyDialogBinding bind(@NonNull View view) {
        // id is set before each lookup, so the message names the first missing id in the order cof,
        // con, exit, title.
        int id = R.id.tv_cof;
        TextView tvCof = ViewBindings.findChildViewById(view, R.id.tv_cof);
        if (tvCof != null) {
            id = R.id.tv_con;
            TextView tvCon = ViewBindings.findChildViewById(view, R.id.tv_con);
            if (tvCon != null) {
                id = R.id.tv_exit;
                TextView tvExit = ViewBindings.findChildViewById(view, R.id.tv_exit);
                if (tvExit != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        // The root is cast to LinearLayout only after every lookup succeeds, so a
                        // root of another type shows up as ClassCastException here.
                        return new PrivacyPolicyDialogBinding((LinearLayout) view, tvCof, tvCon, tvExit, tvTitle);
                    }
                }
            }
        }
        // Example: if tv_cof and tv_con are found but tv_exit is not, id holds tv_exit when the
        // lookup returns null, so the message names tv_exit and tv_title is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
