/*
 * Long-pressing a draft looks that draft up by its list position. It then opens an eight-item
 * action sheet, and DraftItemMenuListener handles the chosen item against that draft.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.model.NoteDocumentExt;

/**
 * 长按弹出选项菜单
 */
class DraftItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final DraftListActivity activity;

    DraftItemLongClickListener(DraftListActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // position indexes the list from PageStore.getDrafts(), so the adapter's order must match that list.
        NoteDocumentExt note = com.pengenerations.lib.a.b.PageStore.getInstance().getDrafts().get(position);
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.enableCancelButton();
        // The order of these labels is the contract with DraftItemMenuListener, which branches on
        // indexes 0 to 7 in this same order.
        actionSheet.setItems(new String[]{"编辑","删除","分享","标签","归档","保存到相册","设置提醒","重命名"});
        actionSheet.setOnItemClickListener(new DraftItemMenuListener(this, note));
        actionSheet.show();
        // Returns true so the long press is consumed here.
        return true;
    }
}
