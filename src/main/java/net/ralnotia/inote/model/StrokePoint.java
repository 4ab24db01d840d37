/*
 * Serializable sample of handwriting: position, force, stroke style, pen state, colour and time.
 * toString writes each field under its own name, and fromJson reads the same names back.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;

import org.json.JSONObject;

public class StrokePoint implements Serializable {

    /**
     * x坐标
     */
    short x;
    /**
     * y坐标
     */
    short y;
    /**
     * 力度
     */
    byte force;
    /**
     * 绘图的风格
     */
    int paintStroke = 1;
    /**
     * 笔的状态
     */
    boolean penStatus;
    /**
     * 颜色
     */
    int color;
    /**
     * 时间
     */
    long timeStamp;

    public int getColor() {
        return this.color;
    }

    public void setForce(byte force) {
        this.force = force;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * 把传入的json的键值对数据传入strokepoint
     *
     * @param json 要转的json
     */
    public void fromJson(JSONObject json) {
        try {
            // x, y and force are read as text and then parsed, so a number written by toString
            // works through Android's string coercion. A value outside the type, such as 40000 for
            // x or 200 for force, throws and stops the remaining fields.
            this.x = Short.parseShort(json.getString("x"));
            this.y = Short.parseShort(json.getString("y"));
            this.force = Byte.parseByte(json.getString("force"));
            // Fields after the first failure keep their current values; for example, paintStroke
            // stays 1 on a new point.
            this.paintStroke = json.getInt("paintStroke");
            this.penStatus = json.getBoolean("penStatus");
            this.color = json.getInt("color");
            this.timeStamp = json.getLong("timeStamp");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setX(short x) {
        this.x = x;
    }

    public void setPenStatus(boolean penStatus) {
        this.penStatus = penStatus;
    }

    public byte getForce() {
        return this.force;
    }

    public void setY(short y) {
        this.y = y;
    }

    public int getPaintStroke() {
        return this.paintStroke;
    }

    public short getX() {
        return this.x;
    }

    public short getY() {
        return this.y;
    }

    public boolean getPenStatus() {
        return this.penStatus;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", this.x);
            json.put("y", this.y);
            // force is a byte, so the JSON holds a number from -128 to 127.
            json.put("force", this.force);
            json.put("paintStroke", this.paintStroke);
            json.put("penStatus", this.penStatus);
            json.put("color", this.color);
            json.put("timeStamp", this.timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
