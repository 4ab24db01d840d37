// Stand-in for the ShareSDK entry point (vendor SDK, not served): a plain stand-in, no platform behind it.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    /**
     * This does nothing here. ShareSDK's own initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {
    }

    /** One Platform per name, kept so that an authorization lasts. */
    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
