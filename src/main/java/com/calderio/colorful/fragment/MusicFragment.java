/*
 * Plays local music through a bound PlayService and turns the audio's FFT data into amplitude and
 * color commands sent over Bluetooth to the selected lights. onCreateView inflates the binding,
 * starts the service and binds to it; onServiceConnected stores the service, registers this
 * fragment for player events and refreshes the screen. Player callbacks feed selectMusic and
 * showMusicLoadingDialog, which post view updates to the UI thread. Hiding the fragment pauses and
 * unbinds, showing it binds again, and destroying the view also stops the service.
 */
package com.calderio.colorful.fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.calderio.colorful.R;
import com.calderio.colorful.adapter.MusicListAdapter;
import com.calderio.colorful.beans.Music;
import com.calderio.colorful.constants.PlayModeEnum;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.data.MusicControl;
import com.calderio.colorful.databinding.FragmentMusicBinding;
import com.calderio.colorful.service.PlayService;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.utils.TimeUtil;
import com.calderio.colorful.utils.Utils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MusicFragment extends Fragment implements PlayService.OnPlayerEventListener,
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Null until onServiceConnected and set back to null on hide and on view destruction; the
     * click, item and seek handlers check it first.
     */
    private PlayService playService;
    /**
     * Holds the bindService result; unbindService is called only while this is true.
     */
    private boolean isServiceBind;
    private MusicListAdapter musicListAdapter;
    /**
     * True while the user drags the progress bar, so onPublish does not move the thumb under the
     * finger.
     */
    private boolean progressPressed;
    public static final int $stable = 8;
    private FragmentMusicBinding _binding;

    private final ServiceConnection playServiceConnection = new ServiceConnection() {

        /**
         * Called when a connection to the Service has been established, with
         * the {@link IBinder} of the communication channel to the
         * Service.
         *
         * @param componentName The concrete component name of the service that has
         *                      been connected.
         * @param iBinder         The IBinder of the Service's communication channel.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Intrinsics.checkNotNullParameter(componentName, "componentName");
            Intrinsics.checkNotNullParameter(iBinder, "iBinder");
            // The binder is cast to PlayService.PlayBinder; a binder of any other type would throw
            // ClassCastException here.
            playService = ((PlayService.PlayBinder) iBinder).getService();
            playService.setOnPlayEventListener(MusicFragment.this);
            // Refreshes the labels if the service already has a list, then shows the loading view
            // only if the service reports the list is still loading.
            listMusic(playService.getMusicList());
            showMusicLoadingDialog(true);
        }

        /**
         * Called when a connection to the Service has been lost.
         *
         * @param componentName The concrete component name of the service whose
         *                      connection has been lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Intrinsics.checkNotNullParameter(componentName, "componentName");
        }
    };

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (playService == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_iv_play_mode:
                setPlayMode();
                break;
            case R.id.id_iv_play_prev_music:
                playService.prev();
                break;
            case R.id.id_iv_play_pause_music:
                playService.playPause();
                break;
            case R.id.id_iv_play_next_music:
                playService.next();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChange(Music music) {
        Intrinsics.checkNotNullParameter(music, "music");
        selectMusic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        _binding = FragmentMusicBinding.inflate(inflater, container, false);
        initView();
        //启动音乐播放服务
        Intent intent = new Intent(requireActivity(), PlayService.class);
        intent.setPackage(requireActivity().getPackageName());
        // Android 8.0使用startForegroundService在前台启动新服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground shortly afterwards, as the
            // platform requires from API 26.
            requireActivity().startForegroundService(intent);
        } else {
            requireActivity().startService(intent);
        }
        // initView runs right after inflation because it needs the binding; initData creates the
        // list adapter before bindService, since selectMusic, reached from the connection
        // callback, reads that adapter.
        initData();
        initListener();
        bindService();
        RotationUtil.applyScreenOrientationPolicy(getActivity());
        LinearLayout root = getBinding().getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }

    @Override
    public void onDestroyView() {
        // Playback is paused and the listener removed before the service is released.
        // showMusicLoadingDialog runs before _binding is cleared; called on the UI thread,
        // runOnUiThread executes it at once while the binding still exists.
        if (playService != null) {
            if (playService.isPlaying()) {
                playService.playPause();
            }
            playService.setOnPlayEventListener(null);
        }
        Intent intent = new Intent(requireActivity(), PlayService.class);
        intent.setPackage(requireActivity().getPackageName());
        // stopService does not destroy a service that still has bound clients; the unbind below
        // releases this fragment's binding.
        requireActivity().stopService(intent);
        if (isServiceBind) {
            requireActivity().unbindService(playServiceConnection);
            isServiceBind = false;
        }
        playService = null;
        musicListAdapter = null;
        showMusicLoadingDialog(false);
        super.onDestroyView();
        _binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses and unbinds but leaves the started service running; showing rebinds, and
        // onServiceConnected restores the listener and labels.
        if (hidden) {
            if (playService != null) {
                if (playService.isPlaying()) {
                    playService.playPause();
                }
                playService.setOnPlayEventListener(null);
            }
            if (isServiceBind) {
                requireActivity().unbindService(playServiceConnection);
                isServiceBind = false;
            }
            playService = null;
            showMusicLoadingDialog(false);
        } else {
            bindService();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (playService == null) {
            return;
        }
        // Tapping the track that is already playing leaves it playing; that row while paused, or
        // any other row, calls play for that position.
        if (position != playService.getPlayingPosition() || !playService.isPlaying()) {
            playService.play(position);
        }
    }

    @Override
    public void onListMusic(List<? extends Music> musicList) {
        Intrinsics.checkNotNullParameter(musicList, "musicList");
        showMusicLoadingDialog(false);
        listMusic(musicList);
    }

    /**
     * Fft data has been collected.
     * <p>
     * Can be used to perform custom rendering of the audio data
     *
     * @param fft The base fft
     */
    @Override
    public void onMusicFftCapture(byte[] fft) {
        Intrinsics.checkNotNullParameter(fft, "model");
        if (playService != null && playService.isPlaying()) {
            // The signed FFT bytes are summed into an int, so positive and negative values can
            // cancel. The absolute total is scaled by 100/450 and clamped to 5..100: a total of
            // -225 gives 225*100/450 = 50, so amplitude 50.
            int total = 0;
            for (byte bandValue : fft) {
                total += bandValue;
            }
            //歌曲短时傅里叶变化总值,值越大，音量越大
            int realValue = (int) (Math.abs(total) * 100.0f / 450);
            int amplitude = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.ranges.RangesKt.coerceAtMost(realValue, 100), 5);
            int color = Color.BLACK;
            // Amplitude 5 is the clamp's floor, so a quiet frame (a total of 9 gives 2, raised to
            // 5) sends black, and anything louder sends the color from Utils.
            if (amplitude != 5) {
                color = Utils.getMusicSingleColor();
            }
            //音乐单色模式
            BluetoothUtil.getInstance().sendMusicAmplitude(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(), color, amplitude, true);
        }
    }

    @Override
    public void onPlayerPause() {
        selectMusic();
    }

    @Override
    public void onPlayerResume() {
        selectMusic();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags update the time label here, converting bar progress to milliseconds for
        // the playing track; the seek waits for onStopTrackingTouch.
        if (fromUser && playService != null && playService.getPlayingMusic() != null) {
            // 更新当前播放时间
            getBinding().idTvMusicPlayTime
                    .setText(TimeUtil.ms2TimeFormat(TimeUtil.progress2Ms(progress, playService.getPlayingMusic())));
        }
    }

    @Override
    public void onPublish(int progress) {
        // The published position is passed to ms2TimeFormat as milliseconds and converted to bar
        // progress for the thumb; both updates are skipped while the user holds the bar.
        if (!progressPressed) {
            getBinding().idSbPlayProgress.setProgress(TimeUtil.calcProgress(progress, playService.getPlayingMusic()));
            // 更新当前播放时间
            getBinding().idTvMusicPlayTime.setText(TimeUtil.ms2TimeFormat(progress));
        }
        //检测是否最新歌曲
        selectMusic();
    }

    /**
     * 启动加载列表
     */
    @Override
    public void onStartLoadingMusic() {
        showMusicLoadingDialog(true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        progressPressed = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (playService != null && playService.getPlayingMusic() != null) {
            // Seeks once on release to the final bar position converted to milliseconds, then
            // clears the flag so onPublish moves the bar again.
            playService.seekTo((int) TimeUtil.progress2Ms(seekBar.getProgress(), playService.getPlayingMusic()));
        }
        progressPressed = false;
    }

    @Override
    public void onTimer(long remain) {
    }

    private void bindService() {
        // Binds by an action string limited to this package; BIND_AUTO_CREATE creates the service
        // if it is not running, and the result decides whether a later unbind happens.
        Intent intent = new Intent("wl.action.service.PlayService");
        intent.setPackage(requireActivity().getPackageName());
        isServiceBind = requireActivity().bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private FragmentMusicBinding getBinding() {
        return _binding;
    }

    private int getPlayModeResId() {
        int resId;
        // SHUFFLE shows the random icon, SINGLE the single-track icon, and LOOP or any other mode
        // the sequence icon.
        switch (playService.getMode()) {
            case SHUFFLE:
                resId = R.drawable.ic_random;
                break;
            case LOOP:
            default:
                resId = R.drawable.ic_playsequence;
                break;
            case SINGLE:
                resId = R.drawable.ic_playone;
                break;
        }
        return resId;
    }

    private void initData() {
        // The adapter wraps MusicControl's list with -1 as its last argument; selectMusic compares
        // the playing position against the adapter's selected item and calls setSelect when they
        // differ.
        musicListAdapter = new MusicListAdapter(MusicControl.getInstance().getMusicList(), getContext(), -1);
        getBinding().idLvMusicList.setAdapter(musicListAdapter);

    }

    private void initListener() {
        getBinding().idIvPlayNextMusic.setOnClickListener(this);
        getBinding().idIvPlayPrevMusic.setOnClickListener(this);
        getBinding().idIvPlayPauseMusic.setOnClickListener(this);
        getBinding().idLvMusicList.setOnItemClickListener(this);
        getBinding().idSbPlayProgress.setOnSeekBarChangeListener(this);
        getBinding().idIvPlayMode.setOnClickListener(this);
    }

    private void initView() {
        // 设置跑马灯效果
        getBinding().idTvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        getBinding().idTvMusicName.setSingleLine(true);
        // A marquee TextView scrolls only while it is selected or focused, which is why it is set
        // selected and focusable.
        getBinding().idTvMusicName.setSelected(true);
        getBinding().idTvMusicName.setFocusable(true);
        getBinding().idTvMusicName.setFocusableInTouchMode(true);
        // 跑马灯重复次数
        getBinding().idTvMusicName.setMarqueeRepeatLimit(-1);
    }

    private void listMusic(List<? extends Music> musicList) {
        if (musicList != null && !musicList.isEmpty()) {
            selectMusic();
        }
    }

    private void selectMusic() {
        // Posted to the UI thread so it can be called from any thread; playService is checked
        // inside the runnable, since it may be cleared before the runnable runs.
        requireActivity().runOnUiThread(() -> {
            if (playService == null) {
                return;
            }
            Music playingMusic = playService.getPlayingMusic();
            int playingPosition = playService.getPlayingPosition();
            // 检查是否选择了当前播放的项目或者第一次开始播放
            if (playingPosition != musicListAdapter.getSelectedItem()) {
                getBinding().idTvMusicName.setText(playingMusic != null ? playingMusic.getFileName() : null);
                getBinding().idTvMusicInfo.setText(playingMusic != null ? playingMusic.getArtist() : null);
                getBinding().idTvMusicTotalTime.setText(TimeUtil.ms2TimeFormat(playingMusic != null ? playingMusic.getDuration() : 0));
                // 更新当前播放时间
                getBinding().idTvMusicPlayTime
                        .setText(TimeUtil.ms2TimeFormat(((playingMusic != null ? playingMusic.getDuration() : 0)
                                * getBinding().idSbPlayProgress.getProgress()) / 100));
                musicListAdapter.setSelect(playService.getPlayingPosition());
            }
            getBinding().idIvPlayPauseMusic.setImageResource(playService.isPlaying() ? R.drawable.ic_play
                    : R.drawable.ic_muisc_stop);
        });
    }

    private void setPlayMode() {
        if (playService != null) {
            // Cycles LOOP to SHUFFLE to SINGLE and back to LOOP; an unknown mode falls back to
            // LOOP, and the icon is then refreshed from the new mode.
            switch (playService.getMode()) {
                case SHUFFLE:
                    playService.setMode(PlayModeEnum.SINGLE);
                    break;
                case LOOP:
                    playService.setMode(PlayModeEnum.SHUFFLE);
                    break;
                case SINGLE:
                default:
                    playService.setMode(PlayModeEnum.LOOP);
                    break;
            }
            getBinding().idIvPlayMode.setImageResource(getPlayModeResId());
        }
    }

    private void showMusicLoadingDialog(boolean loading) {
        requireActivity().runOnUiThread(() -> {
            if (loading) {
                // Showing the loading view needs a connected service that reports its list still
                // loading, otherwise the request is ignored; hiding swaps back to the list
                // unconditionally.
                if (playService == null || !playService.isMusicListLoading()) {
                    return;
                }
                getBinding().idLvMusicList.setVisibility(View.GONE);
                getBinding().idLlMusicListLoading.setVisibility(View.VISIBLE);
            } else {
                getBinding().idLlMusicListLoading.setVisibility(View.GONE);
                getBinding().idLvMusicList.setVisibility(View.VISIBLE);
            }
        });
    }

}
