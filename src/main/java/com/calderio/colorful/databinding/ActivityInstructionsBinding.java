/*
 * Binds the activity_instructions layout. inflate builds the tree and calls bind, which collects a
 * ComposeView, a LinearLayout, the root itself and an included back-action block, then builds an
 * immutable holder of them. The included block is found as a plain View and wrapped by
 * LayoutBackActionBinding.bind, so its own children are reached through the layoutBackAction field
 * rather than directly.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityInstructionsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ComposeView describeCompose;

    @NonNull
    public final LinearLayout idLlCon;

    @NonNull
    public final RelativeLayout idRlMain;

    @NonNull
    public final LayoutBackActionBinding layoutBackAction;

    @NonNull
    public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params. When attachToParent is
        // true the root is added here, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityInstructionsBinding(@NonNull RelativeLayout rootView,
            @NonNull ComposeView describeCompose, @NonNull LinearLayout idLlCon,
            @NonNull RelativeLayout idRlMain, @NonNull LayoutBackActionBinding layoutBackAction) {
        this.rootView = rootView;
        this.describeCompose = describeCompose;
        this.idLlCon = idLlCon;
        this.idRlMain = idRlMain;
        this.layoutBackAction = layoutBackAction;
    }

    @NonNull
    public static ActivityInstructionsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first absent id ends the block with id still set
        // to it for the error message. For example, an absent id_ll_con is reported even if
        // layout_back_action is absent too.
        missingId: {
            id = R.id.describe_Compose;
            ComposeView describeCompose = ViewBindings.findChildViewById(rootView, id);
            if (describeCompose == null) {
                break missingId;
            }
            id = R.id.id_ll_con;
            LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            RelativeLayout idRlMain = (RelativeLayout) rootView;

            id = R.id.layout_back_action;
            View layoutBackAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackAction == null) {
                break missingId;
            }
            // The nested binding receives the found include root and does its own child lookups.
            LayoutBackActionBinding binding_layoutBackAction = LayoutBackActionBinding.bind(layoutBackAction);

            return new ActivityInstructionsBinding((RelativeLayout) rootView, describeCompose,
                    idLlCon, idRlMain, binding_layoutBackAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
