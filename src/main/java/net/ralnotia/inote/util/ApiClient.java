/*
 * Each server call is a static method that builds an OkHttp request and enqueues it on one shared
 * client. Each method returns at once, and the caller's Callback gets the result on an OkHttp
 * background thread. Most endpoints are GET requests with their parameters added to the query
 * string, and free text goes through encode first. The avatar and package uploads post multipart
 * forms that carry the file instead. No method reads the response, so parsing and error handling
 * are left to the Callback.
 */
package net.ralnotia.inote.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import net.ralnotia.inote.model.Contact;

public class ApiClient {

	static String indexPath = "/index.php";
	static String latticeBgPath = "/notes/getlatticebg";
	/**
	 * All methods share this client so that they share its connection pool. The static block below
	 * runs after this field is set and before any method can be called.
	 */
	static OkHttpClient client = new OkHttpClient();
	
	static{
		client.setConnectTimeout(30, TimeUnit.SECONDS);
	}
	
	/**
	 * 获取分享的笔记列表
	 */
	public static void getShareList(int uid, Callback callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=sharelist&uid="+uid;
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 获取首页数据
	 */
	public static void getHomePage(Callback callback){
		Request request = new Request.Builder().url("http://www.app-backend.example/index.php/Index/sy").build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 上传头像
	 */
	public static void uploadAvatar(File file, int id, Callback callback){
		// The file is sent as raw bytes in the img part, using the file's own name as the upload
		// filename, next to id as a plain text field.
		RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		
		RequestBody mbody = 
				new MultipartBuilder().type(MultipartBuilder.FORM)
				.addFormDataPart("id", ""+id)
				 .addFormDataPart("img", file.getName(), body).build();
		Request request = new Request.Builder()
		.url("http://www.app-backend.example/index.php?m=Public&a=upinfo")
		.post(mbody).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 上传包为笔记
	 */
	public static void uploadPackage(File file, int uid, String name, Callback callback){
		// Uses the same multipart shape as uploadAvatar, with uid and name as text fields and the
		// file in the pack part. Form parts are not URL-encoded, so name is sent as given.
		RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		
		RequestBody mbody = 
				new MultipartBuilder().type(MultipartBuilder.FORM)
				.addFormDataPart("uid", ""+uid)
				.addFormDataPart("name", name)
				 .addFormDataPart("pack", file.getName(), body).build();
		Request request = new Request.Builder()
		.url("http://www.app-backend.example/index.php?m=Index&a=addpackage")
		.post(mbody).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 发短信
	 */
	public static void sendSms(String tel, int type, Callback callback){
		// The type parameter is added only when it is non-zero. For example, tel 123 with type 2
		// ends in tel=123&type=2, while type 0 sends tel alone.
		String url = "http://www.app-backend.example/index.php?m=Public&a=sms&tel="+encode(tel);
		if (type != 0) {
			url += ("&type="+type);
		}
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 通用URL请求
	 */
	public static void requestUrl(String url, Callback callback){
		// The caller's URL is sent unchanged, so it must already be complete and encoded.
		Request request = new Request.Builder()
		.url(url)
		.build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 修改密码
	 */
	public static void updatePassword(String tel, String password, Callback callback){
		// Both values go through encode, so characters such as & or + in a password are sent as
		// data and do not split the query.
		String url = "http://www.app-backend.example/index.php?m=Public&a=uppass&tel="+ encode(tel)+"&password="+encode(password);
		Request request = new Request.Builder()
		.url(url)
		.build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 更新个人信息
	 */
	public static void updateProfile(Contact contact, Callback callback){
		// The numbered specifiers bind arguments by position: %1$d and %3$d take the integer id
		// and sex, and the three strings are encoded before they are inserted.
		String url = String.format("http://www.app-backend.example/index.php?m=Public&a=upinfo&id=%1$d&name=%2$s&sex=%3$d&email=%4$s&address=%5$s", contact.getId(), encode(contact.getName()), contact.getSex(), encode(contact.getEmail()), encode(contact.getAddress()));
		Request request = new Request.Builder()
		.url(url)
		.build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 发送意见反馈
	 */
	public static void sendFeedback(String info,int uid, Callback callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=feedback&info="+encode(info)+"&uid="+uid;
		Request request = new Request.Builder()
		.url(url)
		.build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 按分享码搜索信息
	 */
	public static void searchCode(String code, Callback callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=serach&code="+encode(code);
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 抓取页面内容
	 */
	public static void fetchPage(String url, Callback callback){
		// AppUpdater uses this to download the installer, because the callback gets the response
		// with its body still unread and can stream it to disk.
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * 删除一条分享
	 */
	public static void deleteShare(String id, Callback callback){
		// id is a String but is added without encode, so it must already be valid in a query
		// string.
		String url = "http://www.app-backend.example/index.php?m=Index&a=sharedel&id="+id;
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(callback);
	}

	/**
	 * 对查询参数进行URL编码，null按"null"处理
	 */
	private static String encode(String value){
		try {
			// UTF-8 is always available, so the catch branch only returns the unencoded text as a
			// fallback. URLEncoder turns spaces into +.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
}
