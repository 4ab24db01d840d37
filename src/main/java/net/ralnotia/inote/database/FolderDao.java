/*
 * Stores the folder tree in the folder table, where a folder's creation millis doubles as its id.
 * insertFolder stamps that value, loadFolders maps create_time back into the model id, and
 * deleteFolder and updateFolder find rows by it. Parent links live in the parent column, and a
 * parent of 0 selects every folder when loading. insertFolder also appends the new model to the
 * application's category list.
 */
package net.ralnotia.inote.database;

import android.database.Cursor;

import java.util.ArrayList;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.FolderModel;

public class FolderDao extends DatabaseSchema {

	/**
	 * 获取文件夹
	 * 
	 * @param parent 父文件夹，0 表示全部
	 */
	public static ArrayList<FolderModel> loadFolders(long parent) {
		db.beginTransaction();
		ArrayList<FolderModel> models = new ArrayList<FolderModel>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append(
					"select name,create_time,update_time,parent from ").append(
					folderTable);
			String[] values = null;
			// For parent 5 the query gains "where parent=?" before "order by create_time desc",
			// with the argument "5". For parent 0 both the where clause and the argument array are
			// left out, so rawQuery receives null selection arguments.
			if (parent != 0) {
				values = new String[] { String.valueOf(parent) };
				sql.append(" where parent=?");
			}
			sql.append(" order by create_time desc");
			Cursor c = db.rawQuery(sql.toString(), values);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					FolderModel model = new FolderModel();
					String name = c.getString(c.getColumnIndex("name"));
					model.setName(name);
					long create_time = c.getLong((c
							.getColumnIndex("create_time")));
					model.setId(create_time);
					long update_time = c.getLong((c
							.getColumnIndex("update_time")));
					model.setUpdateTime(update_time);
					long pa = c.getLong((c.getColumnIndex("parent")));
					model.setParentId(pa);
					models.add(model);
				}
			}
			c.close();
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

	/**
	 * 删除文件夹
	 * 
	 * @param model
	 */
	public static void deleteFolder(FolderModel model) {
		String sql = "delete from " + folderTable + " where create_time=?";
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(model.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * 插入文件夹
	 * 
	 * @param model
	 */
	public static void insertFolder(FolderModel model) {
		String sql = "insert into "
				+ folderTable
				+ " (parent,name,create_time,update_time) values(?,?,?,?)";
		// One timestamp sets both the id and the update time. Two folders inserted in the same
		// millisecond therefore share a create_time, and a later delete or update by that key
		// affects both rows.
		long time = System.currentTimeMillis();
		model.setId(time);
		model.setUpdateTime(time);
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(model.getParentId()),
					model.getName(), String.valueOf(model.getId()),
					String.valueOf(model.getUpdateTime()) });
			// This line is reached only when execSQL did not throw, so the in-memory category list
			// gets the folder only after its row is written.
			INoteApplication.getInstance().getCategories().add(model);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public static void updateFolder(FolderModel model) {
		String sql = "update " + folderTable
				+ " set parent=?,name=? where create_time=?";
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(model.getParentId()),
					model.getName(), String.valueOf(model.getId()) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
}
