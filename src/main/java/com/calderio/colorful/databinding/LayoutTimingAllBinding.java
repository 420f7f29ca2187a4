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

/**
 * Typed handles for layout_timing_all. The two WeekSelectBinding fields wrap sub-layouts, one per
 * alarm, each bound from its own root view.
 */
public final class LayoutTimingAllBinding {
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

    @NonNull
    public final WeekSelectBinding idWsAlarmOff;

    @NonNull
    public final WeekSelectBinding idWsAlarmOn;

    private LayoutTimingAllBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull SwitchButton switchButton, @NonNull SwitchButton switchButton2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull WeekSelectBinding weekSelectBinding, @NonNull WeekSelectBinding weekSelectBinding2) {
        this.rootView = linearLayout;
        this.idLlTimeAlarmOff = linearLayout2;
        this.idLlTimeAlarmOn = linearLayout3;
        this.idSbAlarmOff = switchButton;
        this.idSbAlarmOn = switchButton2;
        this.idTvTimingAlarmOffTime = textView;
        this.idTvTimingAlarmOnTime = textView2;
        this.idWsAlarmOff = weekSelectBinding;
        this.idWsAlarmOn = weekSelectBinding2;
    }

    @NonNull
    public static LayoutTimingAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTimingAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the parent can still supply layout params; a true flag
        // adds it afterwards and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.layout_timing_all, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutTimingAllBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the exception names the first missing id in the
        // order written here.
        int i = R.id.id_ll_time_alarm_off;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.id_ll_time_alarm_off);
        if (linearLayout != null) {
            i = R.id.id_ll_time_alarm_on;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.id_ll_time_alarm_on);
            if (linearLayout2 != null) {
                i = R.id.id_sb_alarm_off;
                SwitchButton switchButton = ViewBindings.findChildViewById(view, R.id.id_sb_alarm_off);
                if (switchButton != null) {
                    i = R.id.id_sb_alarm_on;
                    SwitchButton switchButton2 = ViewBindings.findChildViewById(view, R.id.id_sb_alarm_on);
                    if (switchButton2 != null) {
                        i = R.id.id_tv_timing_alarm_off_time;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.id_tv_timing_alarm_off_time);
                        if (textView != null) {
                            i = R.id.id_tv_timing_alarm_on_time;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.id_tv_timing_alarm_on_time);
                            if (textView2 != null) {
                                i = R.id.id_ws_alarm_off;
                                View wsAlarmOffView = ViewBindings.findChildViewById(view, R.id.id_ws_alarm_off);
                                if (wsAlarmOffView != null) {
                                    // Bound as soon as found, before id_ws_alarm_on is looked up,
                                    // so any exception from WeekSelectBinding.bind propagates
                                    // ahead of that lookup.
                                    WeekSelectBinding bind = WeekSelectBinding.bind(wsAlarmOffView);
                                    i = R.id.id_ws_alarm_on;
                                    View wsAlarmOnView = ViewBindings.findChildViewById(view, R.id.id_ws_alarm_on);
                                    if (wsAlarmOnView != null) {
                                        WeekSelectBinding bind2 = WeekSelectBinding.bind(wsAlarmOnView);
                                        // Root is cast only here, after every lookup, so a missing
                                        // child is reported before a non-LinearLayout root would
                                        // throw ClassCastException.
                                        return new LayoutTimingAllBinding((LinearLayout) view, linearLayout, linearLayout2, switchButton, switchButton2, textView, textView2, bind, bind2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the tracked id into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
