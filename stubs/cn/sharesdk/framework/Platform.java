// Stand-in for ShareSDK's Platform (vendor SDK, not served): no platform behind it; share() checks its params and reports.
package cn.sharesdk.framework;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private boolean authorized;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No client app stands behind the stand-in, so every platform counts as installed. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    /** Authorizes at once; the listener, if any, hears of it. */
    public void authorize() {
        authorized = true;
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }

    /** Checks what the share type needs and reports to the listener from a worker thread. */
    public void share(final ShareParams params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = check(params);
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException(error));
                }
            }
        }, "share-" + name).start();
    }

    private static String check(ShareParams params) {
        if (params == null) {
            return "nothing to share";
        }
        if (params.shareType == SHARE_IMAGE) {
            return params.imagePath != null && new File(params.imagePath).isFile() ? null : "no image file";
        }
        if (params.shareType == SHARE_WEBPAGE) {
            return params.url != null && params.url.length() > 0 ? null : "no url";
        }
        // Every other share type fails here, text-only shares included. ShareSDK's own Platform
        // also shares text and other types.
        return "unknown share type " + params.shareType;
    }

    public static class ShareParams {
        int shareType;
        String imagePath;
        String title;
        String text;
        String url;
        String titleUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }
}
