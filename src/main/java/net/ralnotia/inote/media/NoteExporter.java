/*
 * Packs one note and the files it refers to into a zip and uploads it. exportNote wraps the note
 * in a NoteBook and gathers the background image, page covers, page backgrounds and accessory
 * files into a list. It then writes the note's text to note.txt and hands the list to zipFiles.
 * uploadNote runs that export and passes the zip to ApiClient with an UploadCallback. The callback
 * reports through the same ExportListener that receives packing failures.
 */
package net.ralnotia.inote.media;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.ElementRecord;
import net.ralnotia.inote.model.NoteBook;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.Page;
import net.ralnotia.inote.util.ApiClient;
import net.ralnotia.inote.util.CommonUtils;
import net.ralnotia.inote.util.FileUtil;

public class NoteExporter {
	private NoteDocument note;

	/**
	 * Package-private so UploadCallback can reach it; it may stay null, and every use checks for
	 * that first.
	 */
	ExportListener listener;

	private Context context;

	public NoteExporter(Context context, NoteDocument note) {
		this.context = context;
		this.note = note;
	}

	private String zipFiles(List fileList) throws IOException {
		byte buffer[] = new byte[1024];
		// The name is the current time as 17 digits, a hyphen and the user id; it names both the
		// zip file and the folder inside it.
		String zipName = CommonUtils.formatDate("yyyyMMddHHmmssSSS",
				System.currentTimeMillis())
				+ "-"
				+ INoteApplication.getUserInfo().getId();

		String zipFilePath = INoteApplication.notePath + "/filingCache/"
				+ zipName + ".zip";
		ZipOutputStream output = new ZipOutputStream(new FileOutputStream(
				zipFilePath));

		for (File file : (List<File>) fileList) {
			FileInputStream fis = new FileInputStream(file);
			// Each entry sits under the zip name as a folder. Two files with the same name give a
			// duplicate entry, which ZipOutputStream rejects with a ZipException.
			output.putNextEntry(new ZipEntry(zipName + "/" + file.getName()));
			int c;
			while ((c = fis.read(buffer)) > 0) {
				output.write(buffer, 0, c);
			}
			output.closeEntry();
			fis.close();
		}

		output.close();
		return zipFilePath;
	}

	private void addIfExists(List result, String filePath) {
		// Null or empty paths, and files that don't exist, are skipped without error.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				result.add(file);
			}

		}
	}

	/**
	 * 导出笔记到一个文件夹并打包成zip
	 */
	public String exportNote() throws IOException {
		List fileList = new ArrayList();

		// -----放笔记本的数据


		NoteBook nb = new NoteBook(note);

		// 获得背景并设置
		String bgPath = nb.getBackgroundPath();
		// Bundled backgrounds live in the APK assets, so each is first copied to a real file under
		// cache before it can be zipped.
		if (bgPath.contains("assets://")) {
			String bgFile = bgPath.replace("assets://", "");
			String localBgPath = INoteApplication.notePath + "/cache/" + bgFile;
			FileUtil.copyStreamToFile(context.getResources().getAssets()
					.open(bgFile), localBgPath);
			addIfExists(fileList, localBgPath);
		} else {
			String bgFile = bgPath.replace("file:///", "");
			addIfExists(fileList, bgFile);
		}

		// 循环读取所有页的数据
		ArrayList<Page> pages = nb.getPages();

		for (Page page : pages) {
			addIfExists(fileList, page.getCoverPath());
			String pageBg = page.getPageBgPath();
			// A network background is taken from the image loader's disk cache and saved as pb
			// plus the page id. The page is then pointed at that bare name, before note.txt is
			// written.
			if (pageBg.startsWith("http://")) {
				// 网络图片，从缓存中复制
				File file = ImageLoader.getInstance()
						.getDiskCache().get(pageBg);
				String pageBgFile = file.getAbsolutePath();
				String filePath = INoteApplication.notePath + "/cache/pb"
						+ page.getPageId() + ".jpg";
				FileUtil.copyFile(pageBgFile, filePath, true);
				addIfExists(fileList, filePath);
				page.setPageBg("pb" + page.getPageId() + ".jpg");
			}
			ArrayList<ElementRecord> accessories = page.getAccessories();
			// Accessories of any type other than 1, 2 or 3 add no file.
			for (ElementRecord acc : accessories) {
				// 类型1和3直接添加文件，类型2从assets复制
				if (acc.getType() == 1
						|| acc.getType() == 3) {
					addIfExists(fileList, acc.getPath());
				} else if (acc.getType() == 2) {
					String ps = INoteApplication.notePath + "/cache/"
							+ acc.getContent();
					FileUtil.copyStreamToFile(context.getResources()
							.getAssets().open(acc.getContent()), ps);
					addIfExists(fileList, ps);
				}
			}
		}
		// 将文本内容复制到文件：
		File noteTextFile = new File(INoteApplication.notePath
				+ "/cache/note.txt");
		// note.txt is written and added last, so the zip holds at least that one entry; a failed
		// write stops the export rather than pack an old note.txt.
		if (!FileUtil.writeText(noteTextFile, nb.toString())) {
			throw new IOException("note.txt not written");
		}
		fileList.add(noteTextFile);

		return zipFiles(fileList);
	}

	/**
	 * 上传笔记文件包
	 */
	public void uploadNote(String title) {
		try {
			File file = new File(exportNote());
			if (file.exists()) {
				ApiClient.uploadPackage(file, INoteApplication
						.getUserInfo().getId(), title, new UploadCallback(this));
			}
		} catch (Exception ex) {
			// Any exception from packing, not only IOException, ends here with the retry message,
			// and no upload is attempted.
			if (listener != null) {
				listener.onError("打包错误，请重试");
			}

		}

	}

	public void setListener(ExportListener listener) {
		this.listener = listener;
	}

}
