package com.fenrofen.sdk.bean;

/** A recorded stretch of a playback timeline: where it starts in its day. Sorted by that start. */
public class VideoTimeRecord implements Comparable<VideoTimeRecord> {
    public int StartHour;
    public int StartMinute;
    public int StartSecond;

    private int startOfDay() {
        return StartHour * 3600 + StartMinute * 60 + StartSecond;
    }

    @Override
    public int compareTo(VideoTimeRecord other) {
        return Integer.compare(startOfDay(), other.startOfDay());
    }
}
