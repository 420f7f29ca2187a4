/*
 * Binds the activity_permission_manager layout. inflate builds the tree, and bind collects four
 * LinearLayouts and the RelativeLayout root before passing them to the private constructor. Its
 * fields and lookup order match those of ActivityPermissionBinding, but it inflates a different
 * layout resource, so the two bindings are not interchangeable.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionManagerBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout idLlCon;

    @NonNull
    public final RelativeLayout idRlMain;

    @NonNull
    public final LinearLayout infoView;

    @NonNull
    public final LinearLayout locationView;

    @NonNull
    public final LinearLayout micView;

    @NonNull
    public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is never asked to attach; the parent only provides layout params. A true
        // attachToParent adds the root below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityPermissionManagerBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout idLlCon, @NonNull RelativeLayout idRlMain,
            @NonNull LinearLayout infoView, @NonNull LinearLayout locationView,
            @NonNull LinearLayout micView) {
        this.rootView = rootView;
        this.idLlCon = idLlCon;
        this.idRlMain = idRlMain;
        this.infoView = infoView;
        this.locationView = locationView;
        this.micView = micView;
    }

    @NonNull
    public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by break on the first missing id, with id still holding that lookup.
        // For example, a missing mic_view is reported only after the other three children were
        // found.
        missingId: {
            id = R.id.id_ll_con;
            LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            // findChildViewById looks below the root, not at it, so the root is bound by cast and
            // is the same object as rootView.
            RelativeLayout idRlMain = (RelativeLayout) rootView;

            id = R.id.info_view;
            LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.location_view;
            LinearLayout locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }

            id = R.id.mic_view;
            LinearLayout micView = ViewBindings.findChildViewById(rootView, id);
            if (micView == null) {
                break missingId;
            }

            return new ActivityPermissionManagerBinding((RelativeLayout) rootView, idLlCon,
                    idRlMain, infoView, locationView, micView);
        }
        // getResourceName resolves the numeric id to a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
