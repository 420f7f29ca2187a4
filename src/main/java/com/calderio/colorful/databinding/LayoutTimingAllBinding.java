/*
 * Binds the alarm-timing layout: two LinearLayouts, two SwitchButtons, two TextViews and two
 * nested WeekSelectBinding objects, all looked up by id under a LinearLayout root. inflate builds
 * the tree unattached, optionally adds it to a parent, then calls bind. bind checks each view in a
 * fixed order and stops at the first one missing. The two week-select parts are fetched as plain
 * views and wrapped through WeekSelectBinding.bind. The root is cast to LinearLayout only when the
 * binding is constructed, after every lookup has passed.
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

public final class LayoutTimingAllBinding {
    /**
     * Held only here and returned by getRoot. Unlike some sibling bindings, none of the public
     * fields refers to the root.
     */
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout idLlTimeAlarmOff;

    @NonNull
    public final LinearLayout idLlTimeAlarmOn;

    @NonNull
    public final SwitchButton idSbAlarmOff;

    @NonNull
    public final SwitchButton idSbAlarmOn;

    @NonNull
    public final TextView idTvTimingAlarmOffTime;

    @NonNull
    public final TextView idTvTimingAlarmOnTime;

    /**
     * Built by WeekSelectBinding.bind from the view with id id_ws_alarm_off. Its own fields come
     * from that subtree, not from this root.
     */
    @NonNull
    public final WeekSelectBinding idWsAlarmOff;

    /**
     * Built the same way from the view with id id_ws_alarm_on, so the off and on parts are
     * separate binding objects.
     */
    @NonNull
    public final WeekSelectBinding idWsAlarmOn;

    private LayoutTimingAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idLlTimeAlarmOff, @NonNull LinearLayout idLlTimeAlarmOn, @NonNull SwitchButton idSbAlarmOff, @NonNull SwitchButton idSbAlarmOn, @NonNull TextView idTvTimingAlarmOffTime, @NonNull TextView idTvTimingAlarmOnTime, @NonNull WeekSelectBinding idWsAlarmOff, @NonNull WeekSelectBinding idWsAlarmOn) {
        this.rootView = rootView;
        this.idLlTimeAlarmOff = idLlTimeAlarmOff;
        this.idLlTimeAlarmOn = idLlTimeAlarmOn;
        this.idSbAlarmOff = idSbAlarmOff;
        this.idSbAlarmOn = idSbAlarmOn;
        this.idTvTimingAlarmOffTime = idTvTimingAlarmOffTime;
        this.idTvTimingAlarmOnTime = idTvTimingAlarmOnTime;
        this.idWsAlarmOff = idWsAlarmOff;
        this.idWsAlarmOn = idWsAlarmOn;
    }

    @NonNull
    public static LayoutTimingAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, no parent-derived layout params are applied and the view is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTimingAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes layout params here. Attaching happens in the next step, and that
        // step needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_timing_all, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimingAllBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the exception names the first missing id in the
        // order written here.
        int id = R.id.id_ll_time_alarm_off;
        LinearLayout idLlTimeAlarmOff = ViewBindings.findChildViewById(view, R.id.id_ll_time_alarm_off);
        if (idLlTimeAlarmOff != null) {
            id = R.id.id_ll_time_alarm_on;
            LinearLayout idLlTimeAlarmOn = ViewBindings.findChildViewById(view, R.id.id_ll_time_alarm_on);
            if (idLlTimeAlarmOn != null) {
                id = R.id.id_sb_alarm_off;
                SwitchButton idSbAlarmOff = ViewBindings.findChildViewById(view, R.id.id_sb_alarm_off);
                if (idSbAlarmOff != null) {
                    id = R.id.id_sb_alarm_on;
                    SwitchButton idSbAlarmOn = ViewBindings.findChildViewById(view, R.id.id_sb_alarm_on);
                    if (idSbAlarmOn != null) {
                        id = R.id.id_tv_timing_alarm_off_time;
                        TextView idTvTimingAlarmOffTime = ViewBindings.findChildViewById(view, R.id.id_tv_timing_alarm_off_time);
                        if (idTvTimingAlarmOffTime != null) {
                            id = R.id.id_tv_timing_alarm_on_time;
                            TextView idTvTimingAlarmOnTime = ViewBindings.findChildViewById(view, R.id.id_tv_timing_alarm_on_time);
                            if (idTvTimingAlarmOnTime != null) {
                                id = R.id.id_ws_alarm_off;
                                // The view is fetched as a plain View and immediately wrapped by
                                // WeekSelectBinding.bind, so that nested binding exists before
                                // id_ws_alarm_on is looked up. Any exception that call throws
                                // propagates instead of the missing-view message.
                                View wsAlarmOffView = ViewBindings.findChildViewById(view, R.id.id_ws_alarm_off);
                                if (wsAlarmOffView != null) {
                                    WeekSelectBinding idWsAlarmOff = WeekSelectBinding.bind(wsAlarmOffView);
                                    id = R.id.id_ws_alarm_on;
                                    View wsAlarmOnView = ViewBindings.findChildViewById(view, R.id.id_ws_alarm_on);
                                    if (wsAlarmOnView != null) {
                                        WeekSelectBinding idWsAlarmOn = WeekSelectBinding.bind(wsAlarmOnView);
                                        // The cast to LinearLayout happens only after all eight
                                        // lookups succeed, so a root of another type passes every
                                        // lookup and then throws ClassCastException here.
                                        return new LayoutTimingAllBinding((LinearLayout) view, idLlTimeAlarmOff, idLlTimeAlarmOn, idSbAlarmOff, idSbAlarmOn, idTvTimingAlarmOffTime, idTvTimingAlarmOnTime, idWsAlarmOff, idWsAlarmOn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if id_sb_alarm_on is absent, id was last set to it, so the message names that
        // id even though the later views were never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
