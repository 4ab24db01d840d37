/*
 * Turns an ImageElement, an AudioItem or a TextAccessory into one record type. Its toString gives
 * JSON with type, pointID, rect, rotateAngle, content, startTime and endTime. Each constructor
 * picks the type code and fills only the fields its source has. path is kept on the object but is
 * not written by toString.
 */
package net.ralnotia.inote.model;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementRecord {
    /**
     * 时间坐标
     */
    private long startTime;
    private long endTime;
    private String rotateAngle;
    private String path;
    /**
     * 类型，1 用户，2 资源，0 标点，3 录音
     */
    private int type;
    private String content;
    private Region rect;
    /**
     * 笔画 id 此处为空
     */
    private String pointId;

    public ElementRecord(ImageElement imageElement) {
        String path = imageElement.getPath();
        if (path.contains("assets://")) {
            this.type = 2;
            this.content = path.replace("assets://", "");
        } else {
            this.type = 1;
            this.path = path.replace("file:///", "");
            if (!TextUtils.isEmpty(this.path)) {
                File file = new File(this.path);
                if (file.exists()) {
                    this.content = file.getName();
                }
            }
        }
        this.rect = new Region(imageElement.getX(), imageElement.getY(),
                imageElement.getWidth(), imageElement.getHeight());
        // The float angle becomes a string; for example, 90f gives "90.0".
        this.rotateAngle = imageElement.getAngle() + "";
    }

    /**
     * 录音信息
     *
     * @param audioItem 录音信息
     */
    public ElementRecord(AudioItem audioItem) {
        this.type = 3;
        this.rect = new Region();
        this.rotateAngle = "0";
        this.path = audioItem.getPath();
        if (!TextUtils.isEmpty(this.path)) {
            File file = new File(this.path);
            if (file.exists()) {
                this.content = file.getName();
            }
        }
        this.startTime = audioItem.getStartTime();
        this.endTime = audioItem.getEndTime();
    }

    public int getType() {
        return type;
    }

    /**
     * 获取路径
     *
     * @return path
     */
    public String getPath() {
        return this.path;
    }

    /**
     * 获取内容
     *
     * @return content
     */
    public String getContent() {
        return this.content;
    }

    /**
     * 标点
     *
     * @param textAccessory 标点
     */
    public ElementRecord(TextAccessory textAccessory) {
        this.type = 0;
        this.rect = new Region(textAccessory.getX(), textAccessory.getY(), 0, 0);
        this.rotateAngle = "0";
        this.content = textAccessory.getText();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", this.type);
            json.put("pointID", this.pointId);
            // rect must render as a JSON object string; if it does not, the JSONException skips
            // every key after it. pointId is never assigned in this class, so its null leaves
            // pointID out of the output, as a null content does.
            json.put("rect", new JSONObject(this.rect.toString()));
            json.put("rotateAngle", this.rotateAngle);
            json.put("content", this.content);
            json.put("startTime", this.startTime);
            json.put("endTime", this.endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
