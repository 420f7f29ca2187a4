/*
 * Binds the base alarm-timing layout to typed fields: one LinearLayout, two SwitchButtons and
 * three TextViews, each found by id beneath a LinearLayout root. inflate creates the tree
 * unattached, may add it to a parent, then delegates to bind. bind either returns a binding with
 * every field non-null or throws a NullPointerException naming the first id not found. The root is
 * kept apart from the looked-up fields and is reached through getRoot.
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
import com.calderio.colorful.views.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class LayoutTimingBaseBinding {
    /**
     * Set from the view given to bind after a cast, and returned by getRoot. It is not one of the
     * six looked-up views.
     */
    private final LinearLayout rootView;

    /**
     * Found by id_ll_timing_base_alarm_on_mode. This is a child view, distinct from the root held
     * in rootView.
     */
    @NonNull
    public final LinearLayout idLlTimingBaseAlarmOnMode;

    @NonNull
    public final SwitchButton idSbTimingBaseAlarmOff;

    @NonNull
    public final SwitchButton idSbTimingBaseAlarmOn;

    @NonNull
    public final TextView idTvTimingBaseAlarmOff;

    @NonNull
    public final TextView idTvTimingBaseAlarmOn;

    @NonNull
    public final TextView idTvTimingBaseAlarmOnMode;

    private LayoutTimingBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idLlTimingBaseAlarmOnMode, @NonNull SwitchButton idSbTimingBaseAlarmOff, @NonNull SwitchButton idSbTimingBaseAlarmOn, @NonNull TextView idTvTimingBaseAlarmOff, @NonNull TextView idTvTimingBaseAlarmOn, @NonNull TextView idTvTimingBaseAlarmOnMode) {
        this.rootView = rootView;
        this.idLlTimingBaseAlarmOnMode = idLlTimingBaseAlarmOnMode;
        this.idSbTimingBaseAlarmOff = idSbTimingBaseAlarmOff;
        this.idSbTimingBaseAlarmOn = idSbTimingBaseAlarmOn;
        this.idTvTimingBaseAlarmOff = idTvTimingBaseAlarmOff;
        this.idTvTimingBaseAlarmOn = idTvTimingBaseAlarmOn;
        this.idTvTimingBaseAlarmOnMode = idTvTimingBaseAlarmOnMode;
    }

    @NonNull
    public static LayoutTimingBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The one-argument form passes a null parent and false, so nothing is attached and no
        // parent layout params apply.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTimingBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is left false so the parent is used only for layout params; when attachToParent
        // is true the view is added below and the parent must be non-null.
        View root = layoutInflater.inflate(R.layout.layout_timing_base, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimingBaseBinding bind(@NonNull View view) {
        // Lookups run in the order below and id is set before each, so the exception names the
        // first id that is absent.
        int id = R.id.id_ll_timing_base_alarm_on_mode;
        LinearLayout idLlTimingBaseAlarmOnMode = ViewBindings.findChildViewById(view, R.id.id_ll_timing_base_alarm_on_mode);
        if (idLlTimingBaseAlarmOnMode != null) {
            id = R.id.id_sb_timing_base_alarm_off;
            SwitchButton idSbTimingBaseAlarmOff = ViewBindings.findChildViewById(view, R.id.id_sb_timing_base_alarm_off);
            if (idSbTimingBaseAlarmOff != null) {
                id = R.id.id_sb_timing_base_alarm_on;
                SwitchButton idSbTimingBaseAlarmOn = ViewBindings.findChildViewById(view, R.id.id_sb_timing_base_alarm_on);
                if (idSbTimingBaseAlarmOn != null) {
                    id = R.id.id_tv_timing_base_alarm_off;
                    TextView idTvTimingBaseAlarmOff = ViewBindings.findChildViewById(view, R.id.id_tv_timing_base_alarm_off);
                    if (idTvTimingBaseAlarmOff != null) {
                        // Example: if only id_tv_timing_base_alarm_on is missing, the first four
                        // checks pass, id becomes that id here, the lookup returns null, and the
                        // message names id_tv_timing_base_alarm_on.
                        id = R.id.id_tv_timing_base_alarm_on;
                        TextView idTvTimingBaseAlarmOn = ViewBindings.findChildViewById(view, R.id.id_tv_timing_base_alarm_on);
                        if (idTvTimingBaseAlarmOn != null) {
                            id = R.id.id_tv_timing_base_alarm_on_mode;
                            TextView idTvTimingBaseAlarmOnMode = ViewBindings.findChildViewById(view, R.id.id_tv_timing_base_alarm_on_mode);
                            if (idTvTimingBaseAlarmOnMode != null) {
                                // The root is cast to LinearLayout only here, after all six
                                // lookups, so a root of another type passes every lookup and then
                                // throws ClassCastException.
                                return new LayoutTimingBaseBinding((LinearLayout) view, idLlTimingBaseAlarmOnMode, idSbTimingBaseAlarmOff, idSbTimingBaseAlarmOn, idTvTimingBaseAlarmOff, idTvTimingBaseAlarmOn, idTvTimingBaseAlarmOnMode);
                            }
                        }
                    }
                }
            }
        }
        // Only null lookups reach this; the message carries the full resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
