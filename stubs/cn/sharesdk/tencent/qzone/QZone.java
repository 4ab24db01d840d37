// Stand-in for the ShareSDK QZone platform (vendor SDK, not served): only its NAME, no platform behind it.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
