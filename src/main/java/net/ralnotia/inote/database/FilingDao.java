/*
 * Moves finished drafts into the filing table and reads, updates and deletes the filed notes
 * there. insertFiling relocates the cover image and writes the row. Only after that does it remove
 * the draft from PageStore, register the note with INoteApplication and delete its draft row
 * through DraftDao. Filed rows are found by create_date, not by id or paper_id, and insertFiling
 * resets create_date to the moment of filing. deleteFiling and updateFiling therefore need the
 * create time as loaded from this table. Each method runs inside its own transaction on the shared
 * db.
 */
package net.ralnotia.inote.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.pengenerations.lib.a.b.PageStore;

import java.io.File;
import java.util.ArrayList;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;

public class FilingDao extends DatabaseSchema {

	/**
	 * 归档笔记：移动封面图片，写入归档表并删除草稿
	 * 
	 * @param ext
	 * @return false when the insert failed; the draft is then kept
	 */
	public static boolean insertFiling(NoteDocumentExt ext) {
		String sql = "insert into "
				+ filingTable
				+ " (paper_id,parent, name,paint,create_date,last_date,pager_bg,cover_bg,images,voices,tag,texts) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		db.beginTransaction();
		try {
			// The cover file is renamed into filingCache under a name made of the current millis
			// followed directly by the paper id. For example, millis 1000 and paper id 42 give
			// "100042.png". The document's cover path is switched to this new name before the
			// insert.
			File file = new File(ext.getCoverPath());
			String coverPath = INoteApplication.notePath + "/filingCache/"
					+ System.currentTimeMillis() + ext.getPaperId() + ".png";
			file.renameTo(new File(coverPath));
			ext.setCoverPath(coverPath);
			ext.setCreateDate(System.currentTimeMillis());
			ext.setLastDate(System.currentTimeMillis());

			db.execSQL(
					sql,
					new String[] { String.valueOf(ext.getPaperId()),
							String.valueOf(ext.getFolderId()), ext.getName(),
							ext.getStrokes().toString(), String.valueOf(ext.getCreateTime()),
							String.valueOf(ext.getLastDate()), ext.getPageBgPath(), coverPath,
							ext.getImages().toString(), ext.getTexts().toString(),
							ext.getTag(),
							ext.getDots().toString() });
		} catch (Exception e) {
			// The return runs finally first, so the transaction is ended before false reaches the
			// caller.
			e.printStackTrace();
			return false;
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		// These steps run only after the insert succeeded.
		PageStore.getInstance().getDrafts().remove(ext);
		ext.setFiled(true);
		INoteApplication.getInstance().addFiling(ext);
		DraftDao.deleteDraft(ext);
		return true;
	}

	/**
	 * 删除归档
	 * 
	 * @param doc
	 */
	public static void deleteFiling(NoteDocument doc) {
		String sql = "delete from " + filingTable + " where create_date=?";
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(doc.getCreateTime()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * 获取归档笔记
	 */
	public static ArrayList<NoteDocument> loadFilings() {
		// Unlike DraftDao, this marks success only after the cursor is closed, so an exception
		// leaves the transaction unmarked. The parent column becomes the document's folder id, and
		// every loaded row is flagged as filed.
		db.beginTransaction();
		ArrayList<NoteDocument> models = new ArrayList<NoteDocument>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append(
					"select paper_id,name,paint,last_date,create_date,pager_bg,cover_bg,images,voices,texts,tag,parent from ")
					.append(filingTable);

			Cursor c = db.rawQuery(sql.toString(), null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					NoteDocument doc = new NoteDocument();
					long id = c.getLong(c.getColumnIndex("paper_id"));
					doc.setPaperId(id);
					long parent = c.getLong(c.getColumnIndex("parent"));
					doc.setFolderId(parent);
					String name = c.getString(c.getColumnIndex("name"));
					doc.setName(name);
					String paint = c.getString(c.getColumnIndex("paint"));
					doc.setPaint(paint);
					long last_date = c.getLong(c.getColumnIndex("last_date"));
					doc.setLastDate(last_date);
					long create_date = c.getLong((c
							.getColumnIndex("create_date")));
					doc.setCreateDate(create_date);
					String bg = c.getString(c.getColumnIndex("pager_bg"));
					doc.setPageBgPath(bg);
					String cover_bg = c.getString(c.getColumnIndex("cover_bg"));
					doc.setCoverPath(cover_bg);
					String selectTag = c.getString(c.getColumnIndex("tag"));
					doc.setTag(selectTag);
					String images = c.getString(c.getColumnIndex("images"));
					if (!TextUtils.isEmpty(images))
						doc.setImages(images);
					String voices = c.getString(c.getColumnIndex("voices"));
					if (!TextUtils.isEmpty(voices))
						doc.setVoices(voices);
					String texts = c.getString(c.getColumnIndex("texts"));
					if (!TextUtils.isEmpty(texts))
						doc.parseDots(texts);
					doc.setFiled(true);
					models.add(doc);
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
	 * Synchronized on the FilingDao class, so only one thread runs updateFiling at a time; the
	 * lock does not cover the other DAO methods. Tag and name go through String.valueOf, so a null
	 * tag or name is stored as the text "null".
	 */
	public static synchronized void updateFiling(NoteDocument doc) {
		String sql = "update " + filingTable
				+ " set last_date=?,parent=?,tag=?,name=? where create_date=?";
		doc.setLastDate(System.currentTimeMillis());
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(doc.getLastDate()), String.valueOf(doc.getFolderId()),
					String.valueOf(doc.getTag()), String.valueOf(doc.getName()),
					String.valueOf(doc.getCreateTime()) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
}
