// Stand-in for the ShareSDK Wechat platform (vendor SDK, not served): only its NAME, no platform behind it.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
