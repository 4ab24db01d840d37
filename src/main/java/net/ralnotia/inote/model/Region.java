/*
 * Holds a rectangle as four strings, scaled down by the PageStore scale factors, and writes them
 * as a JSON object of string values.
 */
package net.ralnotia.inote.model;

import com.pengenerations.lib.a.b.PageStore;

import org.json.JSONException;
import org.json.JSONObject;

public class Region {
    private String x = "";
    private String y = "";
    private String width = "";
    private String height = "";

    /**
     * The no-argument form leaves all four values as empty strings, which toString writes as-is.
     */
    public Region(){};
    /**
     * Each value is divided by the matching PageStore scale (getScaleX or getScaleY) before it
     * becomes text.
     */
    public Region(float x, float y, int width, int height){
        // For example, an x of 300 with an X scale of 2 gives "150.0". x and width use the X
        // scale, and y and height use the Y scale.
        this.x = String.valueOf(x / PageStore.getInstance().getScaleX());
        this.y = String.valueOf(y / PageStore.getInstance().getScaleY());
        this.width = String.valueOf(width / PageStore.getInstance().getScaleX());
        this.height = String.valueOf(height / PageStore.getInstance().getScaleY());
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // The values are written as JSON strings, not numbers.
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
