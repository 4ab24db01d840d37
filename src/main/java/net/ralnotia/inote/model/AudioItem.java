/*
 * Holds one audio recording's path, start and end times and size, and converts it to and from a
 * flat JSON object whose keys match the field names. fromJson reads the same four keys that
 * toString writes. Equality depends on the path alone.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioItem implements Serializable {
    private String path;
    private long startTime;
    private long endTime;
    private long size;

    public String getPath() {
        return path;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setPath(String t) {
        path = t;
    }
    /**
     * Missing keys do not raise an error: the opt getters give an empty path and zero for the
     * three numbers.
     */
    public void fromJson(JSONObject json) {
        try {
            path = json.optString("path");
            startTime = json.optLong("startTime");
            endTime = json.optLong("endTime");
            size = json.optLong("size");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Casts the other object and compares the paths, so time and size are ignored and the other
     * item's path must not be null.
     */
    @Override
    public boolean equals(Object another) {
        if (another == null || !(another instanceof AudioItem)) {
            return false;

        } else {
            return ((AudioItem)another).path.equals(path);

        }
    }

    /**
     * Returns JSON text rather than a readable label. A null path is left out, because
     * JSONObject.put with a null value removes the key.
     */
    @Override
    public String toString() {
        JSONObject json =new JSONObject();
        try {
            json.put("path",path);
            json.put("startTime",startTime);
            json.put("endTime",endTime);
            json.put("size",size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
