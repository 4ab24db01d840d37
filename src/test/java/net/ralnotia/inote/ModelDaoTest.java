/*
 * Exercises the storage layer against the note.db and user store that the application start has
 * already set up, so every test builds on rows left by earlier ones and locates its own rows by
 * equality or by counting before and after. Notebooks, drafts, folders, filings and tags each go
 * through insert, load, update and delete in the same DAO call order the app uses. Two tests reach
 * private statics by reflection: one takes the open database handle to break a table on purpose,
 * the other clears the in-memory user to act like a process restart. The file helpers and the
 * stored user are checked here too.
 */
package net.ralnotia.inote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.pengenerations.lib.a.b.PageStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;

import net.ralnotia.inote.database.DatabaseSchema;
import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.database.FolderDao;
import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.database.TagDao;
import net.ralnotia.inote.impl.widget.TagItem;
import net.ralnotia.inote.model.AudioItem;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.ImageElement;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.model.StrokePoint;
import net.ralnotia.inote.model.TextAccessory;
import net.ralnotia.inote.util.FileUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The DAOs on the note.db that the app start copied and opened, and the stored user. */
@RunWith(RobolectricTestRunner.class)
public class ModelDaoTest {

	/**
	 * Counts are taken before the activity runs because the start already inserted notebooks, so
	 * the test checks growth rather than absolute sizes.
	 */
	@Test
	public void defaultDBActivityInsertsSevenNotebooks() {
		int stored = MyNoteDao.loadMyNotes().size();
		int shown = INoteApplication.getInstance().getTemplates().size();
		// Running the activity's full lifecycle must add the seven default notebooks both to the
		// table and to the application's in-memory templates.
		Robolectric.buildActivity(DefaultDBActivity.class).setup();
		ArrayList<NoteEntry> rows = MyNoteDao.loadMyNotes();
		// The new rows come after the existing ones, so with 3 rows stored beforehand the first
		// default is rows.get(3) and the seventh is rows.get(9).
		assertEquals(stored + 7, rows.size());
		assertEquals(shown + 7, INoteApplication.getInstance().getTemplates().size());
		assertEquals("早安-北京", rows.get(stored).getName());
		assertEquals("assets://my_note_sys_bg_wa_mylove.jpg", rows.get(stored + 6).getCover());
		// A set of size 7 shows that NoteEntry.equals tells all seven new notebooks apart, which
		// indexOf and contains in the other tests rely on.
		assertEquals(7, new HashSet<NoteEntry>(rows.subList(stored, stored + 7)).size());
	}

	@Test
	public void draftContentSurvivesStoreAndReload() {
		NoteDocumentExt draft = new NoteDocumentExt();
		draft.setPaperId(4242L);
		// The draft is inserted while still empty and all its content is written later by
		// updateDraft, so the check proves that update stores strokes, images, audio, text boxes
		// and page fields.
		DraftDao.insertDraft(draft);
		StrokePoint point = new StrokePoint();
		point.setX((short) 12);
		point.setY((short) 34);
		point.setPenStatus(true);
		point.setColor(0xFF0000FF);
		draft.getStrokes().add(point);
		ImageElement image = new ImageElement();
		image.setPath("assets://emoji3.png");
		draft.addImage(image);
		AudioItem voice = new AudioItem();
		voice.setPath("/cache/voice_1.mp4");
		voice.setEndTime(2000L);
		draft.addText(voice);
		TextAccessory box = new TextAccessory();
		box.setText("hello");
		box.setY(6);
		draft.addDot(box);
		draft.setTag("work,home");
		draft.setCoverPath("/cache/4242.png");
		draft.setName("page one");
		draft.setPageBgPath("/cache/bg.jpg");
		DraftDao.updateDraft(draft);

		ArrayList<NoteDocumentExt> drafts = DraftDao.loadDrafts();
		// The reloaded copy is found with indexOf, which relies on NoteDocumentExt.equals, because
		// other drafts may already be stored.
		NoteDocumentExt back = drafts.get(drafts.indexOf(draft));
		assertEquals("page one", back.getName());
		assertEquals("/cache/4242.png", back.getCoverPath());
		assertEquals("work,home", back.getTag());
		assertEquals("/cache/bg.jpg", back.getPageBgPath());
		StrokePoint p = back.getStrokes().get(0);
		assertEquals(12, p.getX());
		assertEquals(34, p.getY());
		assertTrue(p.getPenStatus());
		assertEquals(0xFF0000FF, p.getColor());
		assertEquals(image, back.getImages().get(0));
		assertEquals("assets://emoji3.png", back.getImages().get(0).getPath());
		assertEquals(voice, back.getTexts().get(0));
		assertEquals(2000L, back.getTexts().get(0).getEndTime());
		assertEquals(box, back.getDots().get(0));
		assertEquals("hello", back.getDots().get(0).getText());
		assertEquals(6, back.getDots().get(0).getY());

		DraftDao.deleteDraft(draft);
		// After deleteDraft a fresh load must no longer return a draft equal to this one.
		assertFalse(DraftDao.loadDrafts().contains(draft));
	}

	@Test
	public void notebooksFoldersFilingsAndTagsStoreLoadUpdateDelete() {
		NoteEntry book = new NoteEntry();
		book.setName("Trip");
		book.setCover("assets://my_note_sys_bg_3.jpg");
		MyNoteDao.insertMyNote(book);
		book.setName("Trip 2");
		MyNoteDao.updateMyNote(book);
		ArrayList<NoteEntry> books = MyNoteDao.loadMyNotes();
		NoteEntry storedBook = books.get(books.indexOf(book));
		assertEquals("Trip 2", storedBook.getName());
		assertEquals("assets://my_note_sys_bg_3.jpg", storedBook.getCover());
		MyNoteDao.deleteMyNote(book);
		assertFalse(MyNoteDao.loadMyNotes().contains(book));

		FolderModel folder = new FolderModel();
		folder.setName("May");
		// The book's timestamp serves as the folder's parent key, and loadFolders filters by it,
		// so exactly one folder comes back even after the book row is deleted.
		folder.setParentId(book.getTimestamp());
		FolderDao.insertFolder(folder);
		folder.setName("June");
		FolderDao.updateFolder(folder);
		ArrayList<FolderModel> folders = FolderDao.loadFolders(book.getTimestamp());
		assertEquals(1, folders.size());
		assertEquals(folder, folders.get(0));
		assertEquals("June", folders.get(0).getName());

		NoteDocumentExt draft = new NoteDocumentExt();
		draft.setPaperId(77L);
		draft.setFolderId(folder.getId());
		DraftDao.insertDraft(draft);
		// Filing moves the draft: it leaves the drafts table and joins the application's card
		// list.
		FilingDao.insertFiling(draft);
		assertFalse(DraftDao.loadDrafts().contains(draft));
		assertTrue(INoteApplication.getInstance().getCards().contains(draft));
		// The index 0 row is taken as this filing because the filings table is expected to hold
		// nothing else at this point.
		NoteDocument filed = FilingDao.loadFilings().get(0);
		assertEquals(77L, filed.getPaperId());
		assertEquals(folder.getId(), filed.getFolderId());
		assertTrue(filed.getFiled());
		// Filing gives the page a cover path under the filingCache directory inside notePath.
		assertTrue(filed.getCoverPath().startsWith(INoteApplication.notePath + "/filingCache/"));
		filed.setName("filed page");
		FilingDao.updateFiling(filed);
		assertEquals("filed page", FilingDao.loadFilings().get(0).getName());
		FilingDao.deleteFiling(filed);
		assertTrue(FilingDao.loadFilings().isEmpty());

		FolderDao.deleteFolder(folder);
		assertTrue(FolderDao.loadFolders(book.getTimestamp()).isEmpty());

		TagItem tag = new TagItem();
		tag.setText("work");
		TagDao.insertTag(tag);
		ArrayList<TagItem> tags = TagDao.loadTags();
		// A new tag is expected at the end of the loaded list, and its timestamp must survive the
		// round trip.
		assertEquals(tag, tags.get(tags.size() - 1));
		assertEquals(tag.getTimestamp(), tags.get(tags.size() - 1).getTimestamp());
	}

	@Test
	public void aFailedFilingKeepsTheDraft() throws Exception {
		// Reflection reads the private static database handle so the test can change the schema
		// under the DAO.
		Field field = DatabaseSchema.class.getDeclaredField("db");
		field.setAccessible(true);
		SQLiteDatabase db = (SQLiteDatabase) field.get(null);
		NoteDocumentExt draft = new NoteDocumentExt();
		draft.setPaperId(78L);
		DraftDao.insertDraft(draft);
		PageStore.getInstance().getDrafts().add(draft);
		db.execSQL("alter table tabfiling rename to tabfiling_off"); // the insert fails
		try {
			// insertFiling reports failure with false instead of throwing.
			assertFalse(FilingDao.insertFiling(draft));
		} finally {
			// The table gets its name back in finally, so later tests still find it even when the
			// assertion fails.
			db.execSQL("alter table tabfiling_off rename to tabfiling");
		}
		// A failed filing must leave every copy of the draft alone: the table row, the PageStore
		// list, and no entry in the cards.
		assertTrue(DraftDao.loadDrafts().contains(draft));
		assertTrue(PageStore.getInstance().getDrafts().contains(draft));
		assertFalse(INoteApplication.getInstance().getCards().contains(draft));
	}

	@Test
	public void copyKeepsAnExistingFileAndAFailedWriteSaysSo() throws Exception {
		File src = new File(INoteApplication.notePath, "a.txt");
		File dest = new File(INoteApplication.notePath, "b.txt");
		assertTrue(FileUtil.writeText(src, "new"));
		assertTrue(FileUtil.writeText(dest, "old"));
		// With false as the third argument, copying onto an existing file returns false and leaves
		// the old content as it was.
		assertFalse(FileUtil.copyFile(src.getPath(), dest.getPath(), false));
		assertEquals("old", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));
		// Writing into a directory that does not exist returns false rather than throwing.
		assertFalse(FileUtil.writeText(new File(INoteApplication.notePath, "none/c.txt"), "x"));
	}

	@Test
	public void storedUserSurvivesRestartUntilCleared() throws Exception {
		INoteApplication.setUserInfo(new Contact(new JSONObject(
				"{\"id\":7,\"name\":\"Li\",\"tel\":\"13800000000\",\"job\":\"http://example/a.png\"}")));
		// Dropping the in-memory user makes getUserInfo rebuild it from the stored copy.
		forgetUserInMemory();
		Contact user = INoteApplication.getUserInfo();
		assertEquals(7, user.getId());
		assertEquals("Li", user.getName());
		// The avatar is read from the JSON field named job, as the stored contact maps it.
		assertEquals("http://example/a.png", user.getAvatar());
		INoteApplication.clearUserInfo();
		forgetUserInMemory();
		// After clearUserInfo and another reset there is no stored copy left to restore, so the
		// app reports being logged out.
		assertFalse(INoteApplication.isLoggedIn());
	}

	/** What a process restart does to the user: only the stored copy is left. */
	static void forgetUserInMemory() throws Exception {
		// Sets the private static user field to null through reflection; StartTest calls this as
		// well.
		Field user = INoteApplication.class.getDeclaredField("user");
		user.setAccessible(true);
		user.set(null, null);
	}
}
