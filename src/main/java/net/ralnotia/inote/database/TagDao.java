/*
 * Saves tags with their creation times in the tag table and reads them all back as TagItem
 * objects. The select has no ORDER BY, so the order is whatever SQLite returns. Both methods run
 * in a transaction that is marked successful in finally.
 */
package net.ralnotia.inote.database;

import android.database.Cursor;

import java.util.ArrayList;

import net.ralnotia.inote.impl.widget.TagItem;

public class TagDao extends DatabaseSchema {

	public static void insertTag(TagItem item) {
		String sql = "insert into " + tagTable
				+ " (tag,create_time) values(?,?)";
		db.beginTransaction();
		try {
			// Nothing checks for duplicate tag text, so each call adds a new row and loadTags
			// returns every one.
			db.execSQL(sql, new String[] { item.getText(), String.valueOf(item.getTimestamp()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * 获取全部标签
	 */
	public static ArrayList<TagItem> loadTags() {
		db.beginTransaction();
		ArrayList<TagItem> models = new ArrayList<TagItem>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select tag,create_time from ").append(tagTable);

			Cursor c = db.rawQuery(sql.toString(), null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					TagItem tag = new TagItem();
					String str = c.getString(c.getColumnIndex("tag"));
					tag.setText(str);
					long create_date = c.getLong((c.getColumnIndex("create_time")));
					tag.setTimestamp(create_date);
					models.add(tag);
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
		return models;
	}
}
