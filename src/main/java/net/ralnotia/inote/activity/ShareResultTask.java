/*
 * Builds a ShareDialog on the filing screen with a fixed title and description, the filing's cover
 * image path and the exported url, then shows it.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.impl.widget.ShareDialog;

class ShareResultTask implements Runnable {

    final ShareListener listener;
    final String url;

    ShareResultTask(ShareListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        ShareDialog dialog = new ShareDialog(listener.parent.activity);
        dialog.setContent("爱笔记", "散发科技的光芒记录手写的时光", listener.parent.filing.getCoverPath(), url);
        dialog.show();
    }
}
