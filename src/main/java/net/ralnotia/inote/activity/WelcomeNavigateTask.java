/*
 * Leaves the welcome screen for login when no user is logged in, and otherwise for the draft list.
 * In both cases it finishes the welcome activity.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;

import net.ralnotia.inote.INoteApplication;

/**
 * 跳转到指定页面
 */
class WelcomeNavigateTask implements Runnable{

    final WelcomeLoadTask task;

    WelcomeNavigateTask(WelcomeLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if(!INoteApplication.isLoggedIn()){
            LoginActivity.start(task.activity, task.activity.getIntent());
            task.activity.finish();
        }else{
            // 跳转到草稿列表
            Intent intent = task.activity.getIntent();
            // The launching intent is reused so its extras reach the draft list. CLEAR_TOP with
            // NEW_TASK drops any screens above an existing draft list.
            intent.setClass(task.activity, DraftListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            task.activity.startActivity(intent);
            task.activity.finish();
        }
    }
}
