/*
 * Holds one contact's id, name, phone, avatar, sex, email and address. The constructor builds it
 * from a JSON object, and toString writes it back as a JSON string. The avatar is stored under the
 * JSON key "job" in both directions, so the two agree with each other. clone gives a
 * field-by-field copy through Object.clone.
 */
package net.ralnotia.inote.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人
 */
public class Contact implements Serializable,Cloneable {

    private int id;
    private String name;
    public Contact(){}
    /**
     * Missing keys become 0 for id and sex and an empty string for the text fields, through the
     * opt getters. Fields not listed here keep their defaults.
     */
    public Contact(JSONObject json){
        id = json.optInt("id");
        name= json.optString("name");
        tel= json.optString("tel");
        avatar= json.optString("job");
        sex= json.optInt("sex");
        email= json.optString("email");
        address= json.optString("address");
    }
    private String tel;
    private String avatar;  //头像地址
    private int sex;
    private String email;
    private String address;

    public int getId() {
        return id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTel() {
        return tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The output carries the same keys the JSON constructor reads, including "job" for the avatar.
     * Null text fields are dropped from the output.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id",id);
            json.put("name",name);
            json.put("tel",tel);
            json.put("job",avatar);
            json.put("sex",sex);
            json.put("email",email);
            json.put("address",address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Object.clone copies every field, and the string fields end up shared by both objects.
     * Because the class implements Cloneable the catch block should not run, but if it did the
     * method would return null.
     */
    @Override
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }
}
