/*
 * Collects playable tracks from two sources on a background thread: MP3 files in the app's musics
 * asset folder, then entries in the device's external audio library whose path ends in one of
 * seven audio extensions. MusicScanThread runs queryAssetMusic and then queryLocalMusic, appends
 * both results to one list in that order, and hands that list to the ScanResultListener given to
 * the constructor. The volatile isRunning flag is shared between the caller and the thread. start
 * sets it, stop clears it, the library loop checks it before each row, and a cleared flag
 * suppresses the callback. Each instance scans at most once, because the thread drops its own
 * reference when it finishes.
 */
package com.calderio.colorful.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.Music;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 音乐扫描工具
 **/
public final class MusicScanUtils {

    /**
     * Minimum length in milliseconds, 60 * 1000 = 60000, which is one minute. Library tracks
     * measured shorter than this are dropped, but asset tracks are not filtered by it.
     */
    private static final int limitDuration = 60 * 1000;
    /**
     * Selection for the MediaStore query: a row matches when its DATA path ends with any of the
     * listed extensions. For example, the pattern '%.mp3' matches a path such as
     * /sdcard/Music/a.mp3.
     */
    private final static String musicFilterSql =
            (MediaStore.Audio.AudioColumns.DATA + " like '%.flac'"
                    + " or " + MediaStore.Audio.AudioColumns.DATA + " like '%.mp3'"
                    + " or " + MediaStore.Audio.AudioColumns.DATA + " like '%.wma'"
                    + " or " + MediaStore.Audio.AudioColumns.DATA + " like '%.ape'"
                    + " or " + MediaStore.Audio.AudioColumns.DATA + " like '%.wav'"
                    + " or " + MediaStore.Audio.AudioColumns.DATA + " like '%.m4a'"
                    + " or " + MediaStore.Audio.AudioColumns.DATA + " like '%.aac'");


    /**
     * Receives the combined list. It may be null, in which case the thread still scans but reports
     * nothing.
     */
    private final ScanResultListener scanResultListener;

    /**
     * Created once by the constructor and set to null by run when the scan ends, so a start call
     * after that does nothing.
     */
    private MusicScanThread musicScanThread;
    /**
     * Volatile because start and stop write it on the caller's thread while the scan thread reads
     * it, and the scan thread must see a stop request while it is looping.
     */
    private volatile boolean isRunning;


    /**
     * Builds the scan thread right away but does not start it; call start to begin. The thread
     * keeps the context for the whole scan.
     */
    public MusicScanUtils(@NonNull Context context, ScanResultListener scanResultListener) {
        this.musicScanThread = new MusicScanThread(context);
        this.scanResultListener = scanResultListener;
    }


    /**
     * 查询本地音乐库中的音乐
     *
     * @param context c
     * @return 扫描出来的Music
     */
    @SuppressLint("Range")
    private List<Music> queryLocalMusic(@NonNull Context context) {
        List<Music> musicData = new ArrayList<>();
        // Queries the external audio table for all columns, filtered by musicFilterSql and sorted
        // by TITLE_KEY. A null cursor yields an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, musicFilterSql, null, MediaStore.Audio.Media.TITLE_KEY);
        if (cursor != null) {
            musicData.clear();
            // Checks isRunning before each row, so stop ends the loop early. Rows already accepted
            // stay in the list.
            while (cursor.moveToNext() && isRunning) {
                int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                // Skips rows whose IS_MUSIC value is 0.
                if (isMusic == 0) {
                    continue;
                }
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                MediaPlayer mediaPlayer;
                try {
                    // Opens each candidate only to measure its real duration, parsing the DATA
                    // path as a Uri. Any exception here skips the row.
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                long duration;
                if (mediaPlayer != null) {
                    duration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                } else {
                    // MediaPlayer.create returns null when it cannot open the file. That gives a
                    // duration of 0, which the one-minute check below rejects.
                    duration = 0L;
                }
                // Example: a 45000 ms clip is skipped, while a 60000 ms track is kept.
                if (duration < limitDuration) {
                    continue;
                }
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                // Localized label that replaces the library's placeholder
                // MediaStore.UNKNOWN_STRING. It is loaded again on every row.
                String unknownArtist = context.getString(R.string.string_music_unknown);
                // areEqual compares without failing on null, so a null artist stays null instead
                // of being replaced.
                if (Intrinsics.areEqual(artist, MediaStore.UNKNOWN_STRING)) {
                    artist = unknownArtist;
                }
                String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                // The duration comes from the player, not from the library's own column. The path
                // is the absolute DATA value, and the type is LOCAL.
                Music music = new Music();
                music.setTitle(title);
                music.setArtist(artist);
                music.setAlbum(albumName);
                music.setDuration(duration);
                music.setPath(path);
                music.setFileName(displayName);
                music.setFileSize(fileSize);
                music.setType(Music.Type.LOCAL);
                musicData.add(music);
            }
            cursor.close();
        }
        return musicData;
    }

    /**
     * 查询Asset文件夹中的音乐
     *
     * @param context c
     * @return Music
     */
    private List<Music> queryAssetMusic(Context context) {
        List<Music> musicData = new ArrayList<>();
        // The empty default means an IOException from list leaves nothing to iterate, so no asset
        // tracks are returned.
        String[] musicFileNames = new String[0];
        try {
            musicFileNames = context.getAssets().list("musics");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String musicFileName : musicFileNames) {
            // The match is case-sensitive and checks no dot, so 'song.MP3' is skipped while a name
            // such as 'demo_mp3' passes.
            if (!StringsKt.endsWith(musicFileName, "mp3", false)) {
                continue;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            // Path relative to the asset root. It is also stored as the Music path, so that later
            // playback can open the same asset.
            String musicAssetPath = "musics/" + musicFileName;
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor assetFileDescriptor = null;
            long fileSize;
            try {
                // openFd returns a descriptor into the package with an offset and a length, so the
                // player reads only this file's bytes. openFd throws for compressed assets, which
                // then take the skip path below.
                assetFileDescriptor = context.getAssets().openFd(musicAssetPath);
                fileSize = assetFileDescriptor.getLength();
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), fileSize);
                // Prepares synchronously so that getDuration below returns the real length.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                // A skipped file still gives back its player and descriptor.
                mediaPlayer.release();
                try {
                    if (assetFileDescriptor != null) assetFileDescriptor.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                continue;
            }
            // The player is released once the duration is read. The descriptor stays open because
            // the retriever below reads from it.
            long duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            // Reads tags from the same offset and length that the player used.
            metadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), fileSize);
            String musicTitle = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String musicAlbum = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            String musicArtist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // Falls back to the duration tag only when the player reported 0. A missing or empty
            // tag becomes "0", so the duration stays 0. A non-numeric tag makes parseLong throw.
            if (duration == 0L) {
                String time = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (time == null || time.length() == 0) {
                    time = "0";
                }
                duration = Long.parseLong(time);
            }
            try {
                // Releases the retriever and closes the descriptor. An IOException is only logged,
                // and the track is still added.
                metadataRetriever.release();
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (musicTitle == null) {
                // An untagged title falls back to the file name without '.mp3', for example
                // 'rain.mp3' becomes 'rain'. replace removes every occurrence, not only the
                // suffix.
                musicTitle = StringsKt.replace(musicFileName, ".mp3", "", false);
            }
            if (musicArtist == null) {
                // A missing artist or album becomes an empty string, not the localized unknown
                // label used for library tracks.
                musicArtist = "";
            }
            if (musicAlbum == null) {
                musicAlbum = "";
            }
            Music music = new Music();
            music.setTitle(musicTitle);
            music.setArtist(musicArtist);
            music.setAlbum(musicAlbum);
            music.setDuration(duration);
            music.setPath(musicAssetPath);
            music.setFileName(musicFileName);
            music.setFileSize(fileSize);
            music.setType(Music.Type.ASSET);
            musicData.add(music);
        }
        return musicData;
    }

    /**
     * Inner class, so the thread reads and writes the enclosing instance's isRunning,
     * musicScanThread and listener.
     */
    public final class MusicScanThread extends Thread {

        /**
         * Cleared at the start of run and filled with asset tracks first. This same list object is
         * passed to the listener.
         */
        private List<Music> musicList;
        private Context context;

        public MusicScanThread(Context context) {
            // Throws if the context is null.
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            musicList = new ArrayList<>();
        }

        @Override
        public void run() {
            super.run();
            musicList.clear();
            Log.i("巧克力", "run:papapapapapa ");
            // The asset scan does not check isRunning, so a stop during this step lets it finish.
            // The library scan then sees the cleared flag and stops.
            musicList.addAll(queryAssetMusic(context));

            musicList.addAll(queryLocalMusic(context));

            // Delivers results only if no stop came in. The callback runs on this background
            // thread, not on the caller's thread.
            if (scanResultListener != null && isRunning) {
                scanResultListener.onScanResult(musicList);
            }
            // After this, isRunning reports false, and later start calls do nothing because the
            // thread reference is gone.
            isRunning = false;
            musicScanThread = null;
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 启动搜索线程
     */
    public void start() {
        // Does nothing after a scan has finished; a new MusicScanUtils is needed to scan again. A
        // second call while the thread is alive reaches Thread.start again, which throws
        // IllegalThreadStateException.
        if (musicScanThread != null) {
            isRunning = true;
            musicScanThread.start();
        }
    }

    /**
     * 停止搜索
     */
    public void stop() {
        // Only clears the flag and does not interrupt the thread. The thread finishes its current
        // row or asset step and then skips the callback.
        if (isRunning()) {
            isRunning = false;
        }
    }

    /**
     * Called with the combined asset and library list once per scan that ends without a stop.
     */
    public interface ScanResultListener {
        void onScanResult(List<Music> list);
    }


    public static final int $stable = 0b1000;

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
