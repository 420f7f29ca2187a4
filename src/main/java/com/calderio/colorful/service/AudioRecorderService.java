/*
 * Measures microphone loudness in decibels for bound clients. Creation registers a local receiver
 * for permission results and broadcasts a request. A matching result goes to the main-thread
 * handler, where message 101 with arg1 1 starts recording and any other arg1 stops the service. A
 * worker thread reads 16-bit PCM at 8000 Hz, reports each read's level to the listener and pauses,
 * until destruction clears the running flag.
 */
package com.calderio.colorful.service;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calderio.colorful.constants.Permissions;
import com.calderio.colorful.utils.PermissionsBroadcastUtils;

import java.util.Arrays;

public class AudioRecorderService extends Service {
    private static final String TAG = "AudioRecorderService";
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Minimum buffer size in bytes for this format; the worker allocates a short array of that
     * length and requests up to that many shorts per read.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord mAudioRecord;
    /**
     * Volatile because the main thread writes it and the worker thread reads it as its loop
     * condition.
     */
    private volatile boolean isGetVoiceRun;
    private Object mLock;
    private Thread mThread;
    private final int SPACE = 100;// 间隔取样时间
    private MicStatusListener micStatusListener;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                if (msg.arg1 == 1) {
                    startRecord();
                } else {
                    stopSelf();
                }
            }
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("wl.action.PERMISSIONSRESULT")) {
                String[] permissions = intent.getStringArrayExtra("wl.extra.permission");
                // Arrays.equals needs the same length and order, so results for any other
                // permission set never reach the handler.
                if (Arrays.equals(permissions, Permissions.RECORDING_MODE)) {
                    PermissionsBroadcastUtils.sendPermissionsMessageResult(intent, handler);
                }
            }
        }
    };

    private void startRecord() {
        // Refuses to start while the flag is set, so a repeated start result does not open a
        // second recorder or thread.
        if (isGetVoiceRun) {
            Log.e(TAG, "还在录着呢");
            return;
        }
        mLock = new Object();
        //动态权限检查
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission it returns silently, leaving the flag false so a later start
            // can try again.
            return;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        isGetVoiceRun = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioRecord.startRecording();
                short[] buffer = new short[BUFFER_SIZE];
                try {
                    while (isGetVoiceRun) {
                        //r是实际读取的数据长度，一般r会小于buffersize
                        int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                        long sumOfSquares = 0;
                        // 将本次读到的 r 个数据取出，进行平方和运算
                        for (int i = 0; i < r; i++) {
                            // Each square fits in an int, at most 32768 squared or 1073741824,
                            // while the sum over the buffer is kept in a long.
                            sumOfSquares += buffer[i] * buffer[i];
                        }
                        // 平方和除以数据总长度，得到音量大小。
                        double amplitude = (double) sumOfSquares / r;
                        // Example: if every sample read is 100, the mean square is 10000 and the
                        // level is 10 times log10 of 10000, or 40 dB; a silent buffer gives
                        // negative infinity.
                        double db = 10 * Math.log10(amplitude);
                        // A read that gave no samples, or an error code, reports no level.
                        if (r > 0 && micStatusListener != null) {
                            // The callback runs on the worker thread, not on the main thread.
                            micStatusListener.onUpdateAmplitude(db);
                        }
                        synchronized (mLock) {
                            // A timed wait of SPACE milliseconds; nothing in this class notifies
                            // the lock, so each pass lasts one read plus about 100 ms.
                            mLock.wait(SPACE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Runs after the loop ends, normally or through an exception, so the recorder
                    // is stopped and released by the worker itself.
                    mAudioRecord.stop();
                    mAudioRecord.release();
                    mAudioRecord = null;
                }
            }
        });
        mThread.start();
    }

    private void stopRecord() {
        isGetVoiceRun = false;
    }

    public class RecorderServiceBinder extends Binder {
        public AudioRecorderService getService() {
            return AudioRecorderService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new RecorderServiceBinder();
    }

    @Override
    public void onCreate() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter("wl.action.PERMISSIONSRESULT"));
        PermissionsBroadcastUtils.sendRequestPermissionBroadcast(AudioRecorderService.this, Permissions.RECORDING_MODE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Only clears the flag; the worker notices it after its current read and wait, then
        // releases the recorder.
        stopRecord();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    public void setMicStatusListener(MicStatusListener micStatusListener) {
        this.micStatusListener = micStatusListener;
    }

    //监听麦克风状态
    public interface MicStatusListener {
        void onUpdateAmplitude(double amplitude);
    }
}
