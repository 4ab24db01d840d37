/*
 * Holds a tag's text, selection flag and a timestamp that defaults to creation time. Equality
 * depends on text alone, so items differing only in selection or timestamp are equal.
 */
package net.ralnotia.inote.impl.widget;

public class TagItem {

	boolean selected;

	String text;

	long timestamp = System.currentTimeMillis();

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * This item's text must not be null.
	 */
	@Override
	public boolean equals(Object object) {
		boolean flag;
		if (this == object) {
			flag = true;
		} else if (object == null || getClass() != object.getClass()) {
			flag = false;
		} else {
			TagItem item = (TagItem) object;
			flag = text.equals(item.text);
		}
		return flag;
	}
}
