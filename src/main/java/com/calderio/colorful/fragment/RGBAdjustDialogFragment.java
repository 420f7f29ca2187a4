/*
 * Opens with the R, G and B values taken from its arguments, so newInstance is the way to build it
 * and the values survive re-creation. The three bars are the only place the current values live.
 * Every change runs showColor, which re-reads all three bars to refresh the numbers and the
 * swatch. OK and the Cancel button each call the listener and then dismiss, and onCancel covers
 * Back and an outside tap. The listener is a plain field, so a re-created dialog has none until
 * setOnExitListener is called again, and its buttons then only close it.
 */
package com.calderio.colorful.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.calderio.colorful.databinding.FragmentRgbAdjustBinding;

/**
 * Sets an exact colour: one bar (0..255) with -/+ per channel, the value beside each bar and the
 * colour shown in the indicator. OK hands R, G and B to the listener; Cancel, Back or a tap
 * outside report onCancel.
 */
public class RGBAdjustDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Argument keys that newInstance writes and onCreateView reads back.
     */
    private static final String KEY_RED = "red";
    private static final String KEY_GREEN = "green";
    private static final String KEY_BLUE = "blue";

    private FragmentRgbAdjustBinding binding;
    private OnExitListener onExitListener;

    public static RGBAdjustDialogFragment newInstance(int red, int green, int blue) {
        RGBAdjustDialogFragment fragment = new RGBAdjustDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RED, red);
        args.putInt(KEY_GREEN, green);
        args.putInt(KEY_BLUE, blue);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnExitListener(OnExitListener listener) {
        onExitListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRgbAdjustBinding.inflate(inflater, container, false);
        // Throws if the fragment was made without arguments, that is, not through newInstance.
        Bundle args = requireArguments();
        initChannel(binding.idSbRChange, args.getInt(KEY_RED), binding.idFlRMinus, binding.idFlRPlus);
        initChannel(binding.idSbGChange, args.getInt(KEY_GREEN), binding.idFlGMinus, binding.idFlGPlus);
        initChannel(binding.idSbBChange, args.getInt(KEY_BLUE), binding.idFlBMinus, binding.idFlBPlus);
        // Needed because initChannel sets each progress before attaching the listener, so no
        // onProgressChanged fires during setup.
        showColor();
        binding.idCbOk.setOnClickListener(v -> {
            if (onExitListener != null) {
                onExitListener.onOK(binding.idSbRChange.getProgress(), binding.idSbGChange.getProgress(),
                        binding.idSbBChange.getProgress());
            }
            // dismiss does not trigger onCancel, so the listener hears onOK only and not a cancel
            // as well.
            dismiss();
        });
        binding.idCbCancel.setOnClickListener(v -> {
            if (onExitListener != null) {
                onExitListener.onCancel();
            }
            dismiss();
        });
        return binding.getRoot();
    }

    private void initChannel(SeekBar seekBar, int value, View minus, View plus) {
        // Must come before setProgress; with SeekBar's default maximum of 100, a start value of
        // 200 would be clamped to 100.
        seekBar.setMax(255);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
        // SeekBar clamps setProgress to 0..255, so minus at 0 or plus at 255 changes nothing. Each
        // step fires onProgressChanged and redraws the colour.
        minus.setOnClickListener(v -> seekBar.setProgress(seekBar.getProgress() - 1));
        plus.setOnClickListener(v -> seekBar.setProgress(seekBar.getProgress() + 1));
    }

    private void showColor() {
        int red = binding.idSbRChange.getProgress();
        int green = binding.idSbGChange.getProgress();
        int blue = binding.idSbBChange.getProgress();
        binding.idTvRPercent.setText(String.valueOf(red));
        binding.idTvGPercent.setText(String.valueOf(green));
        binding.idTvBPercent.setText(String.valueOf(blue));
        // Color.rgb packs an opaque colour; for example, 255, 128, 0 gives 0xFFFF8000.
        binding.idVColorIndicator.setBackgroundColor(Color.rgb(red, green, blue));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for drags, -/+ steps and programmatic changes alike, so fromUser is not checked.
        showColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Back or a tap outside the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Calls the superclass first, then tells the listener; the Cancel button's own path never
        // reaches here because it uses dismiss.
        super.onCancel(dialog);
        if (onExitListener != null) {
            onExitListener.onCancel();
        }
    }

    /**
     * Each close reports one event: onOK with the three bar values for OK, and onCancel for the
     * Cancel button, Back or an outside tap.
     */
    public interface OnExitListener {
        void onOK(int red, int green, int blue);

        void onCancel();
    }
}
