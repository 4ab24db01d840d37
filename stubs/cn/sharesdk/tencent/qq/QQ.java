// Stand-in for the ShareSDK QQ platform (vendor SDK, not served): only its NAME, no platform behind it.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
