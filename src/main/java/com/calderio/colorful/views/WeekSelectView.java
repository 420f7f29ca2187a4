package com.calderio.colorful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calderio.colorful.databinding.WeekSelectBinding;

/**
 * The root of layout week_select: seven day buttons. The mask has bit 0 for Monday up to bit 6 for
 * Sunday. A tap toggles one day and reports the new mask; setWeekSelectStatus only shows a mask
 * and ignores bit 7 (the lamp's on flag).
 */
public class WeekSelectView extends LinearLayout {
    private FrameLayout[] days;
    private int weekStatus;
    private WeekSelectCallback weekSelectCallback;

    public WeekSelectView(Context context) {
        super(context);
    }

    public WeekSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        WeekSelectBinding binding = WeekSelectBinding.bind(this);
        days = new FrameLayout[]{binding.idFlWeekMo, binding.idFlWeekTu, binding.idFlWeekWe,
                binding.idFlWeekTh, binding.idFlWeekFr, binding.idFlWeekSa, binding.idFlWeekSu};
        for (int i = 0; i < days.length; i++) {
            final int bit = 1 << i;
            days[i].setOnClickListener(v -> {
                setWeekSelectStatus(weekStatus ^ bit);
                if (weekSelectCallback != null) {
                    weekSelectCallback.onWeekSelectChange(this, weekStatus);
                }
            });
        }
        setWeekSelectStatus(weekStatus);
    }

    public void setWeekSelectCallback(WeekSelectCallback callback) {
        weekSelectCallback = callback;
    }

    public void setWeekSelectStatus(int status) {
        weekStatus = status & 0x7F;
        for (int i = 0; i < days.length; i++) {
            boolean selected = (weekStatus & (1 << i)) != 0;
            days[i].setSelected(selected);
            days[i].setAlpha(selected ? 1f : 0.4f);
        }
    }

    public interface WeekSelectCallback {
        void onWeekSelectChange(View view, int status);
    }
}
