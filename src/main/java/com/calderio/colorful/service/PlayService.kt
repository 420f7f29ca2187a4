/*
 * Runs music playback as a started and bound service that keeps a foreground notification with
 * previous, next, play/pause and close buttons. A permission result broadcast can lead the
 * main-thread handler to start MusicScanUtils, and scan results fill mMusicList. play(position)
 * wraps the index and builds a fresh MediaPlayer that prepares asynchronously. Its prepared
 * listener calls start(), which attaches a Visualizer, takes audio focus, registers the noisy
 * receiver and begins progress updates. Completion moves on through next(). The isPreparing and
 * isPausing flags count only while mPlayer exists, and each state change queues a delayed message
 * that redraws the notification.
 */
package com.calderio.colorful.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.RemoteViews
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calderio.colorful.R
import com.calderio.colorful.activity.MainActivity
import com.calderio.colorful.beans.CurrentModeBean
import com.calderio.colorful.beans.Music
import com.calderio.colorful.constants.PlayModeEnum
import com.calderio.colorful.constants.getPermissions
import com.calderio.colorful.data.MusicControl
import com.calderio.colorful.receiver.NoisyAudioStreamReceiver
import com.calderio.colorful.utils.MusicScanUtils
import com.calderio.colorful.utils.PermissionsBroadcastUtils
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.Random

/**
 * One instance serves as the completion, audio-focus, FFT-capture and scan-result callback for its
 * own players, visualizers and scanner.
 */
class PlayService : Service(),
    MediaPlayer.OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener,
    Visualizer.OnDataCaptureListener,
    MusicScanUtils.ScanResultListener {

    /**
     * Taken from MusicControl when the service is created; onScanResult appends to it and every
     * index in this class points into it.
     */
    private val mMusicList: MutableList<Music> = MusicControl.getInstance().musicList
    private val mNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private var musicNotificationBroadcastReceiver: MusicNotificationBroadcastReceiver? = null
    private var musicScanUtil: MusicScanUtils? = null
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null
    private var remoteViews: RemoteViews? = null
    /**
     * Reads the muted second player that is used only when isSilentPlay is set; it is rebuilt
     * after every play(position).
     */
    private var silentVisualizer: Visualizer? = null
    private var visualizer: Visualizer? = null

    /**
     * Milliseconds left on the quit timer, counted down by mQuitRunnable in steps of 1000.
     */
    private var quitTimerRemain: Long = 0
    /**
     * Set once startForeground has run; the notification's close button clears it, so the next
     * onStartCommand or refresh message starts the foreground again.
     */
    private var isForegroundStarted: Boolean = false
    private var mListener: OnPlayerEventListener? = null
    private var mNoisyReceiver: NoisyAudioStreamReceiver? = null
    private var isPausing = false
    private var isPreparing = false
    /**
     * Read by next() and prev() to choose the following index.
     */
    var mode: PlayModeEnum = PlayModeEnum.LOOP

    /**
     * Set to null by stop(); isPlaying, isPausing() and isPreparing() then all read false, and
     * play builds a new player.
     */
    private var mPlayer: MediaPlayer? = MediaPlayer()
    private var mSilentPlayer: MediaPlayer? = MediaPlayer()
    var playingMusic: Music? = null
        private set
    /**
     * Starts at -1 before any track is chosen; play(position) wraps it into range.
     */
    var playingPosition: Int = -1
        private set

    /**
     * Filled in place on each FFT capture and handed to the listener; the same array is reused, so
     * a listener that keeps it sees it change.
     */
    private var model = ByteArray(11)

    private var mAudioManager: AudioManager? = null

    /**
     * Bound to the thread that constructs the service and runs the progress and quit-timer
     * runnables.
     */
    private val mHandler = Handler()

    /**
     * Runs on the main looper, so notification updates queued from any caller are applied on the
     * main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // PermissionsBroadcastUtils sends permission results to this handler; only what
                // 101 with arg1 equal to 1 starts the music scan.
                101 -> {
                    if (msg.arg1 == 1) {
                        updateMusicList()
                    }
                }
                MESSAGE_CHECK_MUSIC_PLAYING_INFO -> {
                    // Drops any other queued refresh, so several state changes within 200 ms lead
                    // to one redraw.
                    this.removeMessages(MESSAGE_CHECK_MUSIC_PLAYING_INFO)

                    initRemoteViews()

                    if (remoteViews != null) {
                        // On HONOR devices at SDK level O or lower, the title and artist text are
                        // forced to black.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O &&
                            (Build.MANUFACTURER.equals("HONOR", true) ||
                                    Build.BRAND.equals("HONOR", true))
                        ) {
                            remoteViews!!.setTextColor(R.id.id_tv_music_name, Color.BLACK)
                            remoteViews!!.setTextColor(R.id.id_tv_music_info, Color.BLACK)
                        }

                        playingMusic?.let {
                            remoteViews!!.setTextViewText(R.id.id_tv_music_name, it.fileName)
                            remoteViews!!.setTextViewText(R.id.id_tv_music_info, it.artist)
                        }

                        // The icon follows isPlaying at the moment the message runs, which is why
                        // callers delay it by 200 ms after a state change.
                        remoteViews!!.setImageViewBitmap(
                            R.id.id_iv_play_pause_music, BitmapFactory.decodeResource(
                                resources, if (isPlaying) {
                                    R.drawable.ic_ntf_music_play
                                } else {
                                    R.drawable.ic_ntf_music_stop
                                }
                            )
                        )
                    }

                    // The notification is rebuilt on each refresh and stored in the notification
                    // field, which the following lines post.
                    getNotification(NOTIFICATIONCHANNEL_ID, remoteViews)

                    // The first refresh promotes the service to the foreground; later ones only
                    // replace the posted notification under the same id.
                    if (!isForegroundStarted) {
                        startForeground(NOTIFICATION_ID, notification)
                        isForegroundStarted = true
                    } else if (notificationManager != null) {
                        notificationManager!!.notify(NOTIFICATION_ID, notification)
                    }
                }
            }
        }
    }

    /**
     * Listens on the local broadcast manager, which onCreate registers, for the result of the
     * permission request sent from onBind and onRebind.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null && action == "wl.action.PERMISSIONSRESULT") {
                // Arrays.equals compares element by element, so the result is passed on only when
                // the granted list matches getPermissions() in the same order.
                if (Arrays.equals(intent.getStringArrayExtra("wl.extra.permission"), getPermissions())) {
                    PermissionsBroadcastUtils.sendPermissionsMessageResult(intent, handler)
                }
            }
        }
    }

    /**
     * Wraps out-of-range indexes. With 5 tracks, -1 becomes 4 and 5 becomes 0. It does nothing
     * while a scan runs, a track prepares or the list is empty.
     */
    fun play(position: Int) {
        if (isMusicListLoading() || isPreparing()) {
            return
        }

        if (mMusicList.isEmpty()) return

        var newPosition = position
        if (newPosition < 0) {
            newPosition = mMusicList.size - 1
        } else if (newPosition >= mMusicList.size) {
            newPosition = 0
        }

        this.playingPosition = newPosition
        play(mMusicList[this.playingPosition])

        // The private play released the old silent visualizer and built a new silent player, so a
        // visualizer is attached to that new player's session here.
        if (isSilentPlay && silentVisualizer == null) {
            silentVisualizer = Visualizer(mSilentPlayer?.audioSessionId!!)
            silentVisualizer!!.setCaptureSize(Visualizer.getCaptureSizeRange()[1])
            silentVisualizer?.setDataCaptureListener(
                this,
                Visualizer.getMaxCaptureRate() / 2, false, true
            )
            silentVisualizer?.setEnabled(true)
        }
    }

    /**
     * Replaces both players with new ones for the given track. The main player prepares
     * asynchronously, and mPreparedListener starts it, so playback has not begun when this
     * returns.
     */
    private fun play(playingMusic: Music) {
        if (isPreparing()) return
        if (mMusicList.isEmpty()) return

        this.playingMusic = playingMusic

        try {
            // The muted copy plays the same source in a loop and is prepared synchronously and
            // started before the main player exists.
            if (isSilentPlay) {
                if (silentVisualizer != null) {
                    silentVisualizer?.release()
                    silentVisualizer = null
                }

                if (mSilentPlayer != null) {
                    mSilentPlayer?.stop()
                    mSilentPlayer?.release()
                    mSilentPlayer = null
                }

                mSilentPlayer = MediaPlayer()
                mSilentPlayer!!.setOnCompletionListener(this)
                mSilentPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                if (playingMusic.type == Music.Type.ASSET) {
                    // Asset files come from the packaged assets through a descriptor with an
                    // offset and length. The descriptor can be closed once setDataSource returns.
                    val assetFd = assets.openFd(playingMusic.path)
                    mSilentPlayer!!.setDataSource(
                        assetFd.fileDescriptor,
                        assetFd.startOffset, assetFd.length
                    )
                    assetFd.close()
                } else {
                    mSilentPlayer!!.setDataSource(playingMusic.path)
                }
                mSilentPlayer!!.isLooping = true
                mSilentPlayer!!.setVolume(0f, 0f)
                mSilentPlayer!!.prepare()
                mSilentPlayer!!.start()
            }

            // The old visualizer is bound to the old player's audio session, so it is released
            // before that player goes; start() creates a new one.
            if (visualizer != null) {
                visualizer?.release()
                visualizer = null
            }

            if (mPlayer != null) {
                mPlayer?.stop()
                mPlayer?.release()
                mPlayer = null
            }

            mPlayer = MediaPlayer()
            mPlayer!!.setOnCompletionListener(this)
            mPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            if (playingMusic.type == Music.Type.ASSET) {
                val assetFd = assets.openFd(playingMusic.path)
                mPlayer!!.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
                assetFd.close()
            } else {
                mPlayer!!.setDataSource(playingMusic.path)
            }
            // isPreparing makes play, playPause and the private play ignore calls until the
            // prepared or error listener clears it.
            mPlayer!!.prepareAsync()
            isPreparing = true
            mPlayer!!.setOnPreparedListener(mPreparedListener)
            // A file that fails to prepare ends the preparing state and stays stopped, so another
            // track can be chosen. Errors while playing still go on to onCompletion.
            mPlayer!!.setOnErrorListener { _, _, _ ->
                val failedToPrepare = isPreparing
                isPreparing = false
                failedToPrepare
            }
            // The listener learns of the new track now, before preparation finishes.
            if (mListener != null) {
                mListener!!.onChange(playingMusic)
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Also sent when an IOException was caught, so the notification still shows the track that
        // was set above.
        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_MUSIC_PLAYING_INFO, 200)
    }

    /**
     * Builds the notification into the notification field instead of returning it. The custom
     * layout is attached only on SDK level N and above, and the channel id only on O and above.
     */
    private fun getNotification(notificationChannelId: String, remoteViews: RemoteViews?) {
        // Tapping the notification opens MainActivity with the same action and mode extra that
        // sendModeSwitchBroadcast sends locally.
        val intent = Intent(this, MainActivity::class.java).setAction(
            "wl.action.music.MUSIC_SERVICE_NOTIFICATION_CHANGE_MODE"
        ).putExtra(
            "wl.extra.music.service.notification.change.mode", 2
        )

        val notificationBuilder = Notification.Builder(this)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.mipmap.ic_logo)
            .setWhen(System.currentTimeMillis())
            .setNumber(0)
            .setAutoCancel(false)
            .setOngoing(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(notificationChannelId)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val isGoogle = Build.MANUFACTURER.equals("Google", true) ||
                    Build.BRAND.equals("Google", true)

            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)

            // On devices whose maker or brand is Google, the layout goes into the expanded view;
            // elsewhere it is the normal content view.
            if (isGoogle) {
                notificationBuilder.setCustomBigContentView(remoteViews)
            } else {
                notificationBuilder.setCustomContentView(remoteViews)
            }
        }

        this.notification = notificationBuilder.build()
    }

    /**
     * Runs only once per service instance. Each button sends an implicit broadcast whose action
     * MusicNotificationBroadcastReceiver handles. The four PendingIntents stay distinct through
     * their actions even if the millisecond request codes match.
     */
    private fun initRemoteViews() {
        if (remoteViews == null) {
            remoteViews = RemoteViews(packageName, R.layout.music_notification)

            var intent = Intent("wl.action.music.MUSIC_SERVICE_NOTIFICATION_PREVIOUS")
            remoteViews!!.setOnClickPendingIntent(
                R.id.id_iv_play_prev_music,
                PendingIntent.getBroadcast(
                    this, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )

            intent = Intent("wl.action.music.MUSIC_SERVICE_NOTIFICATION_NEXT")
            remoteViews!!.setOnClickPendingIntent(
                R.id.id_iv_play_next_music,
                PendingIntent.getBroadcast(
                    this, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )

            intent = Intent("wl.action.music.MUSIC_SERVICE_NOTIFICATION_PLAY_PAUSE")
            remoteViews!!.setOnClickPendingIntent(
                R.id.id_iv_play_pause_music,
                PendingIntent.getBroadcast(
                    this, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )

            intent = Intent("wl.action.music.MUSIC_SERVICE_NOTIFICATION_CLOSE")
            remoteViews!!.setOnClickPendingIntent(
                R.id.id_iv_close_notification,
                PendingIntent.getBroadcast(
                    this, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    val musicList: List<Music>
        get() = mMusicList

    /**
     * True while a MusicScanUtils run is active; false when no scanner has been created.
     */
    fun isMusicListLoading(): Boolean {
        return musicScanUtil?.isRunning ?: false
    }

    /**
     * pause() sets this flag and start() clears it; the check on mPlayer makes it read false after
     * stop().
     */
    private fun isPausing(): Boolean = isPausing && mPlayer != null

    private fun isPreparing(): Boolean = isPreparing && mPlayer != null

    /**
     * Asks the main player directly, so it reads false while preparing, after completion and after
     * stop().
     */
    val isPlaying: Boolean get() = mPlayer?.isPlaying ?: false

    /**
     * Does nothing unless the main player is playing. Besides pausing both players, it releases
     * the visualizer, stops progress updates, gives up audio focus and unregisters the noisy
     * receiver; start() reverses each of these.
     */
    private fun pause() {
        if (!this.isPlaying) return

        if (isSilentPlay) {
            mSilentPlayer!!.pause()
        }

        mPlayer!!.pause()
        if (visualizer != null) {
            visualizer?.release()
            visualizer = null
        }

        isPausing = true
        // This is the only place the progress runnable is removed; without it onPublish would keep
        // running after a pause.
        mHandler.removeCallbacks(mBackgroundRunnable)
        mAudioManager!!.abandonAudioFocus(this)

        if (mNoisyReceiver != null) {
            unregisterReceiver(mNoisyReceiver!!)
            mNoisyReceiver = null
        }

        if (mListener != null) {
            mListener!!.onPlayerPause()
        }
        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_MUSIC_PLAYING_INFO, 200)
    }

    /**
     * Only acts after pause(). start() takes audio focus again and registers a new noisy receiver.
     */
    private fun resume() {
        if (!isPausing()) return
        // The muted player that pause() paused feeds the visualizer again.
        if (isSilentPlay) {
            mSilentPlayer!!.start()
        }
        start()
        if (mListener != null) {
            mListener!!.onPlayerResume()
        }
        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_MUSIC_PLAYING_INFO, 200)

    }

    /**
     * LOOP steps forward and relies on play(position) to wrap, so with 5 tracks index 4 goes to 0.
     * SHUFFLE picks any index in [0, size), which may be the same track. SINGLE replays the
     * current index.
     */
    fun next() {
        if (isMusicListLoading()) return
        if (mMusicList.isEmpty()) return

        var position = playingPosition
        when (mode) {
            PlayModeEnum.LOOP -> position++
            PlayModeEnum.SHUFFLE -> {
                position = Random().nextInt(mMusicList.size)
                this.playingPosition = position
            }
            PlayModeEnum.SINGLE -> {}
        }

        play(position)
    }

    /**
     * Mirrors next(), except that LOOP steps back; from index 0 of 5 tracks, -1 wraps to 4.
     */
    fun prev() {
        if (isMusicListLoading()) return
        if (mMusicList.isEmpty()) return

        var position = playingPosition
        when (mode) {
            PlayModeEnum.LOOP -> position--
            PlayModeEnum.SHUFFLE -> {
                position = Random().nextInt(mMusicList.size)
                this.playingPosition = position
            }
            PlayModeEnum.SINGLE -> {}
        }
        play(position)
    }

    /**
     * Every kind of focus loss, including the one that allows ducking, pauses playback. Gaining
     * focus back does nothing, so playback stays paused until the user resumes it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> pause()
        }
    }

    /**
     * Each bind asks for permissions again and returns a new binder that gives the caller direct
     * access to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.i("巧克力", "1  Mother fucking Permissions")
        PermissionsBroadcastUtils.sendRequestPermissionBroadcast(this, getPermissions())
        return PlayBinder()
    }

    /**
     * The silent player loops, so completion comes from the main player, or from its error
     * listener returning false during playback; either way the next track is chosen under the
     * current mode.
     */
    override fun onCompletion(mp: MediaPlayer) {
        this.next()
    }

    /**
     * isSilentPlay lives in the companion object, so once one instance sets it, it stays true for
     * the rest of the process.
     */
    override fun onCreate() {
        super.onCreate()
        // Build.HARDWARE is lowercased and checked for each entry as a substring.
        for (phone in silentPlayPhones) {
            if (Build.HARDWARE.lowercase(Locale.getDefault()).contains(phone)) {
                isSilentPlay = true
                break
            }
        }
        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("wl.action.PERMISSIONSRESULT"))
    }

    /**
     * stop() has already paused and released both players and the timer. What remains is the
     * scanner, the visualizers, queued refresh messages and every receiver this service
     * registered.
     */
    override fun onDestroy() {
        stop()

        if (musicScanUtil != null) {
            musicScanUtil!!.stop()
            musicScanUtil = null
        }

        if (silentVisualizer != null) {
            silentVisualizer!!.setEnabled(false)
            silentVisualizer!!.release()
        }

        // Only disabled here; if playback was running, stop() went through pause(), which already
        // released it.
        if (visualizer != null) {
            visualizer!!.setEnabled(false)
        }

        // Clears queued refreshes, so none can call startForeground or notify after the service is
        // gone.
        handler.removeCallbacksAndMessages(null)

        if (musicNotificationBroadcastReceiver != null) {
            unregisterReceiver(musicNotificationBroadcastReceiver!!)
        }

        if (isForegroundStarted) {
            stopForeground(true)
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)

        if (mNoisyReceiver != null) {
            unregisterReceiver(mNoisyReceiver!!)
        }

        super.onDestroy()
    }

    /**
     * Bytes 0 and 1 of a Visualizer FFT hold real parts only, and the following bytes hold real
     * and imaginary pairs. Only model[0] to model[8] are written, so model[9] and model[10] keep
     * their initial zeros.
     */
    override fun onFftDataCapture(visualizer: Visualizer, fft: ByteArray, samplingRate: Int) {
        model[0] = Math.abs(fft[1].toInt()).toByte()

        // model[1..8] hold the magnitudes of the FFT pairs starting at fft[2]
        var k = 2
        var j = 1

        while (k < 18) {
            // For example, fft[2] = 3 and fft[3] = 4 give hypot 5.0, stored as 5.
            model[j] = Math.hypot(fft[k].toDouble(), fft[k + 1].toDouble()).toInt().toByte()
            j++
            k += 2
        }

        if (mListener != null) {
            mListener!!.onMusicFftCapture(model)
        }
    }

    override fun onRebind(intent: Intent) {
        Log.i("巧克力", "2  Mother fucking Permissions")
        PermissionsBroadcastUtils.sendRequestPermissionBroadcast(this, getPermissions())
        super.onRebind(intent)
    }

    /**
     * Results are appended rather than replacing the list. Afterwards, playingPosition is moved to
     * the first entry with the id of the current entry, or of entry 0 when nothing was chosen yet.
     */
    override fun onScanResult(musicList: List<Music>) {
        if (musicList.isNotEmpty()) {
            mMusicList.addAll(musicList)
            updatePlayingPosition()

            if (playingMusic == null) {
                playingMusic = musicList[playingPosition]
            }

            handler.sendEmptyMessageDelayed(MESSAGE_CHECK_MUSIC_PLAYING_INFO, 200)
        }

        // The listener is told even when the scan returned nothing.
        if (mListener != null) {
            mListener!!.onListMusic(musicList)
        }
    }

    /**
     * Media actions from startCommand are handled first. Then, on the first start or after the
     * notification was closed, the channel, notification and button receiver are set up again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action != null) {
            when (intent.action) {
                "wl.action.music.ACTION_MEDIA_PLAY_PAUSE" -> playPause()
                "wl.action.music.ACTION_MEDIA_NEXT" -> next()
                "wl.action.music.ACTION_MEDIA_PREVIOUS" -> prev()
            }
        }

        if (!isForegroundStarted) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val serviceChannel = NotificationChannel(
                    NOTIFICATIONCHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )

                serviceChannel.enableLights(false)
                // The channel is low importance, with no lights, vibration, sound or badge, may
                // bypass Do Not Disturb and shows fully on the lock screen.
                serviceChannel.setBypassDnd(true)
                serviceChannel.setShowBadge(false)
                serviceChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                serviceChannel.enableVibration(false)
                serviceChannel.setSound(null, null)

                if (notificationManager != null) {
                    notificationManager!!.createNotificationChannel(serviceChannel)
                }
            }

            initRemoteViews()
            getNotification(NOTIFICATIONCHANNEL_ID, remoteViews)

            // The first layout has no track text or play-state icon yet; the next refresh message
            // fills them in.
            startForeground(NOTIFICATION_ID, notification)

            isForegroundStarted = true

            val intentFilter = IntentFilter()
            intentFilter.addAction("wl.action.music.MUSIC_SERVICE_NOTIFICATION_PREVIOUS")
            intentFilter.addAction("wl.action.music.MUSIC_SERVICE_NOTIFICATION_NEXT")
            intentFilter.addAction("wl.action.music.MUSIC_SERVICE_NOTIFICATION_PLAY_PAUSE")
            intentFilter.addAction("wl.action.music.MUSIC_SERVICE_NOTIFICATION_CLOSE")

            // A receiver left from before the notification was closed is replaced, not doubled.
            musicNotificationBroadcastReceiver?.let { unregisterReceiver(it) }
            musicNotificationBroadcastReceiver = MusicNotificationBroadcastReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    musicNotificationBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(musicNotificationBroadcastReceiver, intentFilter)
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, which the check at the top accepts.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        // 返回true 会调用 onRebind，返回false 则无任何调用。因此 unbind 后，服务已销毁，则 rebind时服务会再次重建 触发 onCreate
        super.onUnbind(intent)
        return true
    }

    override fun onWaveFormDataCapture(
        visualizer: Visualizer,
        bytes: ByteArray,
        samplingRate: Int
    ) {

    }

    /**
     * Chooses one of three paths. A playing track is paused, a paused one resumed, and otherwise
     * play(playingPosition) runs; before anything was chosen, the index -1 wraps to the last
     * track.
     */
    fun playPause() {
        if (isPreparing() || mMusicList.isEmpty()) return

        if (isPlaying) {
            pause()
        } else if (isPausing()) {
            resume()
        } else {
            play(playingPosition)
        }
    }

    /**
     * Takes milliseconds, as MediaPlayer.seekTo does, and only works while playing or paused. The
     * silent player is moved too, so the visualizer keeps reading the same part of the track.
     */
    fun seekTo(position: Int) {
        if (this.isPlaying || isPausing()) {
            mPlayer!!.seekTo(position)
            if (isSilentPlay) {
                mSilentPlayer!!.seekTo(position)
            }
            if (mListener != null) {
                mListener!!.onPublish(position)
            }
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null removes it.
     */
    fun setOnPlayEventListener(listener: OnPlayerEventListener?) {
        mListener = listener
    }

    /**
     * Any running countdown is cancelled first. A value of zero or less only reports 0 to the
     * listener.
     */
    fun startQuitTimer(milli: Long) {
        stopQuitTimer()
        if (milli > 0) {
            // The extra second is taken off by the first run, which happens immediately. For
            // example, 60000 becomes 61000, then 60000 is reported, then 59000 a second later, and
            // so on.
            quitTimerRemain = milli + 1000
            mHandler.post(mQuitRunnable)
        } else {
            quitTimerRemain = 0
            if (mListener != null) {
                mListener!!.onTimer(quitTimerRemain)
            }
        }
    }

    /**
     * pause() acts only while playing, so a paused track skips it; its receiver and focus were
     * already released when it was paused.
     */
    fun stop() {
        this.pause()
        stopQuitTimer()

        if (isSilentPlay) {
            mSilentPlayer?.reset()
            mSilentPlayer?.release()
            mSilentPlayer = null
        }

        mPlayer?.reset()
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * Clears the preparing state and begins playback as soon as the asynchronous preparation of
     * the main player finishes.
     */
    private val mPreparedListener: MediaPlayer.OnPreparedListener = MediaPlayer.OnPreparedListener {
        this.isPreparing = false
        start()
    }

    /**
     * Sends the position every TIME_UPDATE milliseconds while playing, and reposts itself even
     * when nothing is sent, until pause() removes it.
     */
    private val mBackgroundRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isPlaying && mListener != null) {
                mListener!!.onPublish(mPlayer!!.currentPosition)
            }
            mHandler.postDelayed(this, TIME_UPDATE)
        }
    }

    /**
     * Called from the prepared listener and from resume(). The visualizer is created only when
     * none exists and the player has a positive session id; a failure is logged and playback goes
     * on without FFT data.
     */
    private fun start() {
        mPlayer?.start()

        if (visualizer == null) {
            val audioSessionId = mPlayer?.audioSessionId ?: 0
            if (audioSessionId > 0) {
                try {
                    val createdVisualizer = Visualizer(audioSessionId)
                    createdVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1])
                    createdVisualizer.setDataCaptureListener(
                        this,
                        Visualizer.getMaxCaptureRate() / 2,
                        false,
                        true
                    )
                    createdVisualizer.setEnabled(true)
                    visualizer = createdVisualizer
                } catch (e: RuntimeException) {
                    Log.e(TAG, "Failed to initialize Visualizer", e)
                    visualizer = null
                }
            } else {
                Log.w(TAG, "Invalid audioSessionId = $audioSessionId, skip visualizer init.")
            }
        }

        isPausing = false
        mHandler.post(mBackgroundRunnable)

        // Focus is requested with this service as the change listener, so any loss of focus goes
        // to onAudioFocusChange and pauses playback.
        mAudioManager?.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

        // Registered only once until pause() or onDestroy removes it, so repeated start() calls
        // don't stack receivers.
        if (mNoisyReceiver == null) {
            mNoisyReceiver = NoisyAudioStreamReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    mNoisyReceiver,
                    mNoisyFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(mNoisyReceiver, mNoisyFilter)
            }
        }
    }

    /**
     * Runs once a second on mHandler. While time remains it reports it; when it reaches zero or
     * less it stops playback without reposting.
     */
    private val mQuitRunnable: Runnable = object : Runnable {
        override fun run() {
            quitTimerRemain -= 1000
            if (quitTimerRemain > 0) {
                if (mListener != null) {
                    mListener!!.onTimer(quitTimerRemain)
                }
                mHandler.postDelayed(this, 1000)
            } else {
                stop()
            }
        }
    }

    /**
     * Sends the mode extra 2 through the local broadcast manager, skipped when CurrentModeBean
     * already has 2 saved.
     */
    private fun sendModeSwitchBroadcast() {
        if (CurrentModeBean.getSavedMode(this) != 2) {
            val intent = Intent()
            intent.action = "wl.action.music.MUSIC_SERVICE_NOTIFICATION_CHANGE_MODE"
            intent.putExtra("wl.extra.music.service.notification.change.mode", 2)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    private fun stopQuitTimer() {
        mHandler.removeCallbacks(mQuitRunnable)
    }

    /**
     * Needs a non-empty list; onScanResult calls it only after adding entries. With
     * playingPosition -1, entry 0's id is looked up, which gives 0.
     */
    private fun updatePlayingPosition() {
        val startPosition = if (playingPosition < 0) 0 else playingPosition
        val id = mMusicList[startPosition].id
        var position = 0
        for (i in mMusicList.indices) {
            val music = mMusicList[i]
            if (music.id == id) {
                position = i
                break
            }
        }
        playingPosition = position
    }

    /**
     * Starts a scan only when the list is empty and no scanner was ever created. The scanner field
     * is cleared only in onDestroy, so a finished scan is not started again.
     */
    fun updateMusicList() {
        if (mMusicList.size == 0) {
            Log.i("巧克力", "西内!: ")
            if (musicScanUtil == null) {
                musicScanUtil = MusicScanUtils(this, this)
                musicScanUtil!!.start()
                if (mListener != null) {
                    mListener!!.onStartLoadingMusic()
                }
            }
        }
    }

    /**
     * Callbacks run on the thread of the event that caused them; listeners must not assume the
     * main thread for FFT data.
     */
    interface OnPlayerEventListener {
        fun onChange(music: Music)

        fun onListMusic(musicList: List<Music>)

        fun onMusicFftCapture(model: ByteArray)

        fun onPlayerPause()

        fun onPlayerResume()

        fun onPublish(progress: Int)

        fun onStartLoadingMusic()

        fun onTimer(remain: Long)
    }

    inner class PlayBinder : Binder() {
        val service: PlayService
            get() = this@PlayService
    }

    /**
     * The channel id reuses TAG, and TIME_UPDATE is the progress interval in milliseconds.
     */
    companion object {
        private const val TAG = "PlayService"
        private const val MESSAGE_CHECK_MUSIC_PLAYING_INFO: Int = 500
        private const val NOTIFICATION_ID: Int = 100
        private const val NOTIFICATIONCHANNEL_ID = TAG
        private const val TIME_UPDATE = 100L

        // Hardware name prefixes on which a muted second player feeds the visualizer
        private val silentPlayPhones: Array<String> = arrayOf("hi6", "hi3")
        private var isSilentPlay = false

        /**
         * Starts the service with an action that onStartCommand turns into play/pause, next or
         * previous; any other action only ensures the foreground notification.
         */
        @JvmStatic
        fun startCommand(context: Context, action: String?) {
            context.startService(Intent(context, PlayService::class.java).setAction(action))
        }
    }

    /**
     * Registered by onStartCommand for the four button actions. Next, previous and play/pause end
     * with sendModeSwitchBroadcast; close and unknown actions return before it.
     */
    private inner class MusicNotificationBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "wl.action.music.MUSIC_SERVICE_NOTIFICATION_NEXT" -> next()
                "wl.action.music.MUSIC_SERVICE_NOTIFICATION_PREVIOUS" -> prev()
                "wl.action.music.MUSIC_SERVICE_NOTIFICATION_PLAY_PAUSE" -> playPause()
                "wl.action.music.MUSIC_SERVICE_NOTIFICATION_CLOSE" -> {
                    if (isPlaying) {
                        pause()
                    }
                    // Removes the notification and leaves the foreground. The cleared flag lets
                    // the next onStartCommand or refresh message promote the service again.
                    stopForeground(true)

                    isForegroundStarted = false

                    // Drops refreshes already queued, which would otherwise call startForeground
                    // at once since the flag is now false; a later play or pause still queues a
                    // new one.
                    handler.removeMessages(MESSAGE_CHECK_MUSIC_PLAYING_INFO)
                    return
                }
                else -> return
            }

            sendModeSwitchBroadcast()
        }
    }
}
