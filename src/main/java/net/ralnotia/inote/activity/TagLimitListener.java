/*
 * Shows a fixed toast saying at most three tags can be set whenever the tag widget reports
 * overflow; the maximum argument is not used.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.impl.widget.OnTagOverflowListener;

/**
 * 标签限制监听器
 */
class TagLimitListener implements OnTagOverflowListener{

    final TagActivity activity;

    TagLimitListener(TagActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTagOverflow(int maximum) {
        me.lxw.dtl.util.AppUtils.showToast("最多可设置3个标签");
    }
}
