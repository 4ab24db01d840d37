package net.ralnotia.inote.model;

import java.io.Serializable;

public class NoteEntry implements Serializable {
    private boolean hidden;
    String name;
    String path;

    public String getName() {
        return this.name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Defaults to creation time and is the sole identity: entries made in the same millisecond are
     * equal.
     */
    long timestamp = System.currentTimeMillis();
    long size;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setUpdateTime(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public long getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteEntry that = (NoteEntry) o;
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into 32 bits, the same result as Long.hashCode.
        return (int) (timestamp ^ (timestamp >>> 32));
    }

    public boolean getHidden() {
        return hidden;
    }
}
