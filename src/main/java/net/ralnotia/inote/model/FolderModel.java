/*
 * Parcelable folder record whose identity is its id alone. equals compares only id and hashCode
 * folds it to an int, so folders that differ in name or parent still match in sets and lists. The
 * parcel form carries name, id, updateTime, parentId, remark and type.
 */
package net.ralnotia.inote.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.ralnotia.inote.INoteApplication;

public class FolderModel implements Parcelable {
    /**
     * Neither hasAlarm nor selected is parcelled, so a copy rebuilt from a Parcel has both false.
     */
    private boolean hasAlarm;
    String name;
    long id;
    long updateTime;
    long parentId;
    boolean selected;
    String remark;
    int type;

    public long getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FolderModel() {
    }

    public void setId(long id) {
        this.id = id;
        // Marks the folder as having an alarm if any alarm note has it as parent. Never clears the flag,
        // so set ids before relying on hasAlarm.
        for (int i = 0; i < INoteApplication.getInstance().getAlarms().size(); i++) {
            if (INoteApplication.getInstance().getAlarms().get(i).getParent() == id) {
                this.hasAlarm = true;
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasAlarm(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public int getType() {
        return this.type;
    }


    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getParentId() {
        return parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FolderModel that = (FolderModel) o;

        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits: id 0x100000002 xor 1 is 0x100000003, which casts to
        // the int 3.
        return (int) (id ^ (id >>> 32));
    }

    public boolean hasAlarm() {
        return this.hasAlarm;
    }

    public boolean getSelected() {
        return this.selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in FolderModel(Parcel); swapping two writes of
        // the same type would silently swap their values.
        dest.writeString(this.name);
        dest.writeLong(this.id);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.parentId);
        dest.writeString(this.remark);
        dest.writeInt(this.type);
    }

    /**
     * Assigns id directly instead of calling setId, so no alarm scan runs for a copy made from a
     * Parcel.
     */
    protected FolderModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readLong();
        this.updateTime = in.readLong();
        this.parentId = in.readLong();
        this.remark = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a FolderModel from a Parcel.
     */
    public static final Parcelable.Creator<FolderModel> CREATOR = new FolderModelCreator();
}
