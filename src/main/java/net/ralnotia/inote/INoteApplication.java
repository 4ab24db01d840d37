/*
 * Application that sets up storage, the image loader, ShareSDK and the database at startup, then
 * holds the in-memory lists the rest of the app shares: folders, filings, templates and alarms.
 * onCreate needs its fixed order: the storage path must exist before the bundled database is
 * copied into it and opened, and the database must be open before loadAlarms reads templates and
 * starts a DataLoader thread for categories and cards. User info and alarms are persisted as
 * strings in preferences and restored on demand or at start.
 */
package net.ralnotia.inote;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.util.DebugConfig;
import me.lxw.dtl.util.PrefsUtil;
import me.lxw.dtl.ui.UIBaseApplication;

import net.ralnotia.inote.database.DatabaseSchema;
import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.impl.cache.CacheUtils;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.model.NoteInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application对象管理分类列表、卡片列表、用户信息以及一些配置
 */
public class INoteApplication extends UIBaseApplication {
	public static boolean debugMode = true;
	public static boolean syncEnabled = true;
	/**
	 * Set in onCreate; getInstance returns null before then.
	 */
	static INoteApplication instance;
	private static Contact user;
	public static String notePath;
	public ArrayList<FolderModel> categories = new ArrayList<FolderModel>();
	public ArrayList<NoteDocument> cards = new ArrayList<NoteDocument>();
    public ArrayList<NoteEntry> templates = new ArrayList<NoteEntry>();
    public ArrayList<NoteInfo> alarms = new ArrayList<NoteInfo>();
    public static void setUserInfo(Contact user) {
		INoteApplication.user = user;
		// user must be non-null; its toString text is what getUserInfo later parses with
		// JSONObject, so it must be JSON object text.
		PrefsUtil.putString("user_info", INoteApplication.user.toString());
	}

	public static INoteApplication getInstance() {
		return instance;
	}

	public static Contact getUserInfo() {
		if (user == null) {
			try {
				// Text that fails to parse as a JSON object raises JSONException and leaves user
				// null, so isLoggedIn reports false; a parsed user stays cached until setUserInfo
				// or clearUserInfo.
				final JSONObject obj = new JSONObject(PrefsUtil.getString(
						"user_info", ""));
				user = new Contact(obj);
			} catch (JSONException e) {
				user = null;
			}
		}
		return user;
	}

	public static boolean isLoggedIn() {
		return getUserInfo() != null;
	}

	public static void clearUserInfo() {
		user = null;
		PrefsUtil.putString("user_info", "");
	}

	/**
	 * Copies the bundled note.db from assets only when no file exists yet, so an existing database
	 * is not overwritten. A failed copy removes the partial file. notePath must already be set.
	 */
	private void copyDatabase() {
		File dbPath = new File(notePath + "/note.db");
		if (!dbPath.exists()) {
			InputStream is = null;
			FileOutputStream os = null;
			try {
				is = this.getResources().getAssets().open("note.db");
				os = new FileOutputStream(dbPath);
				// Copies in 1024-byte chunks; read returns -1 at end of stream, and writing only
				// length bytes keeps a short final chunk from being padded.
				byte[] buffer = new byte[1024];
				int length;
                while ((length = is.read(buffer, 0, buffer.length)) != -1) {
					os.write(buffer, 0, length);
				}
				os.flush();
			} catch (Exception e) {
				e.printStackTrace();
				dbPath.delete();
			} finally {
				try {
					is.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					os.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private void initImageLoader() {// 初始化ImageLoader参数
		DebugConfig.setDebug(false);
		L.writeLogs(false);
		// Three loader threads, MD5-named disk cache files capped at 50 MB, and LIFO order so the
		// most recently requested images load first.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 缓存50MB
				.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}

	private void initStoragePath() {
		File storageDir = CacheUtils.getCacheDirectory(getApplicationContext(),
				"INote", true);
		// notePath is the root that copyDatabase builds note.db from; cache and filingCache
		// subfolders are created under it.
		notePath = storageDir.getAbsolutePath();
		AppUtils.makeDirs(notePath + "/cache/");
		AppUtils.makeDirs(notePath + "/filingCache/");
	}

	private void loadAlarms() {
        // Templates load synchronously, while DataLoader fills categories and cards on a separate
        // thread, so those two lists may still be the initial empty ones right after onCreate
        // returns.
        templates=MyNoteDao.loadMyNotes();
		new Thread(new DataLoader(this)).start();
		JSONArray alarmInfo = null;
		String alarm = PrefsUtil.getString("alarm", null);
		if (TextUtils.isEmpty(alarm)) {
			alarms = new ArrayList();
		} else {
			try {
				alarmInfo = new JSONArray(alarm);
				JSONObject jsonObject = null;
				// Only entries whose getDate() value, passed through a_2.a, exceeds
				// System.currentTimeMillis() are kept; the rest leave preferences at the next
				// saveAlarm or removeAlarm.
				for (int i = 0; i< alarmInfo.length(); i++) {
					jsonObject = alarmInfo.getJSONObject(i);
					NoteInfo ai = new NoteInfo();
					ai.fromJson(jsonObject);
					if (com.bruce.pickerview.a.a_2.a(ai.getDate()) > System.currentTimeMillis())
						alarms.add(ai);
				}
			} catch (Exception ex) {
				// A parse error stops the loop; alarms added before it stay in the list.
				ex.printStackTrace();
			}
		}
	}

	public void saveAlarm(NoteInfo alarm) {
		// contains and remove use NoteInfo.equals, so an alarm equal to a listed one replaces it
		// and moves to the end instead of duplicating.
		if (alarms.contains(alarm))
			alarms.remove(alarm);
		alarms.add(alarm);
		// ArrayList.toString joins each NoteInfo's toString inside brackets with commas;
		// loadAlarms reads this back as a JSONArray, so each must yield JSON object text.
		PrefsUtil.putString("alarm", alarms.toString());
	}

	public void addFiling(NoteDocument note) {
		// Only changes the in-memory list; nothing is persisted.
		cards.add(note);
	}
	/**
	 * Drops the alarm and persists the list, so it stays gone after a restart.
	 */
	public void removeAlarm(NoteInfo alarm){
		alarms.remove(alarm);
		PrefsUtil.putString("alarm", alarms.toString());
	}


	public ArrayList<NoteInfo> getAlarms() {
		return alarms;
	}


	public ArrayList<NoteDocument> getCards() {
		return cards;
	}

	public ArrayList<FolderModel> getCategories() {
		return categories;
	}

	public ArrayList<NoteEntry> getTemplates() {
		return templates;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initStoragePath();
		initImageLoader();
		ShareSDK.initSDK(getApplicationContext());
		copyDatabase();
		DatabaseSchema.openDatabase();
		loadAlarms();
	}
}
