/*
 * Holds one text element placed on a page: position, rotation, text, color, size and a random UUID
 * key that gives it identity. fromJson and toString use the same seven keys. equals and hashCode
 * both use only the key, so an element stays equal to itself after its position or text change.
 */
package net.ralnotia.inote.model;

import android.graphics.Color;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本附件
 */
public class TextAccessory implements Serializable {
    private int x;
    private int y;
    private int rotate;

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    private String text;
    /**
     * Defaults to black until it is set or loaded.
     */
    private int color = Color.BLACK;
    private int textSize;
    /**
     * Each new instance gets a fresh random key. fromJson replaces it with the stored key, which
     * makes a reloaded element equal to the one it was saved from.
     */
    private String key = UUID.randomUUID().toString();
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Uses the strict getters, so reading stops at the first missing or mistyped key. Fields
     * before that key are updated, the rest keep their old values, and the exception is only
     * printed. For example, an object without "color" leaves color, textSize and rotate unchanged.
     */
    public void fromJson(JSONObject json) {
        try {
            x = json.getInt("x");
            y = json.getInt("y");
            text = json.getString("text");
            key = json.getString("key");
            color = json.getInt("color");
            textSize = json.getInt("textSize");
            rotate = json.getInt("rotate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Only objects of exactly this class can match, and they are compared by key alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TextAccessory that = (TextAccessory) o;
        return key.equals(that.key);

    }

    public int getY() {
        return y;
    }

    /**
     * Consistent with equals: only the key is hashed.
     */
    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("x",x);
            json.put("y",y);
            json.put("text",text);
            json.put("key",key);
            json.put("color",color);
            json.put("textSize",textSize);
            json.put("rotate",rotate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
