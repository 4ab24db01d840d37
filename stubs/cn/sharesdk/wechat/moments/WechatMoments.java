// Stand-in for the ShareSDK WechatMoments platform (vendor SDK, not served): only its NAME, no platform behind it.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
