/*
 * Holds one folder read from a JSON object. Missing keys give id 0 and empty strings for name and
 * addtime, because the opt getters supply those defaults.
 */
package net.ralnotia.inote.model;

import org.json.JSONObject;

public class FolderInfo {
    private int id;
    private String name;
    private String addtime;

    public FolderInfo(JSONObject obj) {
        setId(obj.optInt("id"));
        setName(obj.optString("name"));
        setAddtime(obj.optString("addtime"));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddtime() {
        return this.addtime;
    }
}
