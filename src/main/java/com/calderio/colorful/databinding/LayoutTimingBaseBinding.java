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
 * Typed handles for layout_timing_base: two SwitchButtons, three TextViews and the on-mode
 * LinearLayout under a LinearLayout root.
 */
public final class LayoutTimingBaseBinding {
    private final LinearLayout rootView;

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

    private LayoutTimingBaseBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull SwitchButton switchButton, @NonNull SwitchButton switchButton2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.idLlTimingBaseAlarmOnMode = linearLayout2;
        this.idSbTimingBaseAlarmOff = switchButton;
        this.idSbTimingBaseAlarmOn = switchButton2;
        this.idTvTimingBaseAlarmOff = textView;
        this.idTvTimingBaseAlarmOn = textView2;
        this.idTvTimingBaseAlarmOnMode = textView3;
    }

    @NonNull
    public static LayoutTimingBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTimingBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is left false so the parent is used only for layout params; when z is true the
        // view is added below and the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_timing_base, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutTimingBaseBinding bind(@NonNull View view) {
        // Lookups run in the order below and i is set before each, so the exception names the
        // first id that is absent.
        int i = R.id.id_ll_timing_base_alarm_on_mode;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.id_ll_timing_base_alarm_on_mode);
        if (linearLayout != null) {
            i = R.id.id_sb_timing_base_alarm_off;
            SwitchButton switchButton = ViewBindings.findChildViewById(view, R.id.id_sb_timing_base_alarm_off);
            if (switchButton != null) {
                i = R.id.id_sb_timing_base_alarm_on;
                SwitchButton switchButton2 = ViewBindings.findChildViewById(view, R.id.id_sb_timing_base_alarm_on);
                if (switchButton2 != null) {
                    i = R.id.id_tv_timing_base_alarm_off;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.id_tv_timing_base_alarm_off);
                    if (textView != null) {
                        i = R.id.id_tv_timing_base_alarm_on;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.id_tv_timing_base_alarm_on);
                        if (textView2 != null) {
                            i = R.id.id_tv_timing_base_alarm_on_mode;
                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.id_tv_timing_base_alarm_on_mode);
                            if (textView3 != null) {
                                // The root cast is deferred to here, so a missing child is
                                // reported before a wrong root type causes ClassCastException.
                                return new LayoutTimingBaseBinding((LinearLayout) view, linearLayout, switchButton, switchButton2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Only null lookups reach this; the message carries the full resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
