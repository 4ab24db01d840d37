/*
 * Keeps the user's own notebooks in the notebook table as NoteEntry objects, using each entry's
 * timestamp as the create_time key for deletes and updates. insertMyNote also appends the entry to
 * the application's templates list. loadMyNotes rebuilds entries from all rows, and updateMyNote
 * refreshes the update time before writing the name and cover.
 */
package net.ralnotia.inote.database;

import android.database.Cursor;

import java.util.ArrayList;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.NoteEntry;

public class MyNoteDao extends DatabaseSchema {

	/**
	 * 删除自己的笔记本
	 * 
	 * @param entry
	 */
	public static void deleteMyNote(NoteEntry entry) {
		String sql = "delete from " + myNoteTable + " where create_time=?";
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(entry.getTimestamp()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * 获取自己的笔记本
	 */
	public static ArrayList<NoteEntry> loadMyNotes() {
		db.beginTransaction();
		ArrayList<NoteEntry> models = new ArrayList<NoteEntry>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select name,create_time,cover,update_time from ")
					.append(myNoteTable);
			Cursor c = db.rawQuery(sql.toString(), null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					NoteEntry doc = new NoteEntry();
					String name = c.getString(c.getColumnIndex("name"));
					doc.setName(name);
					long create_date = c.getLong((c
							.getColumnIndex("create_time")));
					doc.setTimestamp(create_date);
					long update_date = c.getLong((c
							.getColumnIndex("update_time")));
					doc.setUpdateTime(update_date);
					String cover = c.getString((c.getColumnIndex("cover")));
					doc.setCover(cover);
					models.add(doc);
				}
			}
			c.close();
			// Success is marked only after the loop and the close, so a failed read leaves the
			// transaction unmarked when finally ends it.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		return models;
	}

	public static void insertMyNote(NoteEntry entry) {
		// This method does not set the timestamp; the caller must set it beforehand, because it is
		// written as create_time.
		entry.setUpdateTime(System.currentTimeMillis());
		// The entry joins the in-memory templates list before the insert runs, so it stays there
		// even when the insert throws and the error is only printed.
		INoteApplication.getInstance().templates.add(entry);
		String sql = "insert into "
				+ myNoteTable
				+ " (name,create_time,update_time,cover) values(?,?,?,?)";
		db.beginTransaction();
		try {
			db.execSQL(
					sql,
					new String[] { entry.getName(), String.valueOf(entry.getTimestamp()),
							String.valueOf(entry.getUpdateTime()), entry.getCover() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
	
	public static void updateMyNote(NoteEntry entry) {
		entry.setUpdateTime(System.currentTimeMillis());
		String sql = "update " + myNoteTable
				+ " set name=?,cover=?,update_time=? where create_time=?";
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { entry.getName(), entry.getCover(), 
					String.valueOf(entry.getUpdateTime()), String.valueOf(entry.getTimestamp()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
}
