package com.calderio.colorful.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.calderio.colorful.R;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.databinding.FragmentStreamingBinding;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.RotationUtil;

/**
 * The streaming page: picks the phone's or the lamp's external microphone and, for the external
 * one, its sensitivity and EQ mode. Each change is sent to the selected connected lamps at once;
 * the sensitivity bar sends when it is let go.
 */
public class StreamingFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * EQ mode numbers, in the order of the radio buttons classic, soft, dynamic, disco.
     */
    private static final int EQ_CLASSIC = 0;
    private static final int EQ_SOFT = 1;
    private static final int EQ_DYNAMIC = 2;
    private static final int EQ_DISCO = 3;

    private FragmentStreamingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStreamingBinding.inflate(inflater, container, false);
        binding.idLlExternalMicOptions.setVisibility(binding.idRbExternalMic.isChecked() ? View.VISIBLE : View.GONE);
        binding.idTvSensitive.setText(getString(R.string.string_streaming_sensitive, binding.idSbSensitive.getProgress()));
        binding.idRgMic.setOnCheckedChangeListener(this);
        binding.idSbSensitive.setOnSeekBarChangeListener(this);
        binding.idTvReduce.setOnClickListener(v -> stepSensitivity(-1));
        binding.idTvAdd.setOnClickListener(v -> stepSensitivity(1));
        initEqMode(binding.idRbClassic, EQ_CLASSIC);
        initEqMode(binding.idRbSoft, EQ_SOFT);
        initEqMode(binding.idRbDynamic, EQ_DYNAMIC);
        initEqMode(binding.idRbDisco, EQ_DISCO);
        RotationUtil.applyScreenOrientationPolicy(getActivity());
        return binding.getRoot();
    }

    private void initEqMode(RadioButton radioButton, int eqMode) {
        radioButton.setOnClickListener(v -> BluetoothUtil.getInstance().sendExternalMicEqMode(getContext(),
                CommonControl.getInstance().getSelectConnectedAddressList(), eqMode, true));
    }

    /**
     * Moves the sensitivity by one within the bar's range and sends it, as the bar's own release
     * does.
     */
    private void stepSensitivity(int step) {
        SeekBar seekBar = binding.idSbSensitive;
        int progress = seekBar.getProgress() + step;
        if (progress >= 0 && progress <= seekBar.getMax()) {
            seekBar.setProgress(progress);
            onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean external = checkedId == R.id.id_rb_external_mic;
        binding.idLlExternalMicOptions.setVisibility(external ? View.VISIBLE : View.GONE);
        BluetoothUtil.getInstance().sendExternalMicOnOff(getContext(),
                CommonControl.getInstance().getSelectConnectedAddressList(), external, true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        binding.idTvSensitive.setText(getString(R.string.string_streaming_sensitive, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        BluetoothUtil.getInstance().sendExternalMicSensitivity(getContext(),
                CommonControl.getInstance().getSelectConnectedAddressList(), seekBar.getProgress(), true);
    }
}
