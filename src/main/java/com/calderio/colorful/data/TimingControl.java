/*
 * Keeps the last known settings of both lamp timers in one process-wide instance made on first
 * request. Callers write each field through its setter and read it back through its getter.
 * Nothing here talks to the lamp, checks ranges or stores anything on disk.
 */
package com.calderio.colorful.data;

/**
 * The two timers of the timing page: timer 1 turns the lamp on, timer 2 turns it off. weeks holds
 * the weekday mask as the lamp reports it (bit 7 may carry the on flag).
 */
public class TimingControl {
    /**
     * Created by the first getsInstance call and kept in a static field, so the values last only
     * as long as the process.
     */
    private static TimingControl sInstance;
    /**
     * Until set, each timer field reads as the Java default: 0 for the numbers and false for the
     * flags, which is 00:00 with no days.
     */
    private int hour1;
    private int minute1;
    private int second1;
    /**
     * Stored exactly as given, with no masking, so a set bit 7 reads back unchanged from
     * getWeeks1.
     */
    private int weeks1;
    private boolean on1;
    /**
     * The timer 2 fields mirror the timer 1 fields and are set and read independently of them.
     */
    private int hour2;
    private int minute2;
    private int second2;
    private int weeks2;
    private boolean on2;

    private TimingControl() {
    }

    /**
     * Synchronized so that two threads asking at the same moment cannot each create an instance.
     */
    public static synchronized TimingControl getsInstance() {
        if (sInstance == null) {
            sInstance = new TimingControl();
        }
        return sInstance;
    }

    public int getHour1() {
        return hour1;
    }

    public void setHour1(int hour1) {
        this.hour1 = hour1;
    }

    public int getMinute1() {
        return minute1;
    }

    public void setMinute1(int minute1) {
        this.minute1 = minute1;
    }

    public void setSecond1(int second1) {
        this.second1 = second1;
    }

    public int getWeeks1() {
        return weeks1;
    }

    public void setWeeks1(int weeks1) {
        this.weeks1 = weeks1;
    }

    public boolean isOn1() {
        return on1;
    }

    public void setOn1(boolean on1) {
        this.on1 = on1;
    }

    public int getHour2() {
        return hour2;
    }

    public void setHour2(int hour2) {
        this.hour2 = hour2;
    }

    public int getMinute2() {
        return minute2;
    }

    public void setMinute2(int minute2) {
        this.minute2 = minute2;
    }

    public void setSecond2(int second2) {
        this.second2 = second2;
    }

    public int getWeeks2() {
        return weeks2;
    }

    public void setWeeks2(int weeks2) {
        this.weeks2 = weeks2;
    }

    public boolean isOn2() {
        return on2;
    }

    public void setOn2(boolean on2) {
        this.on2 = on2;
    }
}
