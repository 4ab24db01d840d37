/*
 * Checkable list row with a title and a key; equality and hash use only the key, so two items with
 * the same key match in collections even when titles or checked states differ.
 */
package net.ralnotia.inote;

public class ListItem {
    String title;
    boolean checked;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
    }
    public boolean isChecked(){
        return checked;
    }

    public String getTitle() {
        return title;
    }

    String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ListItem listItem = (ListItem) o;

        // Two null keys count as equal, consistent with hashCode giving 0 for a null key.
        if (key != null ? !key.equals(listItem.key) : listItem.key != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (key != null ? key.hashCode() : 0);
    }
}
