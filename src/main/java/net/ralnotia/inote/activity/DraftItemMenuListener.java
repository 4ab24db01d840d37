/*
 * Carries out the action chosen from a draft's long-press menu, branching on the item index in the
 * label order set by DraftItemLongClickListener. Edit, tag, file and alarm start other screens at
 * once. Delete first asks for confirmation, and save-to-gallery runs on a background thread.
 * Rename shows an input field whose Enter key is handled by DraftTitleKeyListener. The helpers it
 * creates keep a reference back to this listener to reach the draft and the activity.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;

import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.util.CommonUtils;

/**
 * ActionSheet菜单项点击监听器
 */
class DraftItemMenuListener implements ItemClickListener{

    final DraftItemLongClickListener parent;
    /**
     * The draft picked when the menu opened; every branch acts on this object.
     */
    final NoteDocumentExt note;

    DraftItemMenuListener(DraftItemLongClickListener parent, NoteDocumentExt note) {
        this.parent = parent;
        this.note = note;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(position==0){
            // 编辑
            parent.activity.openDraft(note);
        }else if(position==1){
            // 删除
            ConfirmDialog dialog = new ConfirmDialog(parent.activity);
            dialog.setMessage(Html.fromHtml("您确定删除<font color=\"#fb5859\">" + note.getName() + "</font>吗？"));
            dialog.setButtonTexts("确定","取消");
            // Only the confirm button gets a listener here, and it performs the actual deletion.
            dialog.setButtonListeners(new DraftDeleteConfirmListener(this), null);
            dialog.show();
        }else if(position==2){
            // 分享
            ShareDialog shareDialog = new ShareDialog(parent.activity);
            // Shares the draft's thumbnail image file.
            shareDialog.setImage(note.getCoverPath());
            shareDialog.show();
        }else if(position==3){
            // 标签
            Intent intent = new Intent(parent.activity, TagActivity.class);
            intent.putExtra("model", note);
            parent.activity.startActivity(intent);
        }else if(position==4){
            // 归档
            ArrayList<NoteDocumentExt> pages = new ArrayList<>();
            pages.add(note);
            Intent intent = new Intent(parent.activity, DraftToFilingActivity.class);
            intent.putExtra("noteBooks", pages);
            // The single draft is wrapped in a list because the filing screen reads a list under
            // noteBooks. 100001 is the request code the draft list activity gets back in its
            // result callback.
            parent.activity.startActivityForResult(intent, 100001);
        }else if(position==5){
            // 保存到相册
            new Thread(new DraftSaveImageTask(this)).start();
        }else if(position==6){
            // 设置提醒
            AlarmActivity.start(parent.activity, note.getName(), note.getCoverPath(), 1, note.getPaperId(), 0L);
        }else if(position==7){
            // 重命名
            parent.activity.inputLayout.setVisibility(View.VISIBLE);
            // Rename reuses the activity's search field. The field is shown, pre-filled with the
            // current name and focused, and the keyboard is toggled before the Enter handler is
            // attached.
            parent.activity.searchEdit.setText(note.getName());
            parent.activity.searchEdit.setFocusable(true);
            parent.activity.searchEdit.setFocusableInTouchMode(true);
            parent.activity.searchEdit.requestFocus();
            CommonUtils.toggleKeyboard(parent.activity);
            parent.activity.searchEdit.setOnKeyListener(new DraftTitleKeyListener(this));
        }
    }
}
