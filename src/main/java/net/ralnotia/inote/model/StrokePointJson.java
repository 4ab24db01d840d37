/*
 * Snapshots a StrokePoint as strings plus a time stamp when built; toString writes these as one
 * JSON object with the keys x, y, w, force, color and time.
 */
package net.ralnotia.inote.model;

import org.json.JSONException;
import org.json.JSONObject;

public class StrokePointJson {
    private String x;
    private String y;
    private String width;
    private String force;
    private String color;
    private long time;

    public StrokePointJson(StrokePoint s){
        x = s.getX()+"";
        y = s.getY()+"";
        width = s.getPaintStroke()+"";
        force = s.getForce()+"";
        // Alpha is set to ff so the hex string always has 8 digits, then its first two (alpha)
        // digits are dropped: 0xFFFF0000 gives "ffff0000" and then "#ff0000", and 0 gives "#000000".
        String t = Integer.toHexString(s.getColor() | 0xFF000000);
        if(t.length() == 8){
          t = t.substring(2,t.length());
        }
        color = "#"+t;
        time = s.getTimeStamp();
    }

    @Override
    public String toString() {
        // Every value is put as a string except time, which is a number, and later changes to the
        // StrokePoint do not affect the output.
        JSONObject json =new JSONObject();
        try {
            json.put("x",x);
            json.put("y",y);
            json.put("w",width);
            json.put("force",force);
            json.put("color",color);
            json.put("time",time);
        } catch (JSONException e) {
            // On a JSONException, the keys put so far are kept and the partial object is returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
