package com.calderio.colorful.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.calderio.colorful.service.PlayService;

/**
 * Pauses playback when the audio output becomes noisy (headphones unplugged). PlayService registers
 * it only while playing and unregisters it on pause, so the play/pause command sent here pauses.
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            PlayService.startCommand(context, "wl.action.music.ACTION_MEDIA_PLAY_PAUSE");
        }
    }
}
