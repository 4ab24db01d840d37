/*
 * Serializable image placement in a document, with position, size, rotation, a path and a key.
 * Identity is the key: each new element gets a random UUID, so separately built elements do not
 * compare equal unless fromJson copies a key in. toString and fromJson use the same keys, so
 * reading an element's toString back yields an equal element.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个文档中的图片元素
 */
public class ImageElement implements Serializable {
    private float x;
    private float y;
    private String path;
    private String key = UUID.randomUUID().toString();
    private int width;
    private int height;
    private float angle;

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 从json中读取当前的数据
     *
     * @param json 数据
     */
    public void fromJson(JSONObject json) {
        // Fields are set in the order x, y, path, key, w, h, angle. The first missing or
        // unparsable value stops the rest, so earlier fields are set and later ones keep their old
        // values; if x fails, even the random key is kept.
        try {
            x = Float.parseFloat(json.getString("x"));
            y = Float.parseFloat(json.getString("y"));
            path = json.getString("path");
            key = json.getString("key");
            width = json.getInt("w");
            height = json.getInt("h");
            angle = Float.parseFloat(json.getString("angle"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getPath() {
        return path;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getWidth() {
        return this.width;
    }

    public void setY(int y) {
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageElement that = (ImageElement) o;

        if (!key.equals(that.key)) return false;

        return true;
    }

    public float getY() {
        return this.y;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            // Numbers are written as JSON numbers. fromJson reads them with getString and
            // parseFloat, which works because Android's getString coerces a number to its text
            // form.
            object.put("x", x);
            object.put("y", y);
            object.put("path", path);
            object.put("key", key);
            object.put("w", width);
            object.put("h", height);
            object.put("angle", angle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
