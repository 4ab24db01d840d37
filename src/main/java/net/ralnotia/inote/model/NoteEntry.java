/*
 * Serializable list entry with a cover, a name, timestamps and a selection flag. equals and
 * hashCode use only timestamp, which defaults to the creation time in milliseconds.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;

public class NoteEntry implements Serializable {
    private boolean selected;
    String cover;
    String name;

    public String getCover() {
        return this.cover;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    long timestamp = System.currentTimeMillis();
    long updateTime;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteEntry that = (NoteEntry) o;
        // Entries built in the same millisecond match unless setTimestamp separates them;
        // selected, name and cover are ignored.
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        // Folds 64 bits to 32: timestamp 0x100000005 xor 1 is 0x100000004, which hashes to 4.
        return (int) (timestamp ^ (timestamp >>> 32));
    }

    public boolean getSelected() {
        return selected;
    }
}
