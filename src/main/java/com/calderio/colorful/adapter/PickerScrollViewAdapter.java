/*
 * Builds the lamp's built-in mode list once, in the constructor, and hands it to the scroll picker
 * through setData; each entry pairs a mode name looked up from resources with its mode number as
 * text.
 */
package com.calderio.colorful.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.PickersBean;
import com.calderio.colorful.views.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The mode picker with the lamp's built-in modes. Entry i is mode number FIRST_MODE + i, which
 * sendMode turns into the mode byte 0x80 + number.
 */
public class PickerScrollViewAdapter extends PickerScrollView {
    /**
     * The 22 names give mode numbers 7 to 28.
     */
    private static final int FIRST_MODE = 7;
    /**
     * Order matters: an entry's position fixes its number, so inserting a name shifts every later
     * mode by one.
     */
    private static final int[] MODE_NAMES = {
            R.string.string_mode_jump_rgb, R.string.string_mode_jump_rgbycmw,
            R.string.string_mode_fade_rgb, R.string.string_mode_fade_rgbycmw,
            R.string.string_mode_gradual_red, R.string.string_mode_gradual_green,
            R.string.string_mode_gradual_blue, R.string.string_mode_gradual_yellow,
            R.string.string_mode_gradual_cyan, R.string.string_mode_gradual_purple,
            R.string.string_mode_gradual_white, R.string.string_mode_fade_red_green,
            R.string.string_mode_fade_red_blue, R.string.string_mode_fade_green_blue,
            R.string.string_mode_flash_rgbycmw, R.string.string_mode_flash_red,
            R.string.string_mode_flash_green, R.string.string_mode_flash_blue,
            R.string.string_mode_flash_yellow, R.string.string_mode_flash_cyan,
            R.string.string_mode_flash_purple, R.string.string_mode_flash_white};

    public PickerScrollViewAdapter(Context context) {
        this(context, null);
    }

    public PickerScrollViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<PickersBean> modes = new ArrayList<>();
        for (int i = 0; i < MODE_NAMES.length; i++) {
            // Example: i = 2 gives string_mode_fade_rgb with id "9"; names are looked up with the
            // given context, so they are in that context's language at construction time.
            modes.add(new PickersBean(context.getString(MODE_NAMES[i]), String.valueOf(FIRST_MODE + i)));
        }
        setData(modes);
    }
}
