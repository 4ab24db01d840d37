/*
 * TextWatcher that reruns the search activity's search after every edit; the two earlier callbacks
 * are empty.
 */
package net.ralnotia.inote.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化即重新搜索
 */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // search takes no argument and reads the current query itself; each keystroke, paste or
        // clear triggers one full search.
        activity.search();
    }
}
