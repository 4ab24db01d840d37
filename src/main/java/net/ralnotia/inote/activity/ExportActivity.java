/*
 * Forwards its own launch intent, extras included, to DraftListActivity, or in debug mode to
 * WelcomeActivity as a MAIN launcher intent, then finishes with no transition animation.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.ralnotia.inote.INoteApplication;

public class ExportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!INoteApplication.debugMode){
            Intent intent = getIntent();
            intent.setClass(this, DraftListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Zero enter and exit animations make the hand-off invisible.
            overridePendingTransition(0, 0);
        } else {
            Intent intent = getIntent();
            intent.setClass(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
