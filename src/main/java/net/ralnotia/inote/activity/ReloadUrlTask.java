/*
 * Reloads the help page's stored url in its web view; any exception from loadUrl is printed and
 * otherwise ignored.
 */
package net.ralnotia.inote.activity;

class ReloadUrlTask implements Runnable {

    final HelpActivity activity;

    ReloadUrlTask(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.helpWebView.loadUrl(activity.url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
