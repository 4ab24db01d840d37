/*
 * Drives the notebook, folder, filed-note, tag and search screens end to end under Robolectric,
 * checking both what each screen shows and what the DAOs then hold. launch() runs the splash with
 * AsyncTasks made synchronous and the scan service bound, then returns the draft list. From there,
 * next() turns the intent an activity last started into a fully set-up activity, and back() hands
 * a finished screen's result to its opener. row(), find() and tap() locate views by their text.
 * write(), folder() and file() put data in place through PageStore and the DAOs before a screen
 * opens. The tests share the application singleton, the PageStore singleton and, when backend()
 * was called, the loopback server and the JVM proxy properties, which stopBackend() resets after
 * each test.
 */
package net.ralnotia.inote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.BackendServer;

import cn.sharesdk.framework.Platform;

import com.pengenerations.lib.a.b.PageStore;
import com.pengenerations.lib.util.PGUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.database.FolderDao;
import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.database.TagDao;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.CustomDrawImage;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.ImageElement;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.model.TextAccessory;
import net.ralnotia.inote.service.ScanService;
import net.ralnotia.inote.util.CommonUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The notebook, folder, filed note, tag and search jobs, each from the launcher, stepping through
 * the app as a user would, with notes written through the pen stand-in or inserted through the DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    /**
     * The application singleton. Its template list is the same object the notebook screens sort
     * and edit, so the tests can compare list positions with assertSame and sizes without
     * reloading.
     */
    INoteApplication app;

    /**
     * Runs before every test: waits for startup loading, then installs an empty Contact as the
     * current user. launch() expects the splash to move on to the draft list, and its comment ties
     * that to a signed-in user.
     */
    @Before
    public void signedIn() throws Exception {
        // the folders and filed notes are loaded on a thread at start; let it finish first
        for (Thread loader : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : loader.getStackTrace()) {
                // A thread is joined as soon as any of its frames matches. Joining a thread that
                // has already ended returns at once, so repeat matches cost nothing.
                if (frame.getClassName().endsWith(".DataLoader")) loader.join();
            }
        }
        app = INoteApplication.getInstance();
        INoteApplication.setUserInfo(new Contact());
    }

    /**
     * Set only by backend(). stopBackend() uses null to tell that a test never started a server.
     */
    BackendServer server;

    /** The backend replacement on loopback; the app reaches it through the JVM's proxy settings. */
    BackendServer backend() throws Exception {
        // The port actually bound is read back through port() for the proxy setting below, so a
        // fixed port is never assumed.
        server = BackendServer.start(0);
        // Plain HTTP connections in the JVM honour these properties, so the app's requests to any
        // host go to the loopback server instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Runs after every test. Tests that never called backend() leave server null and skip it.
     */
    @After
    public void stopBackend() {
        if (server != null) {
            System.clearProperty("http.proxyHost");
            server.stop();
        }
    }

    /** Lets the app's threads and the main looper run until done holds; fails after some seconds. */
    static void await(BooleanSupplier done) {
        // Each of the 400 turns advances the main looper by 20 ms of its clock, checks done, and
        // then sleeps 20 ms of real time. In the worst case that is about 8 s of looper time and 8
        // s of wall time before the failure.
        for (int i = 0; i < 400; i++) {
            idle(20);
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep lets background threads, which the looper does not drive, move on
                // before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("still waiting after 400 turns of the main looper");
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every message due by then,
        // including ones posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Fails here when no activity was started. The intent must also name an explicit
        // component, or getComponent() yields null.
        assertNotNull(intent);
        // The class is resolved from the component's name and the cast is unchecked, so a caller
        // expecting another type fails with ClassCastException at its assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the next intent started from this activity, so successive calls walk through
        // the screens it opened, in order.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Result of a screen opened for result, handed back to the one that opened it. */
    static void back(Activity opener, Activity done) {
        // Pops the opener's oldest request made for a result. Its request code and done's result
        // code and intent then reach the opener's onActivityResult, so done must have set its
        // result before this runs.
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        shadowOf(opener).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The launcher's splash, then the draft list, then its title opens the notebooks. */
    static NoteBookListActivity notebooks() throws Exception {
        DraftListActivity drafts = launch();
        // Clicking the draft list's title text starts the notebook list.
        title(drafts, "titleBar", 0).performClick();
        return next(drafts);
    }

    /** The launcher's splash, then the draft list (someone is signed in). */
    static DraftListActivity launch() throws Exception {
        // With the inline executor, AsyncTasks run on the calling thread, so loading started by a
        // screen has finished by the time setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // the splash binds the pen scan service
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ScanService.class),
                Robolectric.buildService(ScanService.class).create().get().onBind(null));
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Three seconds of looper time let any delayed step of the splash run before its started
        // intent is read.
        idle(3000);
        return next(splash);
    }

    /** The title bar's title ("titleBar") or its left/right button i ("leftBtns", "rightBtns"). */
    static View title(Activity activity, String part, int i) throws Exception {
        // Reads the private field named part from the UITitleLayout at R.id.title. leftBtns and
        // rightBtns hold arrays indexed by i; titleBar holds a single view, for which i is
        // ignored.
        Object view = field(activity.findViewById(R.id.title), UITitleLayout.class, part);
        return view instanceof View[] ? ((View[]) view)[i] : (View) view;
    }

    static Object field(Object owner, Class<?> type, String name) throws Exception {
        // The field is looked up on the given type rather than on owner's runtime class, because
        // getDeclaredField does not see inherited fields. setAccessible opens private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Taps the view showing text on the activity's screen (a button the layout wires). */
    static void tap(Activity activity, String text) {
        // Searches the whole window depth-first and clicks the first match. A missing text ends in
        // a NullPointerException.
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    /** Taps row i of the action sheet on screen. */
    static void pick(int i) {
        ((ActionSheet) ShadowDialog.getLatestDialog()).panel.findViewWithTag(i).performClick();
        // Rows are found by their integer tag, which findViewWithTag compares with equals against
        // the boxed i. The 300 ms idle lets the sheet's dismissal and anything it posts run.
        idle(300);
    }

    static void confirm() {
        // Clicks the OK button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle(300);
    }

    static void enter(EditText edit, String text) {
        // Only the key-down of Enter is sent, and no key-up. The tests expect the screen to commit
        // the typed name on that key-down.
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The list's row showing text, or row i when text is null (after a layout pass). */
    static View row(RecyclerView list, String text, int i) {
        // Measuring and laying out at exactly 720 by 4000 px makes the RecyclerView bind rows
        // without a real window. Only rows that fit in that height become children, so rows
        // further down are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Skipped entirely when text is null. Otherwise the first child with a matching text view
        // is returned.
        for (int j = 0; text != null && j < list.getChildCount(); j++) {
            if (find(list.getChildAt(j), text) != null) return list.getChildAt(j);
        }
        // Child i is position i only while the list is scrolled to its top. Returns null when the
        // text was not found.
        return text == null ? list.getChildAt(i) : null;
    }

    /** The photo picker the opener started: its first image is picked and handed back. */
    static String pickPhoto(Activity opener) throws Exception {
        // The opener's next started activity must be the picker. Clicking its first row sets the
        // picker's result, which back() then delivers.
        PhotoActivity photos = next(opener);
        row((RecyclerView) photos.findViewById(R.id.photo_grid), null, 0).performClick();
        back(opener, photos);
        // The test expects this first path to end up as the chosen cover.
        return (String) photos.photoList.get(0);
    }

    static View find(View view, String text) {
        // Matches any TextView subclass, including buttons and edit fields, whose current text
        // equals text exactly. text must not be null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        View found = null;
        // Depth-first over children, stopping at the first match found in any subtree.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** A draft written with the pen stand-in on page, two strokes. */
    static NoteDocumentExt write(long page) {
        // Each stroke is a pen down, three dots and a pen up, giving six dots in all. Stroke 0
        // puts dots at x 10, 20 and 30; stroke 1 at 11, 21 and 31, all at y 20.
        for (int stroke = 0; stroke < 2; stroke++) {
            PageStore.getInstance().penDown();
            for (int x = 10; x < 40; x += 10) PageStore.getInstance().addDot((short) (x + stroke), (short) 20, (byte) 50, 0L, page);
            PageStore.getInstance().penUp();
        }
        PageStore.getInstance().clearPage();
        // The draft for page is taken as the last entry of the store's draft list.
        return PageStore.getInstance().getDrafts().get(PageStore.getInstance().getDrafts().size() - 1);
    }

    static FolderModel folder(NoteEntry notebook, String name) throws Exception {
        // The pause makes back-to-back calls read different milliseconds from the clock.
        Thread.sleep(2);
        FolderModel folder = new FolderModel();
        folder.setName(name);
        // A folder belongs to a notebook through the notebook's timestamp; the folder test checks
        // this link in the stored row.
        folder.setParentId(notebook.getTimestamp());
        FolderDao.insertFolder(folder);
        return folder;
    }

    /** The folder's filed notes, opened as its row in the notebook's folder list opens them. */
    static FilingListActivity filings(Activity from, FolderModel folder) throws Exception {
        // Starts the filed-note list from from, as a folder row would; next() then opens it.
        FilingListActivity.start(from, folder);
        return next(from);
    }

    /** Creates a folder from the screen that opened the create-folder screen. */
    static void createFolder(Activity opener, String name) throws Exception {
        // The opener must just have started CreateFolderActivity. The done button is found by its
        // text 完成.
        CreateFolderActivity create = next(opener);
        create.nameEdit.setText(name);
        tap(create, "完成");
        back(opener, create);
    }

    /** A pen-written draft filed into folder through the DAO. */
    static NoteDocumentExt file(long page, FolderModel folder) throws Exception {
        // Same pause as in folder(), so filings made one after another read different
        // milliseconds.
        Thread.sleep(2);
        NoteDocumentExt note = write(page);
        // A filing is linked to its folder through the folder's id; the folder's name is never
        // used.
        note.setFolderId(folder.getId());
        FilingDao.insertFiling(note);
        return note;
    }


    static NoteEntry stored(String title) {
        // Linear search of the stored notebooks by exact name. A null result is how the tests
        // prove a delete.
        for (NoteEntry book : MyNoteDao.loadMyNotes()) if (title.equals(book.getName())) return book;
        return null;
    }

    /**
     * Starts from the app's seven template notebooks and walks rename, sorting, cover change,
     * delete and the side menu on the oldest one.
     */
    @Test
    public void notebookListSortsRenamesChangesCoverDeletesAndOpensTheMenu() throws Exception {
        NoteBookListActivity list = notebooks();
        ArrayList<NoteEntry> books = app.getTemplates();
        assertEquals(7, books.size());
        NoteEntry oldest = books.get(0);
        // rename the oldest notebook from its long-press menu
        row(list.noteListView, oldest.getName(), 0).performLongClick();
        pick(1);
        enter(list.nameEdit, "涂鸦本子");
        assertNotNull(stored("涂鸦本子"));
        // 创建时间 puts it first, 更新时间 too (just renamed), 名称 right after 涂鸦本 (initials tyb, tybz)
        books.add(books.remove(0));
        list.onSortClicked(null);
        pick(1);
        assertSame(oldest, books.get(0));
        books.add(books.remove(0));
        list.onSortClicked(null);
        pick(2);
        assertSame(oldest, books.get(0));
        list.onSortClicked(null);
        pick(0);
        assertSame(oldest, books.get(4));
        // change its cover from the system covers
        row(list.noteListView, "涂鸦本子", 0).performLongClick();
        // The first pick opens the cover choice from the long-press menu; the second takes the
        // system covers.
        pick(0);
        pick(0);
        String cover = pickPhoto(list);
        // The cover must match both in memory and in the stored row.
        assertEquals(cover, oldest.getCover());
        assertEquals(cover, stored("涂鸦本子").getCover());
        // select mode: tap it, delete, confirm
        list.onSelectClicked(null);
        row(list.noteListView, "涂鸦本子", 0).performClick();
        list.onChangeDeleteClicked(null);
        confirm();
        // Seven templates less the deleted one leave six.
        assertEquals(6, books.size());
        assertNull(stored("涂鸦本子"));
        // the menu button opens the side menu
        assertFalse(list.getSlidingMenu().c());
        title(list, "leftBtns", 0).performClick();
        assertTrue(list.getSlidingMenu().c());
        // the copy screen on the same layout scrolls to the top
        Robolectric.buildActivity(CopyMyNoteActivity.class).setup().get().findViewById(R.id.topButton).performClick();
    }

    @Test
    public void createdNotebookIsSavedAndShownInTheListAtOnce() throws Exception {
        NoteBookListActivity list = notebooks();
        // A one-element array, so the anonymous observer can count.
        final int[] refreshed = {0};
        list.noteBookAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });
        title(list, "rightBtns", 0).performClick();
        NoteBookCreateActivity create = next(list);
        create.findViewById(R.id.add_bg_cover_layout).performClick();
        pick(0);
        String cover = pickPhoto(create);
        create.noteEdit.setText("读书笔记");
        create.findViewById(R.id.complete).performClick();
        assertTrue(create.isFinishing());
        assertEquals(cover, stored("读书笔记").getCover());
        assertEquals(8, app.getTemplates().size());
        // Exactly one onChanged means the list was notified once, which is what lets row() find
        // the new notebook at once.
        assertEquals(1, refreshed[0]);
        assertNotNull(row(list.noteListView, "读书笔记", 0));
    }

    static NoteBookDetailActivity notebook(NoteBookListActivity list, String title) throws Exception {
        // Opens the notebook's folder list by tapping its row.
        row(list.noteListView, title, 0).performClick();
        return next(list);
    }

    static ArrayList<String> shown(NoteBookDetailActivity detail) {
        // The detail's items in order. The first entry is the year header, which the tests expect
        // before the folder names.
        ArrayList<String> names = new ArrayList<String>();
        for (FolderModel item : detail.items) names.add(item.getName());
        return names;
    }

    static FolderModel storedFolder(String name) {
        // First stored folder with that exact name, or null.
        for (FolderModel folder : FolderDao.loadFolders(0)) if (name.equals(folder.getName())) return folder;
        return null;
    }

    @Test
    public void foldersOfANotebookAreGroupedCountedSortedCreatedRenamedMovedAndDeleted() throws Exception {
        NoteEntry work = app.getTemplates().get(1), letters = app.getTemplates().get(2);
        FolderModel weekly = folder(work, "周报");
        file(9101, weekly);
        file(9102, weekly);
        folder(work, "会议");
        NoteBookListActivity list = notebooks();
        NoteBookDetailActivity detail = notebook(list, work.getName());
        String year = CommonUtils.formatDate("yyyy", weekly.getId());
        assertEquals(Arrays.asList(year, "周报", "会议"), shown(detail));
        RecyclerView folders = (RecyclerView) detail.findViewById(R.id.list_view);
        // A row label joins the folder's date as MM.dd with its count of filed notes in
        // parentheses, so two filings give "(2)".
        assertNotNull(row(folders, CommonUtils.formatDate("MM.dd", weekly.getId()) + "(2)", 0));
        // create one from the title's button
        title(detail, "rightBtns", 0).performClick();
        createFolder(detail, "周");
        assertEquals(Arrays.asList(year, "周报", "会议", "周"), shown(detail));
        assertEquals(work.getTimestamp(), storedFolder("周").getParentId());
        // sorts inside the year: 名称, 创建时间 (newest first)
        detail.onSortClicked(null);
        pick(0);
        assertEquals(Arrays.asList(year, "会议", "周", "周报"), shown(detail));
        detail.onSortClicked(null);
        pick(1);
        assertEquals(Arrays.asList(year, "周", "会议", "周报"), shown(detail));
        // rename from the long-press menu
        row(folders, "会议", 0).performLongClick();
        pick(0);
        enter(detail.editText, "例会");
        assertNotNull(storedFolder("例会"));
        // move 周报 to another notebook
        row(folders, "周报", 0).performLongClick();
        pick(2);
        MoveFolderActivity move = next(detail);
        move.noteClick(null);
        // Position 2 of the notebook choices is the template at index 2, as the assertion on
        // noteTv confirms.
        move.listView.performItemClick(null, 2, 0);
        assertEquals(letters.getName(), move.noteTv.getText().toString());
        move.onComplete(null);
        back(detail, move);
        assertEquals(letters.getTimestamp(), storedFolder("周报").getParentId());
        // A folder moved to another notebook leaves this screen's list at once.
        assertEquals(Arrays.asList(year, "周", "例会"), shown(detail));
        // select mode: delete 周
        detail.onSelectClicked(null);
        row(folders, "周", 0).performClick();
        detail.onDeleteClicked(null);
        confirm();
        assertNull(storedFolder("周"));
        assertEquals(Arrays.asList(year, "例会"), shown(detail));
    }

    static ArrayList<NoteDocument> storedFilings(long page) {
        // Every stored filing of the page, in the DAO's order.
        ArrayList<NoteDocument> found = new ArrayList<NoteDocument>();
        for (NoteDocument filing : FilingDao.loadFilings()) if (filing.getPaperId() == page) found.add(filing);
        return found;
    }

    /** Picks notebook i (or keeps the first), makes a folder there, picks it and completes. */
    static void archiveInto(DraftToFilingActivity archive, int notebook, String folder) throws Exception {
        // The order matters: choose the notebook, then create the folder inside it, then pick that
        // folder.
        archive.noteClick(null);
        archive.noteListView.performItemClick(null, notebook, 0);
        archive.toCreateFolder(null);
        createFolder(archive, folder);
        archive.folderClick(null);
        // The last index is the new folder only because it is added at the end of the chosen
        // notebook's folder list.
        archive.folderListView.performItemClick(null, archive.folders.size() - 1, 0);
        archive.onComplete(null);
    }

    @Test
    public void archivingADraftFilesItAndAFiledNoteMovesTheSameWay() throws Exception {
        NoteDocumentExt draft = write(9201);
        DraftListActivity drafts = launch();
        GridView grid = (GridView) drafts.findViewById(R.id.draft_gridview);
        // The listener is called directly. The test takes the grid position to be the draft's
        // index in the store's list.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, PageStore.getInstance().getDrafts().indexOf(draft), 0);
        pick(4);
        archiveInto((DraftToFilingActivity) next(drafts), 0, "日记");
        assertEquals("归档成功", ShadowToast.getTextOfLatestToast());
        assertEquals(storedFolder("日记").getId(), storedFilings(9201).get(0).getFolderId());
        // Archiving removes the draft both from the store's list and from the stored drafts.
        assertFalse(PageStore.getInstance().getDrafts().contains(draft));
        assertFalse(DraftDao.loadDrafts().contains(draft));
        // the filed note moves from its folder's menu (移动) to a folder of another notebook
        FilingListActivity list = filings(drafts, storedFolder("日记"));
        assertEquals(1, list.notes.size());
        list.showItemMenu(0);
        pick(4);
        DraftToFilingActivity move = next(list);
        // a notebook made here comes with its own (empty) folder list
        move.toCreateNote(null);
        NoteBookCreateActivity create = next(move);
        // The cover is set on the screen's model directly instead of going through the picker.
        create.notebook.setCover("assets://emoji1.png");
        create.noteEdit.setText("新本");
        create.findViewById(R.id.complete).performClick();
        back(move, create);
        // A newly made notebook has no folders yet, so archiveInto has to create one.
        assertTrue(move.folders.isEmpty());
        archiveInto(move, 1, "周报");
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        back(list, move);
        assertEquals(0, list.notes.size());
        // Still exactly one filing for the page, so the move changed its folder and did not copy
        // it.
        assertEquals(1, storedFilings(9201).size());
        assertEquals(storedFolder("周报").getId(), storedFilings(9201).get(0).getFolderId());
    }

    /** Opens folder's filed notes from its row in the notebook's folder list. */
    static FilingListActivity folderRow(NoteBookDetailActivity detail, String name) throws Exception {
        // Taps the folder's row in the notebook's list, as a user would.
        row((RecyclerView) detail.findViewById(R.id.list_view), name, 0).performClick();
        return next(detail);
    }

    /** Long-presses filed note i and picks menu row item. */
    static void menu(FilingListActivity list, int i, int item) {
        // The long-click listener is called directly with a null view, so the grid needs no layout
        // pass.
        GridView grid = (GridView) list.findViewById(R.id.draft_gridview);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, i, 0);
        pick(item);
    }

    @Test
    public void filedNotesOfAFolderSortRenameDeleteShareAsH5AndGetAReminder() throws Exception {
        // a user registered on the backend, as the register screen leaves it
        URL register = new URL("http://127.0.0.1:" + backend().port() + "/index.php?m=Public&a=reg&tel=139&password=secret");
        // The data object of the register response becomes the signed-in Contact.
        INoteApplication.setUserInfo(new Contact(new JSONObject(new String(register.openStream().readAllBytes(), "UTF-8")).getJSONObject("data")));
        NoteEntry work = app.getTemplates().get(1);
        FolderModel weekly = folder(work, "周报");
        NoteDocumentExt first = file(9301, weekly), second = file(9302, weekly);
        NoteBookDetailActivity detail = notebook(notebooks(), work.getName());
        FilingListActivity list = folderRow(detail, "周报");
        assertEquals(Arrays.asList(first, second), list.notes);
        // 更新时间 then 创建时间, newest first, with first updated 30 days later and made 30 days earlier
        long made = first.getCreateTime(), month = 30L * 24 * 3600 * 1000;
        first.setLastDate(first.getLastDate() + month);
        first.setCreateDate(made - month);
        list.findViewById(R.id.sort).performClick();
        pick(2);
        assertEquals(Arrays.asList(first, second), list.notes);
        list.findViewById(R.id.sort).performClick();
        pick(1);
        assertEquals(Arrays.asList(second, first), list.notes);
        first.setCreateDate(made); // its stored key
        // Row 7 of the menu renames. Position 0 is now second, as the stored name on page 9302
        // confirms.
        menu(list, 0, 7);
        enter(list.searchEdit, "第二周");
        assertEquals("第二周", storedFilings(9302).get(0).getName());
        menu(list, 0, 0);
        confirm();
        assertEquals(Arrays.asList(first), list.notes);
        // A delete also removes the note from the app's cards and from the stored filings.
        assertFalse(app.getCards().contains(second));
        assertTrue(storedFilings(9302).isEmpty());
        // 分享H5: the note is zipped, uploaded, and its page address shared
        menu(list, 0, 2);
        // The upload runs off the main thread, so the test waits for the share dialog rather than
        // expecting it at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Object shared = field(ShadowDialog.getLatestDialog(), ShareDialog.class, "params");
        assertTrue(((String) field(shared, Platform.ShareParams.class, "url")).startsWith("http://"));
        // 设置提醒: a reminder for the note's folder, marked on the folder's row
        menu(list, 0, 6);
        AlarmActivity alarm = next(list);
        title(alarm, "rightBtns", 0).performClick();
        assertEquals(weekly.getId(), app.getAlarms().get(app.getAlarms().size() - 1).getParent());
        // The same detail screen, opened before the reminder was set, now marks the folder's row
        // without being reopened.
        View mark = row((RecyclerView) detail.findViewById(R.id.list_view), "周报", 0).findViewById(R.id.alert);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void filingDetailShowsBackgroundTextAndStrokesReplaysThemAndShares() throws Exception {
        File page = new File(INoteApplication.notePath, "page.png");
        // 29 by 41 px is a size nothing else in the test produces, so a bitmap height of 41 can
        // only mean the background came from the server.
        Bitmap.createBitmap(29, 41, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(page));
        backend().page(PGUtils.GetPageAddr(9401), page);
        NoteEntry work = app.getTemplates().get(1);
        FolderModel weekly = folder(work, "周报");
        NoteDocumentExt note = write(9401);
        TextAccessory box = new TextAccessory();
        box.setText("标注");
        note.addDot(box);
        ImageElement emoji = new ImageElement();
        emoji.setPath("assets://emoji3.png");
        note.addImage(emoji);
        note.setFolderId(weekly.getId());
        FilingDao.insertFiling(note);
        FilingListActivity list = folderRow(notebook(notebooks(), work.getName()), "周报");
        GridView grid = (GridView) list.findViewById(R.id.draft_gridview);
        grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
        FilingDetailActivity detail = next(list);
        assertNotNull(find(detail.findViewById(R.id.plus_views), "标注"));
        Object image = field(detail, FilingDetailActivity.class, "customImage");
        assertEquals(1, ((ArrayList<?>) field(image, CustomDrawImage.class, "items")).size());
        // The maximum is 6, one step for each of the six dots write() put down.
        assertEquals(6, detail.playSeekBar.getMax());
        final int[] furthest = {0};
        detail.playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Keeps the highest progress reached during replay, because by the time the check
                // runs the bar has been set back to 0.
                furthest[0] = Math.max(furthest[0], progress);
            }
            public void onStartTrackingTouch(SeekBar bar) {
            }
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        detail.findViewById(R.id.play_btn).performClick();
        assertEquals(R.drawable.play_zt, shadowOf(detail.playStateIcon.getDrawable()).getCreatedFromResId());
        await(() -> !detail.playing && furthest[0] > 0);
        // The replay reaches step 5 of the maximum 6, then resets the progress and the icon.
        assertEquals(5, furthest[0]);
        assertEquals(0, detail.playSeekBar.getProgress());
        assertEquals(R.drawable.play_bf, shadowOf(detail.playStateIcon.getDrawable()).getCreatedFromResId());
        // the page background comes from the backend by page address
        ImageView background = (ImageView) detail.findViewById(R.id.bg_cover);
        await(() -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight() == 41);
        assertEquals(41, ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight());
        title(detail, "rightBtns", 0).performClick();
        pick(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void tagsAreAddedAndAtMostThreeAreSavedOnAFiledNote() throws Exception {
        NoteEntry work = app.getTemplates().get(1);
        NoteDocumentExt note = file(9501, folder(work, "周报"));
        FilingListActivity list = folderRow(notebook(notebooks(), work.getName()), "周报");
        menu(list, 0, 3);
        TagActivity tags = next(list);
        // The input is given focus first, as it would have when a user types there.
        shadowOf(tags).setCurrentFocus(tags.tagInput);
        // The entry mixes ASCII and full-width commas, and four tags result, so both separators
        // split.
        tags.tagInput.setText("工作,学习，旅行,家庭");
        tap(tags, "添加");
        assertEquals(4, TagDao.loadTags().size());
        for (String tag : new String[] {"工作", "学习", "旅行", "家庭"}) {
            find(tags.findViewById(R.id.tag_view), tag).performClick();
        }
        assertEquals("最多可设置3个标签", ShadowToast.getTextOfLatestToast());
        // Tapping a selected tag again deselects it, leaving 工作 and 旅行 in the order they were
        // chosen.
        find(tags.findViewById(R.id.tag_view), "学习").performClick();
        tap(tags, "完成");
        assertEquals("设置标签成功", ShadowToast.getTextOfLatestToast());
        // The saved tags are joined with an ASCII comma, in memory and in the stored row alike.
        assertEquals("工作,旅行", note.getTag());
        assertEquals("工作,旅行", storedFilings(9501).get(0).getTag());
    }

    static String opened(Activity from) {
        // Pops the next intent started from the activity. A NullPointerException means nothing was
        // started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchFindsDraftsFiledNotesNotebooksAndFoldersAndOpensThem() throws Exception {
        NoteDocumentExt draft = write(9601);
        draft.setTag("周会");
        DraftDao.updateDraft(draft);
        NoteEntry work = app.getTemplates().get(1);
        FolderModel minutes = folder(work, "周会记录");
        NoteDocumentExt filed = file(9602, minutes);
        filed.setName("周会纪要");
        FilingDao.updateFiling(filed);
        NoteBookListActivity books = notebooks();
        title(books, "rightBtns", 1).performClick();
        SearchActivity search = next(books);
        // The results follow the text as it is set, with no Enter key.
        search.searchInput.setText("周会");
        assertEquals(Arrays.asList(draft, filed, minutes), search.results);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.list);
        row(results, draft.getName(), 0).performClick();
        assertEquals(DraftWriteActivity.class.getName(), opened(search));
        row(results, "周会纪要", 0).performClick();
        assertEquals(FilingDetailActivity.class.getName(), opened(search));
        row(results, "周会记录", 0).performClick();
        assertEquals(FilingListActivity.class.getName(), opened(search));
        search.searchInput.setText("工作");
        // The second query is expected to list the notebook at template index 1 by its name.
        row(results, work.getName(), 0).performClick();
        assertEquals(NoteBookDetailActivity.class.getName(), opened(search));
    }
}
