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

/**
 * Typed handles for newgroup_pick_item: a CheckBox and three TextViews under a LinearLayout root.
 */
public final class NewgroupPickItemBinding {
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox idCbPick;

    @NonNull
    public final TextView idTvPickAddress;

    @NonNull
    public final TextView idTvPickIndex;

    @NonNull
    public final TextView idTvPickName;

    private NewgroupPickItemBinding(@NonNull LinearLayout linearLayout, @NonNull CheckBox checkBox, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.idCbPick = checkBox;
        this.idTvPickAddress = textView;
        this.idTvPickIndex = textView2;
        this.idTvPickName = textView3;
    }

    @NonNull
    public static NewgroupPickItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NewgroupPickItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Parent is used only for layout params; with z true the view is added below and the
        // parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.newgroup_pick_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NewgroupPickItemBinding bind(@NonNull View view) {
        // i tracks the id being sought, so the error names the first missing view in the order
        // pick, address, index, name.
        int i = R.id.id_cb_pick;
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.id_cb_pick);
        if (checkBox != null) {
            i = R.id.id_tv_pick_address;
            TextView textView = ViewBindings.findChildViewById(view, R.id.id_tv_pick_address);
            if (textView != null) {
                i = R.id.id_tv_pick_index;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.id_tv_pick_index);
                if (textView2 != null) {
                    i = R.id.id_tv_pick_name;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.id_tv_pick_name);
                    if (textView3 != null) {
                        // Cast of the root is left until every child is found, so a missing child
                        // is reported before any ClassCastException.
                        return new NewgroupPickItemBinding((LinearLayout) view, checkBox, textView, textView2, textView3);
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
