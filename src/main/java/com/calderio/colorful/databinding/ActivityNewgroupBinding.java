/*
 * Binds the activity_newgroup layout. inflate builds the tree, and bind collects a LinearLayout,
 * two ListViews and the RelativeLayout root, then stores them in final fields through the private
 * constructor. The two lists are looked up the same way and differ only in id, so swapping their
 * ids in the layout would swap the fields without any error.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNewgroupBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout idLlCon;

    @NonNull
    public final ListView idLvNearbyDevices;

    @NonNull
    public final ListView idLvRecentDevices;

    @NonNull
    public final RelativeLayout idRlMain;

    @NonNull
    public static ActivityNewgroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityNewgroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while attachment is
        // done separately. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_newgroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityNewgroupBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout idLlCon, @NonNull ListView idLvNearbyDevices,
            @NonNull ListView idLvRecentDevices, @NonNull RelativeLayout idRlMain) {
        this.rootView = rootView;
        this.idLlCon = idLlCon;
        this.idLvNearbyDevices = idLvNearbyDevices;
        this.idLvRecentDevices = idLvRecentDevices;
        this.idRlMain = idRlMain;
    }

    @NonNull
    public static ActivityNewgroupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns any missing view into a single exit, with id still holding the
        // failed lookup. For example, an absent id_lv_recent_devices is reported by that name
        // after the first two lookups passed.
        missingId: {
            id = R.id.id_ll_con;
            LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            id = R.id.id_lv_nearby_devices;
            ListView idLvNearbyDevices = ViewBindings.findChildViewById(rootView, id);
            if (idLvNearbyDevices == null) {
                break missingId;
            }

            id = R.id.id_lv_recent_devices;
            ListView idLvRecentDevices = ViewBindings.findChildViewById(rootView, id);
            if (idLvRecentDevices == null) {
                break missingId;
            }

            // The root itself is outside the child search, so it is cast here; a root of any other
            // class throws ClassCastException.
            RelativeLayout idRlMain = (RelativeLayout) rootView;

            return new ActivityNewgroupBinding((RelativeLayout) rootView, idLlCon,
                    idLvNearbyDevices, idLvRecentDevices, idRlMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
