/*
 * Serializable note record read from and written to a JSON object. toString writes the keys that
 * fromJson reads, with createTime stored under "create_date", so a note survives a round trip.
 * Equality and hash depend only on id.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;

import org.json.JSONObject;

public class NoteInfo implements Serializable {
    /**
     * type，笔记的类型
     */
    private int type;

    /**
     * 笔记id，唯一的
     */
    private long id;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 父文件夹的id
     */
    private long parent;

    /**
     * logo
     */
    private String logo;

    /**
     * 笔记创建时间
     */
    private long createTime = System.currentTimeMillis();

    /**
     * 日期
     */
    private String date;

    /**
     * 从json的键值对中读取这个笔记
     *
     * @param o json
     */
    public void fromJson(JSONObject o) {
        // Keys are read in order and the first missing or mistyped number stops the rest. A string
        // that was null when written has no key and reads back as null.
        try {
            // Android's getInt and getLong also accept numeric strings such as "12".
            this.type = o.getInt("type");
            this.id = o.getLong("id");
            this.parent = o.getLong("parent");
            // optString with a null fallback keeps absent keys as null, rather than the empty
            // string that the one-argument form returns.
            this.date = o.optString("date", null);
            this.content = o.optString("content", null);
            this.title = o.optString("title", null);
            // create_date is read after the optional strings, so when it is missing, date, content
            // and title are still set but logo is not.
            this.createTime = o.getLong("create_date");
            this.logo = o.optString("logo", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getContent() {
        return this.content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getId() {
        return this.id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoteInfo that = (NoteInfo) o;

        // Only id is compared; title, content and parent may differ.
        if (id != that.id) return false;

        return true;
    }

    public long getParent() {
        return this.parent;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int: id 5 hashes to 5, and id 0x100000000 hashes to 1.
        return (int) (this.id ^ (this.id >>> 32));
    }

    @Override
    public String toString() {
        // Null strings are left out of the output, and fromJson reads them back as null.
        JSONObject o = new JSONObject();
        try {
            // Putting a long or an int stores a number, which matches getLong and getInt in
            // fromJson.
            o.put("parent", this.parent);
            o.put("type", this.type);
            o.put("id", this.id);
            o.put("content", this.content);
            o.put("date", this.date);
            o.put("title", this.title);
            o.put("create_date", this.createTime);
            o.put("logo", this.logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o.toString();
    }


}
