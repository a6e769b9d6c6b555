/*
 * Holds one lyrics line as a start time in milliseconds plus its text; entries order by time
 * alone, so two lines with equal times compare as equal whatever their text.
 */
package com.zentaro.shengjing.lrc;

/**
 * One lyrics line: its start time in milliseconds and its text.
 */
public class LrcEntry implements Comparable<LrcEntry> {
    private final long time;
    private final String text;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(LrcEntry other) {
        return Long.compare(time, other.time);
    }

    @Override
    public String toString() {
        return time + " " + text;
    }
}
