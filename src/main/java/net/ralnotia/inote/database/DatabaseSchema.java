/*
 * Owns the single SQLite handle that every DAO subclass reads through the inherited static db
 * field, and builds the note schema the first time the database file cannot be opened.
 * openDatabase must run before any DAO method, because those methods call into db without checking
 * it. The DAOs and the CREATE statements agree on table names only through the protected name
 * fields. Each table has an autoincrement id, but the DAOs address rows by other columns such as
 * paper_id or create_time.
 */
package net.ralnotia.inote.database;

import android.database.sqlite.SQLiteDatabase;

import me.lxw.dtl.util.DebugConfig;
import net.ralnotia.inote.INoteApplication;

public class DatabaseSchema {

	/**
	 * Shared by every subclass, and null until openDatabase assigns it.
	 */
	protected static SQLiteDatabase db;

	protected static String tagTable = "tabTag";

	protected static String folderTable = "tabfolder";

	protected static String draftTable = "tabdraft";

	protected static String filingTable = "tabfiling";

	protected static String myNoteTable = "tabmynote";

	/**
	 * Opening read-write throws when note.db does not exist yet under notePath; the catch then
	 * creates the file and all five tables. The CREATE statements therefore run only on that
	 * first-creation path, and an existing file is opened as it is, without any schema change.
	 */
	public static void openDatabase() {
		try {
			db = SQLiteDatabase.openDatabase(
					INoteApplication.notePath + "/note.db", null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			db = SQLiteDatabase.openOrCreateDatabase(INoteApplication.notePath
					+ "/note.db", null);
			createDraftTable();
			createMyNoteTable();
			createFolderTable();
			createFilingTable();
			createTagTable();
		}
	}

	private static void createFilingTable() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ");
			sb.append(filingTable);
			sb.append(" (id INTEGER PRIMARY KEY autoincrement, name TEXT, parent NUMERIC, create_date NUMERIC, last_date NUMERIC, paper_id TEXT, paint TEXT, cover_bg TEXT, pager_bg TEXT, images TEXT, voices TEXT, tag TEXT, texts TEXT );");
			db.execSQL(sb.toString());
		} catch (Exception e) {
			DebugConfig.log(e);
		}
	}

	private static void createFolderTable() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ");
			sb.append(folderTable);
			sb.append(" (id INTEGER PRIMARY KEY autoincrement, parent NUMERIC, name TEXT, create_time NUMERIC, update_time NUMERIC);");
			db.execSQL(sb.toString());
		} catch (Exception e) {
			DebugConfig.log(e);
		}
	}

	private static void createMyNoteTable() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ");
			sb.append(myNoteTable);
			sb.append(" (id INTEGER PRIMARY KEY autoincrement, name TEXT, create_time NUMERIC, update_time NUMERIC, cover TEXT);");
			db.execSQL(sb.toString());
		} catch (Exception e) {
			DebugConfig.log(e);
		}
	}

	private static void createDraftTable() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ");
			sb.append(draftTable);
			sb.append(" (id INTEGER PRIMARY KEY autoincrement, name TEXT, create_date NUMERIC, last_date NUMERIC, paper_id TEXT, paint TEXT, cover_bg TEXT, pager_bg TEXT, images TEXT, voices TEXT, tag TEXT, texts TEXT );");
			db.execSQL(sb.toString());
		} catch (Exception e) {
			DebugConfig.log(e);
		}
	}

	private static void createTagTable() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ");
			sb.append(tagTable);
			sb.append(" (id INTEGER PRIMARY KEY autoincrement, tag TEXT ,create_time NUMERIC);");
			db.execSQL(sb.toString());
		} catch (Exception e) {
			DebugConfig.log(e);
		}
	}
}
