package net.ralnotia.inote.util;

import com.b.a.ak;
import com.b.a.al;
import com.b.a.an;
import com.b.a.aq;
import com.b.a.as;
import com.b.a.at;
import com.b.a.k;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import net.ralnotia.inote.model.Contact;

public class ApiClient {

	static String indexPath = "/index.php";
	static String latticeBgPath = "/notes/getlatticebg";
	static an client = new an();
	
	static{
		client.a(30, TimeUnit.SECONDS);
	}
	
	/**
	 * 获取分享的笔记列表
	 */
	public static void getShareList(int uid, k callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=sharelist&uid="+uid;
		aq request = new as().a(url).a();
		client.a(request).a(callback);
	}
	
	/**
	 * 获取首页数据
	 */
	public static void getHomePage(k callback){
		aq request = new as().a("http://www.app-backend.example/index.php/Index/sy").a();
		client.a(request).a(callback);
	}
	
	/**
	 * 上传头像
	 */
	public static void uploadAvatar(File file, int id, k callback){
		at body = at.a(ak.a("application/octet-stream"), file);
		
		at mbody = 
				new al().a(al.e)
				.a("id", ""+id)
				 .a("img", file.getName(), body).a();
		aq request = new as()
		.a("http://www.app-backend.example/index.php?m=Public&a=upinfo")
		.a(mbody).a();
		client.a(request).a(callback);
	}
	
	/**
	 * 上传包为笔记
	 */
	public static void uploadPackage(File file, int uid, String name, k callback){
		at body = at.a(ak.a("application/octet-stream"), file);
		
		at mbody = 
				new al().a(al.e)
				.a("uid", ""+uid)
				.a("name", name)
				 .a("pack", file.getName(), body).a();
		aq request = new as()
		.a("http://www.app-backend.example/index.php?m=Index&a=addpackage")
		.a(mbody).a();
		client.a(request).a(callback);
	}
	
	/**
	 * 发短信
	 */
	public static void sendSms(String tel, int type, k callback){
		String url = "http://www.app-backend.example/index.php?m=Public&a=sms&tel="+encode(tel);
		if (type != 0) {
			url += ("&type="+type);
		}
		aq request = new as().a(url).a();
		client.a(request).a(callback);
	}
	
	/**
	 * 通用URL请求
	 */
	public static void requestUrl(String url, k callback){
		aq request = new as()
		.a(url)
		.a();
		client.a(request).a(callback);
	}
	
	/**
	 * 修改密码
	 */
	public static void updatePassword(String tel, String password, k callback){
		String url = "http://www.app-backend.example/index.php?m=Public&a=uppass&tel="+ encode(tel)+"&password="+encode(password);
		aq request = new as()
		.a(url)
		.a();
		client.a(request).a(callback);
	}
	
	/**
	 * 更新个人信息
	 */
	public static void updateProfile(Contact contact, k callback){
		String url = String.format("http://www.app-backend.example/index.php?m=Public&a=upinfo&id=%1$d&name=%2$s&sex=%3$d&email=%4$s&address=%5$s", contact.getId(), encode(contact.getName()), contact.getSex(), encode(contact.getEmail()), encode(contact.getAddress()));
		aq request = new as()
		.a(url)
		.a();
		client.a(request).a(callback);
	}
	
	/**
	 * 发送意见反馈
	 */
	public static void sendFeedback(String info,int uid, k callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=feedback&info="+encode(info)+"&uid="+uid;
		aq request = new as()
		.a(url)
		.a();
		client.a(request).a(callback);
	}
	
	/**
	 * 按分享码搜索信息
	 */
	public static void searchCode(String code, k callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=serach&code="+encode(code);
		aq request = new as().a(url).a();
		client.a(request).a(callback);
	}
	
	/**
	 * 抓取页面内容
	 */
	public static void fetchPage(String url, k callback){
		aq request = new as().a(url).a();
		client.a(request).a(callback);
	}
	
	/**
	 * 删除一条分享
	 */
	public static void deleteShare(String id, k callback){
		String url = "http://www.app-backend.example/index.php?m=Index&a=sharedel&id="+id;
		aq request = new as().a(url).a();
		client.a(request).a(callback);
	}

	/**
	 * 对查询参数进行URL编码，null按"null"处理
	 */
	private static String encode(String value){
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
}
