package net.ralnotia.inote.model;

import com.pengenerations.lib.a.b.t;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Empty-string defaults keep all four keys in the JSON for a no-arg Region, since a null would
 * drop the key.
 */
public class Region {
    private String x = "";
    private String y = "";
    private String width = "";
    private String height = "";

    public Region(){};
    /**
     * Each value is divided by the matching t.a() factor before it becomes text.
     */
    public Region(float x, float y, int width, int height){
        this.x = String.valueOf(x / t.a().c());
        this.y = String.valueOf(y / t.a().d());
        this.width = String.valueOf(width / t.a().c());
        this.height = String.valueOf(height / t.a().d());
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("x",x);
            json.put("y",y);
            json.put("width",width);
            json.put("height",height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
