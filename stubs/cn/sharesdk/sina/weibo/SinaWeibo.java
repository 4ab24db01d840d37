// Stand-in for the ShareSDK SinaWeibo platform (vendor SDK, not served): only its NAME, no platform behind it.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
