/*
 * Binds the activity_permission layout. inflate builds the tree, and bind collects four
 * LinearLayouts and the RelativeLayout root, then stores them in final fields through the private
 * constructor. The root is held twice: as the private rootView returned by getRootView and
 * getRoot, and as the public idRlMain.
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

public final class ActivityPermissionBinding {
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
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflation, so the parent only shapes layout params. A
        // true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the lookup that failed. With info_view absent, id_ll_con passes,
        // the cast runs, and the message names info_view, while location_view and mic_view are
        // never checked.
        missingId: {
            id = R.id.id_ll_con;
            LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            // The root is cast here, between lookups, so a root of another class throws
            // ClassCastException before info_view is searched.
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

            return new ActivityPermissionBinding((RelativeLayout) rootView, idLlCon, idRlMain,
                    infoView, locationView, micView);
        }
        // The numeric id is turned into its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
