/*
 * Carries update information read from a JSON object: a version code, a link, a title and body
 * text. Missing keys give 0 or empty strings.
 */
package net.ralnotia.inote.model;

import org.json.JSONObject;

public class VersionInfo {
    /**
     * Leaves versionCode at 0 and the strings null, unlike the JSON constructor, which yields
     * empty strings.
     */
    public VersionInfo (){

    }
    public VersionInfo(JSONObject json) {
        versionCode = json.optInt("versionCode");
        url = json.optString("url");
        title = json.optString("title");
        content = json.optString("content");
    }
    private int versionCode;
    private String url;
    private String title;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
