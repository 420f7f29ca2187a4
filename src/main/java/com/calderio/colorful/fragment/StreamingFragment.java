package com.calderio.colorful.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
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
import com.calderio.colorful.service.AudioRecorderService;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.RotationUtil;

import java.util.Random;

/**
 * The streaming page: picks the phone's or the lamp's external microphone and, for the external
 * one, its sensitivity and EQ mode. Each change is sent to the selected connected lamps at once;
 * the sensitivity bar sends when it is let go. For the phone's microphone, the record button
 * listens through the recorder service and sends each level to the lamps as OnlineMusicActivity
 * does, until it is tapped again, the lamp's microphone is chosen or the page is left.
 */
public class StreamingFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, AudioRecorderService.MicStatusListener {
    /**
     * EQ mode numbers, in the order of the radio buttons classic, soft, dynamic, disco.
     */
    private static final int EQ_CLASSIC = 0;
    private static final int EQ_SOFT = 1;
    private static final int EQ_DYNAMIC = 2;
    private static final int EQ_DISCO = 3;

    private FragmentStreamingBinding binding;
    private boolean isServiceBind;
    private AudioRecorderService recorderService;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recorderService = ((AudioRecorderService.RecorderServiceBinder) service).getService();
            recorderService.setMicStatusListener(StreamingFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            recorderService = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStreamingBinding.inflate(inflater, container, false);
        binding.idLlExternalMicOptions.setVisibility(binding.idRbExternalMic.isChecked() ? View.VISIBLE : View.GONE);
        binding.idTvSensitive.setText(getString(R.string.string_streaming_sensitive, binding.idSbSensitive.getProgress()));
        binding.idIvStartRecording.setOnClickListener(v -> startRecorder(!isServiceBind));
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

    /**
     * Binds the recorder service, which asks for the microphone first, or unbinds it, which ends
     * the recording; the button and the level views show which.
     */
    private void startRecorder(boolean needRecorder) {
        if (needRecorder) {
            final Intent intent = new Intent("wl.action.service.RecorderService");
            intent.setPackage(requireContext().getPackageName());
            isServiceBind = requireContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (isServiceBind) {
            if (recorderService != null) {
                recorderService.setMicStatusListener(null);
            }
            requireContext().unbindService(serviceConnection);
            isServiceBind = false;
            recorderService = null;
            binding.idTvRecordingDb.setText(R.string.string_db_zero);
            binding.idCpvAmplitude.setProgress(0);
            binding.idVlvVoice.setVolume(0);
        }
        binding.idIvStartRecording.setImageResource(isServiceBind ? R.drawable.ic_mic_stop : R.drawable.ic_mic_listen);
    }

    /**
     * Called on the recorder's worker thread with the decibel level.
     */
    @Override
    public void onUpdateAmplitude(double amplitude) {
        handler.post(() -> showAmplitude(amplitude));
    }

    private void showAmplitude(double db) {
        if (!isServiceBind) {
            return;
        }
        // Maps 20..83 dB onto 0..100, as OnlineMusicActivity does.
        int level = (int) Math.max(0, Math.min(100, (db - 20) * 100 / 63));
        binding.idTvRecordingDb.setText(getString(R.string.string_db, (int) Math.max(0, db)));
        binding.idCpvAmplitude.setProgress(level);
        binding.idVlvVoice.setVolume(level);
        BluetoothUtil.getInstance().sendMusicAmplitude(getContext(),
                CommonControl.getInstance().getSelectConnectedAddressList(), random.nextInt(), level, true);
    }

    @Override
    public void onPause() {
        startRecorder(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            startRecorder(false);
        }
        super.onHiddenChanged(hidden);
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
        if (external) {
            startRecorder(false);
        }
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
