/*
 * Starts the scan service in the background, then schedules navigation so the welcome screen stays
 * up about three seconds from the recorded start time.
 */
package net.ralnotia.inote.activity;

import android.os.AsyncTask;

import net.ralnotia.inote.service.ScanServiceClient;

/**
 * 加载欢迎页面
 */
class WelcomeLoadTask extends AsyncTask<Void, Void, Void>{

    final WelcomeActivity activity;

    WelcomeLoadTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.startTime = System.currentTimeMillis();
        // 启动服务
        ScanServiceClient.getInstance().startService();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The delay subtracts the time already spent: if loading took 1200 ms, navigation is
        // delayed 1800 ms.
        super.onPostExecute(aVoid);
        // 加载完毕, 跳转到指定页面
        me.lxw.dtl.util.HandlerUtils.postDelayed(new WelcomeNavigateTask(this),
                3000-(System.currentTimeMillis()-activity.startTime));
    }
}
