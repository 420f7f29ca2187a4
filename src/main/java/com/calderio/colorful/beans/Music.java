/*
 * Plain mutable record of one track, filled field by field after the no-argument constructor; no
 * field is checked or derived, so each stays at 0 or null until its setter runs.
 */
package com.calderio.colorful.beans;

/**
 * One track. For Type.LOCAL the path is a file system path; for Type.ASSET it is relative to the
 * assets folder ("musics/...").
 */
public class Music {
    public enum Type {
        LOCAL,
        ASSET
    }

    private long id;
    private String title;
    private String artist;
    private String album;
    /**
     * Milliseconds; the music list formats it with TimeUtil.ms2TimeFormat.
     */
    private long duration;
    private String path;
    /**
     * The music list shows this as the row title, with the artist beneath it, rather than the
     * title field.
     */
    private String fileName;
    private long fileSize;
    /**
     * Null until setType is called, which leaves open how path should be read.
     */
    private Type type;

    public Music() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
