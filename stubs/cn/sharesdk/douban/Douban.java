// Stand-in for the ShareSDK Douban platform (vendor SDK, not served): only its NAME, no platform behind it.
package cn.sharesdk.douban;

public class Douban {
    public static final String NAME = "Douban";
}
