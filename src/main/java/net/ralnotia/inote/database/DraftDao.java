/*
 * Persists draft pages in the draft table, keyed by paper_id, converting NoteDocumentExt objects
 * to string columns and back. insertDraft writes a placeholder row, updateDraft later fills in its
 * content, and loadDrafts rebuilds the documents. deleteDraft is also called from FilingDao once a
 * draft has been filed. Each method wraps its statement in a transaction that is marked successful
 * in finally, so a caught exception is only printed and the call returns normally.
 */
package net.ralnotia.inote.database;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

import net.ralnotia.inote.model.NoteDocumentExt;

public class DraftDao extends DatabaseSchema {

	/**
	 * 删除草稿
	 * 
	 * @param ext
	 */
	public static void deleteDraft(NoteDocumentExt ext) {
		String sql = "delete from " + draftTable + " where paper_id=?";
		db.beginTransaction();
		try {
			db.execSQL(sql, new String[] { String.valueOf(ext.getPaperId()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * 获取草稿箱笔记
	 */
	public static ArrayList<NoteDocumentExt> loadDrafts() {
		db.beginTransaction();
		ArrayList<NoteDocumentExt> models = new ArrayList<NoteDocumentExt>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select paper_id,name,paint,last_date,create_date,pager_bg,cover_bg,images,voices,texts,tag from ")
					.append(draftTable);

			Cursor c = db.rawQuery(sql.toString(), null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					NoteDocumentExt doc = new NoteDocumentExt();
					long id = c.getLong(c.getColumnIndex("paper_id"));
					doc.setPaperId(id);
					String name = c.getString(c.getColumnIndex("name"));
					doc.setName(name);
					String paint = c.getString(c.getColumnIndex("paint"));
					doc.setPaint(paint);
					long last_date = c.getLong(c.getColumnIndex("last_date"));
					doc.setLastDate(last_date);
					long create_date = c.getLong((c.getColumnIndex("create_date")));
					doc.setCreateDate(create_date);
					String bg = c.getString(c.getColumnIndex("pager_bg"));
					doc.setPageBgPath(bg);
					String cover_bg = c.getString(c.getColumnIndex("cover_bg"));
					doc.setCoverPath(cover_bg);
					String selectTag = c.getString(c.getColumnIndex("tag"));
					doc.setTag(selectTag);
					String images = c.getString(c.getColumnIndex("images"));
					// Columns that insertDraft left empty are never passed to setImages, setVoices
					// or parseDots, so those parsers only see values that updateDraft has written.
					if (!TextUtils.isEmpty(images))
						doc.setImages(images);
					String voices = c.getString(c.getColumnIndex("voices"));
					if (!TextUtils.isEmpty(voices))
						doc.setVoices(voices);
					String texts = c.getString(c.getColumnIndex("texts"));
					if (!TextUtils.isEmpty(texts))
						doc.parseDots(texts);
					models.add(doc);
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

	public static void insertDraft(NoteDocumentExt ext) {
		// The row is a placeholder: paint is stored as the literal "[]", and the background,
		// cover, media, tag and text columns are stored as empty strings. loadDrafts treats the
		// empty images, voices and texts columns as absent.
		ext.setLastDate(System.currentTimeMillis());
		String sql = "insert into "
				+ draftTable
				+ " (paper_id,name,paint,create_date,last_date,pager_bg,cover_bg,images,voices,tag,texts) values(?,?,?,?,?,?,?,?,?,?,?)";
		db.beginTransaction();
		try {
			db.execSQL(
					sql,
					new String[] { String.valueOf(ext.getPaperId()), ext.getName(), "[]",
							String.valueOf(ext.getCreateTime()),
							String.valueOf(ext.getLastDate()), "", "", "" ,"","","" });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public static void updateDraft(NoteDocumentExt ext) {
		String sql = "update "
				+ draftTable
				+ " set last_date=?,paint=?,pager_bg=?,cover_bg=?,images=?,voices=?,texts=?,name=?,tag=? where paper_id=?";
		ext.setLastDate(System.currentTimeMillis());
		db.beginTransaction();
		try {
			// The placeholders follow the column list, so getStrokes fills paint, getTexts fills
			// voices and getDots fills texts. loadDrafts reads these back through setVoices and
			// parseDots respectively, and the final paper_id argument selects the row.
			db.execSQL(sql, new String[] {
					String.valueOf(ext.getLastDate()), ext.getStrokes().toString(), ext.getPageBgPath(),
					ext.getCoverPath(), ext.getImages().toString(), ext.getTexts().toString(),
					ext.getDots().toString(), ext.getName(), ext.getTag(), String.valueOf(ext.getPaperId()) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
}
