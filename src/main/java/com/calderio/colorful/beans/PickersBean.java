package com.calderio.colorful.beans;

/**
 * One entry of the mode picker: the name shown and the mode number that is sent (as text).
 */
public class PickersBean {
    private final String showContent;
    private final String showId;

    public PickersBean(String showContent, String showId) {
        this.showContent = showContent;
        this.showId = showId;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowId() {
        return showId;
    }
}
