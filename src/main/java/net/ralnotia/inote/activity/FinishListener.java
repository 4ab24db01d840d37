/*
 * Click handler that closes the filing list by finishing the FilingListActivity passed to it.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class FinishListener implements View.OnClickListener {

    final FilingListActivity activity;

    FinishListener(FilingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
