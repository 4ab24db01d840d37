package net.ralnotia.inote.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointList {
    private ArrayList points;

    public PointList(ArrayList points) {
        this.points = points;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            // A null list is written as an empty array. Each element's toString must be JSON, as
            // StrokePointJson's is.
            if (points == null) points = new ArrayList();
            o.put("points", new JSONArray(points.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }
}
