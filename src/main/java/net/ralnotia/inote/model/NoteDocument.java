/*
 * Serializable page of a note holding its metadata and four lists: images, audio items, stroke
 * points and punctuation marks. addImage and addText skip items already present by the item's own
 * equals. setImages, setVoices, setPaint and parseDots append a parsed JSON array. The getters
 * return the live lists, so changes made through them change the document. NoteDocument instances
 * are equal exactly when their createTime matches.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

import net.ralnotia.inote.util.CommonUtils;

public class NoteDocument implements Serializable {
    /**
     * //封面路径
     */
    protected String coverPath = "";
    /**
     * //创建时间
     */
    protected long createTime = System.currentTimeMillis();
    /**
     * //所在文件夹id
     */
    protected long folderId;
    /**
     * //是否已归档
     */
    protected boolean filed;
    /**
     * //是否选中
     */
    protected boolean selected;

    /**
     * //名称，默认为创建时间
     */
    protected String name = CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss", createTime);
    /**
     * //页面背景路径
     */
    protected String pageBgPath = "";
    /**
     * //标签
     */
    protected String tag;
    /**
     * name is formatted from createTime only when the object is built; setCreateDate does not
     * update it.
     */
    protected ArrayList<ImageElement> images = new ArrayList<ImageElement>();
    protected ArrayList<AudioItem> texts = new ArrayList<AudioItem>();
    protected ArrayList<StrokePoint> strokes = new ArrayList<StrokePoint>();
    /**
     * 标点
     */
    protected ArrayList<TextAccessory> dots = new ArrayList<TextAccessory>();

    /**
     * 最后修改时间
     */
    protected long lastDate;
    /**
     * 纸张id
     */
    protected long paperId;

    public String getCoverPath() {
        return this.coverPath;
    }

    /**
     * Changing createTime changes equality, so contains or indexOf on a list already holding this
     * document compares against the new value.
     */
    public void setCreateDate(long createTime) {
        this.createTime = createTime;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void addImage(ImageElement imageElement) {
        // Uses ImageElement.equals, which compares the key, so a different object with the same
        // key is not added again.
        if (images.indexOf(imageElement) < 0) {
            images.add(imageElement);
        }
    }

    public void addDot(TextAccessory textAccessory) {
        // Appends even if an equal mark is already present.
        dots.add(textAccessory);
    }

    public void addText(AudioItem audioItem) {
        if (!texts.contains(audioItem))
            texts.add(audioItem);
    }

    public void setFiled(boolean filed) {
        this.filed = filed;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public void removeDot(TextAccessory textAccessory) {
        // Removes only the first entry equal by TextAccessory.equals, and does nothing when none
        // matches.
        dots.remove(textAccessory);
    }

    /**
     * 获取图片元素
     *
     * @return 集合
     */
    public ArrayList<ImageElement> getImages() {
        // Returns the live list, so callers that add here bypass addImage's duplicate check.
        return this.images;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setPageBgPath(String pageBgPath) {
        this.pageBgPath = pageBgPath;
    }

    /**
     * 获取语音集合
     *
     * @return 集合
     */
    public ArrayList<AudioItem> getTexts() {
        return this.texts;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getLastDate() {
        return this.lastDate;
    }

    /**
     * 把图片的array转为imageElement的data
     *
     * @param imageJson image数据
     */
    public void setImages(String imageJson) {
        // Appends to the existing images without addImage's duplicate check, so calling it twice
        // with the same JSON doubles the list. A non-array string or a non-object entry stops the
        // loop, keeping the entries added before it. A bad field inside an entry is absorbed by
        // ImageElement.fromJson, which still adds a partly filled element.
        try {
            JSONArray array = new JSONArray(imageJson);
            for (int i = 0; i < array.length(); i++) {
                ImageElement imageElement = new ImageElement();
                imageElement.fromJson(array.getJSONObject(i));
                this.images.add(imageElement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteDocument that = (NoteDocument) o;

        // Only createTime counts, so two documents made in the same millisecond compare equal, and
        // contains or indexOf treat them as one.
        if (createTime != that.createTime) return false;

        return true;
    }

    /**
     * 获取手写的笔写的集合
     *
     * @return 笔画集合
     */
    public ArrayList<StrokePoint> getStrokes() {
        return this.strokes;
    }

    /**
     * 把text的数据array转成 audioItem
     *
     * @param text text数据
     */
    public void setVoices(String text) {
        try {
            // Same rules as setImages: appends, skips no duplicates, keeps items added before a
            // failure.
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                AudioItem audioItem = new AudioItem();
                audioItem.fromJson(array.getJSONObject(i));
                this.texts.add(audioItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * 把笔写的jsonarray转成strokepoint
     *
     * @param points 笔写的jsonarray
     */
    public void setPaint(String points) {
        try {
            // StrokePoint.fromJson catches its own errors, so a malformed point is still added. It
            // keeps the fields read before the failure and defaults after it, for example
            // paintStroke 1.
            JSONArray array = new JSONArray(points);
            for (int i = 0; i < array.length(); i++) {
                StrokePoint strokePoint = new StrokePoint();
                strokePoint.fromJson(array.getJSONObject(i));
                this.strokes.add(strokePoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPageBgPath() {
        return pageBgPath;
    }

    /**
     * 把标点的array转成TextAccessory
     *
     * @param dotsText 标点的数据数组
     */
    public void parseDots(String dotsText) {
        try {
            // Appends to the existing dots, so parsing the same text twice duplicates every mark.
            JSONArray array = new JSONArray(dotsText);
            for (int i = 0; i < array.length(); i++) {
                TextAccessory textAccessory = new TextAccessory();
                textAccessory.fromJson(array.getJSONObject(i));
                this.dots.add(textAccessory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getPaperId() {
        return this.paperId;
    }

    public long getFolderId() {
        return this.folderId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * 获取标点
     *
     * @return 标点
     */
    public ArrayList<TextAccessory> getDots() {
        return this.dots;
    }

    public boolean getFiled() {
        return this.filed;
    }

    public boolean getSelected() {
        return this.selected;
    }
}
