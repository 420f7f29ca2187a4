/*
 * Binds one pick-list item layout: a CheckBox and three TextViews found by id under a LinearLayout
 * root. inflate builds the item unattached, optionally adds it to a parent, then passes it to
 * bind. bind returns a binding with all four fields non-null, or throws a NullPointerException
 * that names the first missing id.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class NewgroupPickItemBinding {
    /**
     * Set from the view passed to bind and returned by getRoot. It is not looked up by id.
     */
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox idCbPick;

    @NonNull
    public final TextView idTvPickAddress;

    @NonNull
    public final TextView idTvPickIndex;

    @NonNull
    public final TextView idTvPickName;

    private NewgroupPickItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox idCbPick, @NonNull TextView idTvPickAddress, @NonNull TextView idTvPickIndex, @NonNull TextView idTvPickName) {
        this.rootView = rootView;
        this.idCbPick = idCbPick;
        this.idTvPickAddress = idTvPickAddress;
        this.idTvPickIndex = idTvPickIndex;
        this.idTvPickName = idTvPickName;
    }

    @NonNull
    public static NewgroupPickItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and false, the item gets no parent-derived layout params and stays
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NewgroupPickItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Parent is used only for layout params; with attachToParent true the view is added below
        // and the parent must be non-null.
        View root = layoutInflater.inflate(R.layout.newgroup_pick_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewgroupPickItemBinding bind(@NonNull View view) {
        // id tracks the view being sought, so the error names the first missing view in the order
        // pick, address, index, name.
        int id = R.id.id_cb_pick;
        // Checked first, so an item without id_cb_pick fails before any text view is looked up.
        CheckBox idCbPick = ViewBindings.findChildViewById(view, R.id.id_cb_pick);
        if (idCbPick != null) {
            id = R.id.id_tv_pick_address;
            TextView idTvPickAddress = ViewBindings.findChildViewById(view, R.id.id_tv_pick_address);
            if (idTvPickAddress != null) {
                id = R.id.id_tv_pick_index;
                TextView idTvPickIndex = ViewBindings.findChildViewById(view, R.id.id_tv_pick_index);
                if (idTvPickIndex != null) {
                    id = R.id.id_tv_pick_name;
                    TextView idTvPickName = ViewBindings.findChildViewById(view, R.id.id_tv_pick_name);
                    if (idTvPickName != null) {
                        // The cast of the root to LinearLayout happens here, after all four
                        // lookups, so a root of another type throws ClassCastException only once
                        // every child has been found.
                        return new NewgroupPickItemBinding((LinearLayout) view, idCbPick, idTvPickAddress, idTvPickIndex, idTvPickName);
                    }
                }
            }
        }
        // Example: with id_cb_pick and id_tv_pick_address present but id_tv_pick_index absent, id
        // is the index id when the lookup fails, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
