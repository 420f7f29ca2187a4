/*
 * Lets the user pick a lighting mode and tune its speed and brightness, sending each choice over
 * Bluetooth to the address list CommonControl returns as selected and connected. onCreateView
 * wires a picker, two seek bars and four step buttons, and the fragment itself listens to both the
 * picker and the bars. A drag on a bar updates its label on every change but sends a command only
 * on release. The step buttons move a bar by one and send at once. Both bars share one set of
 * listener methods, told apart by view id.
 */
package com.calderio.colorful.fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.PickersBean;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.views.PickerScrollView;

public class ModeFragment extends Fragment implements PickerScrollView.onSelectListener, SeekBar.OnSeekBarChangeListener {

    private PickerScrollView pickerScrollView;
    private SeekBar speedSeekBar;
    private SeekBar brightnessSeekBar;
    private TextView brightnessText;
    private TextView speedText;

    /**
     * Delegates unchanged to Fragment's default extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_mode, container, false);
        pickerScrollView = layout.findViewById(R.id.id_pickerScrollView);
        pickerScrollView.setOnSelectListener(this);
        pickerScrollView.setSelected(0);


        speedSeekBar = layout.findViewById(R.id.id_sb_mode_change_speed);
        brightnessSeekBar = layout.findViewById(R.id.id_sb_brightness_change);
        brightnessText = layout.findViewById(R.id.id_tv_brightness);
        speedText = layout.findViewById(R.id.id_tv_speed);
        // The bar listeners are attached only at the end of this method, so the labels are filled
        // here from each bar's starting progress.
        brightnessText.setText(getString(R.string.string_mode_bright,brightnessSeekBar.getProgress()));
        speedText.setText(getString(R.string.string_mode_speed,speedSeekBar.getProgress()));

        TextView textViewReduce = layout.findViewById(R.id.id_tv_reduce);
        TextView textViewAdd = layout.findViewById(R.id.id_tv_add);

        ImageView imageViewReduce = layout.findViewById(R.id.id_iv_reduce);
        ImageView imageViewAdd = layout.findViewById(R.id.id_iv_add);
        // The two text views step the speed bar and the two images step the brightness bar, by one
        // within 0 to 100. setProgress fires onProgressChanged, which refreshes the label, but not
        // onStopTrackingTouch, so each button sends its own command. At 0, reduce does nothing; at
        // 99, add sets 100 and sends 100; at 100, add does nothing.
        textViewReduce.setOnClickListener(v -> {
            int progress = speedSeekBar.getProgress();
            if (progress > 0) {
                progress--;
                speedSeekBar.setProgress(progress);
                BluetoothUtil.getInstance().sendModeChangeSpeed(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), progress, true);
            }
        });
        textViewAdd.setOnClickListener(v -> {
            int progress = speedSeekBar.getProgress();
            if (progress < 100) {
                progress++;
                speedSeekBar.setProgress(progress);
                BluetoothUtil.getInstance().sendModeChangeSpeed(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), progress, true);
            }
        });
        imageViewReduce.setOnClickListener(v -> {
            int progress = brightnessSeekBar.getProgress();
            if (progress > 0) {
                progress--;
                brightnessSeekBar.setProgress(progress);
                BluetoothUtil.getInstance().sendBrightnessChange(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), progress, true);
            }
        });
        imageViewAdd.setOnClickListener(v -> {
            int progress = brightnessSeekBar.getProgress();
            if (progress < 100) {
                progress++;
                brightnessSeekBar.setProgress(progress);
                BluetoothUtil.getInstance().sendBrightnessChange(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), progress, true);
            }
        });

        speedSeekBar.setOnSeekBarChangeListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(this);

        RotationUtil.applyScreenOrientationPolicy(getActivity());
        return layout;
    }

    @Override
    public void onSelect(PickersBean pickersBean, boolean isScroll) {
        // A mode is sent only for a non-null bean reported with isScroll true; the bean's show id
        // goes through Integer.valueOf and is sent as the mode value.
        if (isScroll && pickersBean != null) {
            BluetoothUtil.getInstance().sendMode(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), Integer.valueOf(pickersBean.getShowId()), true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for the buttons' setProgress calls alike; it only rewrites the
        // matching label and sends nothing.
        if (seekBar.getId() == R.id.id_sb_mode_change_speed) {
            speedText.setText(getString(R.string.string_mode_speed,progress));
        }else if (seekBar.getId() == R.id.id_sb_brightness_change) {
            brightnessText.setText(getString(R.string.string_mode_bright,progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Sends once when the finger lifts, using the final progress, so a drag across many values
        // produces a single command for that bar.
        int progress = seekBar.getProgress();
        if (seekBar.getId() == R.id.id_sb_mode_change_speed) {
            BluetoothUtil.getInstance().sendModeChangeSpeed(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), progress, true);
        }else if (seekBar.getId() == R.id.id_sb_brightness_change) {
            BluetoothUtil.getInstance().sendBrightnessChange(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), progress, true);
        }

    }
}
