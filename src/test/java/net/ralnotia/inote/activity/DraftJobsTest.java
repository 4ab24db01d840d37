/*
 * Drives the draft screens: the draft list, the side menu, the editor with live pen input, the
 * photo and emoji pickers, and saving or sharing a draft image. Before each test the scan service
 * is bound, the PageStore singleton's drafts and page are emptied, black ink is set and a named
 * user is signed in. Drafts then come from penPage(), and home() walks the splash to the draft
 * list. Started intents are read from the application's shadow, so one queue covers every screen.
 * Native graphics mode makes pixel reads of drawn bitmaps meaningful, and the fixed qualifiers pin
 * the screen size and density.
 */
package net.ralnotia.inote.activity;

import static net.ralnotia.inote.activity.BooksTest.await;
import static net.ralnotia.inote.activity.BooksTest.idle;
import static net.ralnotia.inote.activity.BooksTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.BackendServer;

import com.pengenerations.lib.a.b.PageStore;
import com.pengenerations.lib.util.PGUtils;

import java.io.File;
import java.io.FileOutputStream;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.model.ImageElement;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.service.ConnectionStateManager;
import net.ralnotia.inote.service.PenInfoDispatcher;
import net.ralnotia.inote.service.ScanService;
import net.ralnotia.inote.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The draft jobs from the launcher: a logged-in user, drafts written through the pen's page store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DraftJobsTest {

	/**
	 * PageStore is a singleton whose state is not reset between tests here, so clearing it makes
	 * position 0 the test's own draft. The editor test turns the ink red, which is why black is
	 * set again.
	 */
	@Before
	public void logInWithNoDrafts() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScanService.class),
				Robolectric.setupService(ScanService.class).onBind(null));
		PageStore.getInstance().getDrafts().clear();
		PageStore.getInstance().clearPage();
		PageStore.getInstance().setColor(Color.BLACK);
		Contact user = new Contact();
		// The side menu test expects this name on screen.
		user.setName("小笔");
		INoteApplication.setUserInfo(user);
	}

	@Test
	public void listShowsSortsSelectsRenamesDeletesAndOpens() throws Exception {
		NoteDocumentExt first = penPage(901, 10, 10, 20, 20);
		NoteDocumentExt second = penPage(902, 30, 30);
		first.setCoverPath(png("first.png", Color.RED));
		second.setTag("甲");
		DraftListActivity list = home();
		GridView grid = (GridView) list.findViewById(R.id.draft_gridview);
		// Asking the adapter with a null convertView builds a fresh cell for position 0 with no
		// layout pass.
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals(first.getName(), ((TextView) cell.findViewById(R.id.name)).getText().toString());
		ImageView logo = (ImageView) cell.findViewById(R.id.logo);
		// The cover image is loaded asynchronously, so the test waits for a drawable.
		await(() -> logo.getDrawable() != null);

		list.findViewById(R.id.sort).performClick();
		((ActionSheet) ShadowDialog.getLatestDialog()).panel.getChildAt(2).performClick(); // 标签
		idle(300);
		// Sorting by tag puts the tagged draft, second, ahead of the untagged one.
		assertSame(second, PageStore.getInstance().getDrafts().get(0)); // the untagged draft goes last
		// Creation time sorts newest first, so with first pushed 30 days back second still leads.
		first.setCreateDate(first.getCreateTime() - 30L * 24 * 3600 * 1000); // 30 days older
		list.findViewById(R.id.sort).performClick();
		((ActionSheet) ShadowDialog.getLatestDialog()).panel.getChildAt(0).performClick(); // 创建时间
		idle(300);
		assertSame(second, PageStore.getInstance().getDrafts().get(0));

		TextView name = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.name);
		// Position 0 is now second, so this rename applies to it.
		name.performClick();
		assertEquals(View.VISIBLE, list.inputLayout.getVisibility());
		list.searchEdit.setText("会议记录");
		list.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("会议记录", second.getName());
		assertEquals("会议记录", stored(902).getName());

		list.findViewById(R.id.select).performClick();
		ViewGroup bar = (ViewGroup) list.findViewById(R.id.select_opt_layout);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Selects position 0, which is second, before deleting.
		grid.performItemClick(null, 0, 0);
		bar.getChildAt(0).performClick(); // 删除
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(1, PageStore.getInstance().getDrafts().size());
		// The delete removes the draft from the store and from the stored drafts.
		assertEquals(null, stored(902));

		title(list, "titleBar", 0).performClick();
		assertEquals(NoteBookListActivity.class.getName(), started().getComponent().getClassName());
		title(list, "rightBtns", 0).performClick();
		assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void sideMenuShowsUserAndPenAndOpensItsRows() throws Exception {
		DraftListActivity list = home();
		assertEquals("小笔", ((TextView) list.findViewById(R.id.user_name_tv)).getText().toString());
		ConnectionStateManager.getInstance().notifyConnected();
		idle(10);
		// A connection reported to the state manager shows the connected mark after the looper
		// runs.
		assertEquals(View.VISIBLE, list.findViewById(R.id.connected).getVisibility());

		title(list, "leftBtns", 0).performClick();
		assertTrue(list.a().c());
		title(list, "leftBtns", 0).performClick();
		assertFalse(list.a().c());

		ListView rows = (ListView) list.findViewById(R.id.menu_list);
		// The menu has seven rows: row 1 opens the alarm list and row 5 the settings.
		assertEquals(7, rows.getAdapter().getCount());
		rows.performItemClick(null, 1, 0);
		assertEquals(AlarmListActivity.class.getName(), started().getComponent().getClassName());
		rows.performItemClick(null, 5, 0);
		assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void editorReplaysAndDrawsStrokesEditsAndSavesOnLeaving() throws Exception {
		BackendServer server = BackendServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		try {
			server.page(PGUtils.GetPageAddr(903), new File(png("page.png", Color.LTGRAY)));
			NoteDocumentExt draft = penPage(903, 100, 100, 200, 100);
			ActivityController<DraftWriteActivity> editor = openFromList();
			DraftWriteActivity write = editor.get();
			// The editor works on the store's own draft object, so edits on screen show up
			// directly in draft.
			assertSame(draft, write.note);
			Bitmap canvas = ((BitmapDrawable) write.touchImage.getDrawable()).getBitmap();
			float x = PageStore.getInstance().getScaleX(), y = PageStore.getInstance().getScaleY();
			// The pixel midway between the dots at (100,100) and (200,100), scaled by the store's
			// factors, is coloured, so the stroke is drawn between them and not only at its dots.
			assertNotEquals(0, canvas.getPixel((int) (150 * x), (int) (100 * y)));

			PageStore.getInstance().penDown();
			PageStore.getInstance().addDot((short) 100, (short) 300, (byte) 60, 0L, 903L);
			PageStore.getInstance().addDot((short) 200, (short) 300, (byte) 60, 0L, 903L);
			// Dots that arrive while the editor is open reach the screen through the dispatcher,
			// and show after the looper runs.
			PenInfoDispatcher.getInstance().dispatchPenInfo(PageStore.getInstance());
			idle(10);
			assertNotEquals(0, canvas.getPixel((int) (150 * x), (int) (300 * y)));

			write.findViewById(R.id.color1).performClick();
			assertEquals(Color.RED, PageStore.getInstance().getPaint().getColor());
			((SeekBar) write.findViewById(R.id.seek_bar)).setProgress(50);
			// A seek bar progress of 50 gives a stroke width of 5.
			assertEquals(5f, PageStore.getInstance().getPaint().getStrokeWidth(), 0f);

			write.findViewById(R.id.add_text).performClick();
			// A tap at (40,50) in add-text mode places an EditText as the first child of
			// plusViews.
			touch(write.plusViews, MotionEvent.ACTION_DOWN, 40, 50);
			touch(write.plusViews, MotionEvent.ACTION_UP, 40, 50);
			EditText box = (EditText) write.plusViews.getChildAt(0);
			box.setText("你好");
			assertEquals("你好", draft.getDots().get(0).getText());
			idle(10);
			touch(box, MotionEvent.ACTION_DOWN, 0, 0);
			touch(box, MotionEvent.ACTION_MOVE, 20, 30);
			// Dragging the box by (20,30) from its origin moves the stored x from 40 to 40 + 20 =
			// 60.
			assertEquals(60, draft.getDots().get(0).getX());
			box.performLongClick();
			// A long press removes the box from the screen and its entry from the draft.
			assertEquals(0, write.plusViews.getChildCount());
			assertTrue(draft.getDots().isEmpty());

			write.findViewById(R.id.add_voice).performClick();
			assertTrue(write.addVoiceButton.isSelected());
			write.findViewById(R.id.add_voice).performClick();
			// Turning voice on and then off leaves one entry in the draft's texts.
			assertEquals(1, draft.getTexts().size());

			// The background is downloaded asynchronously and its local path stored on the draft.
			await(() -> draft.getPageBgPath().endsWith("page.png"));

			title(write, "rightBtns", 0).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

			// Leaving through the back key and then destroying the editor triggers the save. The
			// thumbnail is written off the main thread, so the test waits for both the file and
			// the stored path.
			write.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			editor.pause().stop().destroy();
			String thumbnail = INoteApplication.notePath + "/cache/903.png";
			await(() -> thumbnail.equals(draft.getCoverPath()) && new File(thumbnail).length() > 0);
			await(() -> thumbnail.equals(stored(903).getCoverPath()));
			NoteDocumentExt saved = stored(903);
			assertEquals(draft.getStrokes().size(), saved.getStrokes().size());
			assertEquals(1, saved.getTexts().size());
		} finally {
			System.clearProperty("http.proxyHost");
			server.stop();
		}
	}

	@Test
	public void aBlankNoteClearsTheEditorAndTheEditorTurns() {
		penPage(907, 100, 100, 200, 100);
		ActivityController<DraftWriteActivity> editor = openFromList();
		editor.newIntent(new Intent());
		Bitmap canvas = ((BitmapDrawable) editor.get().touchImage.getDrawable()).getBitmap();
		// The same midpoint that is coloured in the editor test is blank after the empty intent.
		assertEquals(0, canvas.getPixel((int) (150 * PageStore.getInstance().getScaleX()), (int) (100 * PageStore.getInstance().getScaleY())));
		Configuration turned = new Configuration(editor.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		DraftWriteActivity blank = Robolectric.buildActivity(DraftWriteActivity.class).setup().configurationChange(turned).get();
		assertEquals(90f, blank.addPenButton.getRotation(), 0f);
	}

	@Test
	public void photoPickerReturnsADeviceImageToTheEditor() {
		// Set before registration, because the provider reads this static field when queried.
		Pictures.path = png("camera.png", Color.BLUE);
		Robolectric.setupContentProvider(Pictures.class, "media");
		penPage(904, 10, 10);
		DraftWriteActivity write = openFromList().get();
		write.findViewById(R.id.add_pic).performClick();
		Intent pick = started();
		Activity photo = Robolectric.buildActivity(PhotoActivity.class, pick).setup().get();
		idle(10);
		((RecyclerView) photo.findViewById(R.id.photo_grid)).getChildAt(0).performClick();
		Intent result = shadowOf(photo).getResultIntent();
		// The result carries the path as a file URI string, and the editor stores it as the note's
		// first image.
		assertEquals("file:///" + Pictures.path, result.getStringExtra("imageUrl"));
		shadowOf(write).receiveResult(pick, Activity.RESULT_OK, result);
		assertEquals("file:///" + Pictures.path, write.note.getImages().get(0).getPath());
	}

	@Test
	public void emojiPickerReturnsOneEmojiThatAPinchTurnsAndResizes() {
		penPage(905, 10, 10);
		DraftWriteActivity write = openFromList().get();
		write.findViewById(R.id.add_expression).performClick();
		Intent pick = started();
		Activity emoji = Robolectric.buildActivity(EmojiActivity.class, pick).setup().get();
		idle(10);
		RecyclerView grid = (RecyclerView) emoji.findViewById(R.id.photo_grid);
		// 56 emojis are offered; position 2 yields emoji3.
		assertEquals(56, grid.getAdapter().getItemCount());
		grid.getChildAt(2).performClick();
		Intent result = shadowOf(emoji).getResultIntent();
		assertEquals("assets://emoji3.png", result.getStringExtra("imageUrl"));
		shadowOf(write).receiveResult(pick, Activity.RESULT_OK, result);
		ImageElement image = write.note.getImages().get(0);
		assertEquals("assets://emoji3.png", image.getPath());

		// a slow two-finger turn in half degrees, then on to 92 degrees, keeps every fraction
		for (float angle = 30; angle <= 32; angle += 0.5f) {
			pinch(write, MotionEvent.ACTION_MOVE, 200, angle);
		}
		// Five moves from 30 to 32 degrees in half-degree steps turn the emoji by 32 − 30 = 2
		// degrees. A result of 2 means no half degree was lost.
		assertEquals(2f, image.getAngle(), 0.01f);
		// Nine more moves up to 122 degrees bring the total turn to 122 − 30 = 92 degrees.
		for (float angle = 42; angle <= 122; angle += 10) {
			pinch(write, MotionEvent.ACTION_MOVE, 200, angle);
		}
		// a fast pinch to 40 % with level fingers shrinks the turned 32 px emoji about its centre
		pinch(write, MotionEvent.ACTION_MOVE, 80, 0);
		// Going from 200 to 80 px is a factor of 0.4. The 32 px emoji becomes 32 × 0.4 = 12.8,
		// stored as 12.
		assertEquals(12, image.getWidth());
		Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		write.customImage.draw(new Canvas(drawn));
		// The shrunk emoji still covers (16,16), so it was scaled about its centre and not about a
		// corner.
		assertNotEquals(0, drawn.getPixel(16, 16));
		// lifting the second finger ends the pinch; the next one starts from its own distance
		pinch(write, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 0);
		pinch(write, MotionEvent.ACTION_MOVE, 40, 0);
		// Had the 80 px baseline carried over, going to 40 would halve the width. It stays 12
		// because the first move after the finger lifts only sets the new baseline.
		assertEquals(12, image.getWidth());
	}

	/** Two fingers, the second distance away from the first at angle degrees. */
	private static void pinch(DraftWriteActivity write, int action, float distance, float angle) {
		// Pointer ids 0 and 1. The first finger stays at (100,100); the second sits distance away
		// at angle degrees.
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		ids[1].id = 1;
		at[0].x = at[0].y = 100;
		at[1].x = 100 + distance * (float) Math.cos(Math.toRadians(angle));
		at[1].y = 100 + distance * (float) Math.sin(Math.toRadians(angle));
		// One event carries both pointers and goes straight to the image view's onTouchEvent,
		// skipping view dispatch. For a pointer-up, the action code holds the pointer index
		// shifted by ACTION_POINTER_INDEX_SHIFT.
		write.customImage.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void draftImageIsSavedToTheGallery() {
		penPage(906, 10, 10).setCoverPath(png("saved.png", Color.GREEN));
		DraftListActivity list = home();
		GridView grid = (GridView) list.findViewById(R.id.draft_gridview);
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		((ActionSheet) ShadowDialog.getLatestDialog()).panel.getChildAt(10).performClick(); // 保存到相册
		await(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The first insert on the resolver carries the PNG mime type.
		assertEquals("image/png", shadowOf(list.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString("mime_type"));
	}

	@Test
	public void aSavedDraftImageKeepsItsDetail() {
		// For cell (x, y) with i = 16y + x, i + y = 17y + x has the parity of x + y. This gives a
		// checkerboard with (0,0) black and (1,0) white.
		Bitmap board = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 256; i++) {
			board.setPixel(i % 16, i / 16, (i + i / 16) % 2 == 0 ? Color.BLACK : Color.WHITE);
		}
		NoteDocumentExt draft = new NoteDocumentExt();
		String path = INoteApplication.notePath + "/cache/board.png";
		FileUtil.saveBitmapAsync(path, board, draft, false);
		await(() -> path.equals(draft.getCoverPath()));
		Bitmap saved = BitmapFactory.decodeFile(path);
		// Black and white differ by 255 in red, so a difference above 224 means neighbouring
		// pixels were kept nearly apart in the saved file.
		assertTrue(Color.red(saved.getPixel(1, 0)) - Color.red(saved.getPixel(0, 0)) > 224);
	}

	@Test
	public void sharingADraftImageTellsTheResult() {
		penPage(907, 10, 10).setCoverPath(png("shared.png", Color.MAGENTA));
		DraftListActivity list = home();
		list.findViewById(R.id.select).performClick();
		((GridView) list.findViewById(R.id.draft_gridview)).performItemClick(null, 0, 0);
		((ViewGroup) list.findViewById(R.id.select_opt_layout)).getChildAt(1).performClick(); // 分享
		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		share.findViewById(R.id.share_qq).performClick();
		await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// A reported share also closes the dialog.
		assertFalse(share.isShowing());
	}

	/** Device pictures as the media store lists them. */
	public static class Pictures extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Writes dots on one page through the pen's page store, one stroke. */
	private static NoteDocumentExt penPage(long page, int... xy) {
		PageStore.getInstance().penDown();
		for (int i = 0; i < xy.length; i += 2) {
			PageStore.getInstance().addDot((short) xy[i], (short) xy[i + 1], (byte) 60, 0L, page);
		}
		PageStore.getInstance().penUp();
		// Read before clearPage(); the draft is the newest entry of the store's list.
		NoteDocumentExt draft = PageStore.getInstance().getDrafts().get(PageStore.getInstance().getDrafts().size() - 1);
		PageStore.getInstance().clearPage();
		return draft;
	}

	/** The launcher's splash hands a logged-in user on to the draft list. */
	private static DraftListActivity home() {
		// The splash is only set up here; its started intent is polled for below.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Intent[] next = new Intent[1];
		// Polls the application's started intents until one appears, storing it so it can be
		// checked and then opened.
		await(() -> (next[0] = started()) != null);
		assertEquals(DraftListActivity.class.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(DraftListActivity.class, next[0]).setup().get();
	}

	private static ActivityController<DraftWriteActivity> openFromList() {
		DraftListActivity list = home();
		((GridView) list.findViewById(R.id.draft_gridview)).performItemClick(null, 0, 0);
		return Robolectric.buildActivity(DraftWriteActivity.class, started()).setup();
	}

	private static NoteDocumentExt stored(long page) {
		// First stored draft for the page, or null when none is stored.
		for (NoteDocumentExt draft : DraftDao.loadDrafts()) {
			if (draft.getPaperId() == page) {
				return draft;
			}
		}
		return null;
	}

	private static Intent started() {
		// Reads from the application's shadow, so it sees starts from any activity. Each call
		// consumes one intent and returns null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void touch(View view, int action, float x, float y) {
		// A one-pointer event at view-local coordinates, passed through the view's normal touch
		// dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static String png(String name, int color) {
		// A 48 by 48 px PNG of one colour in the app's cache directory, returned as an absolute
		// path. Write errors become assertion failures.
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return file.getAbsolutePath();
	}

}
