/*
 * Item handler for the per-folder action menu: position 0 starts an in-place rename, 1 asks for
 * delete confirmation, 2 opens the move screen. Every path works on the single folder fixed at
 * construction and hands the follow-up to FolderRenameKeyListener, DeleteFolderConfirmListener or
 * MoveFolderActivity.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;

import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.util.CommonUtils;

class FolderActionListener implements ItemClickListener {
    final NoteBookDetailActivity activity;
    final FolderModel folder;

    FolderActionListener(NoteBookDetailActivity activity, FolderModel folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            // rename
            activity.inputLayout.setVisibility(View.VISIBLE);
            // The edit box starts with the current name and is made focusable before requestFocus,
            // which has no effect on a view that cannot take focus.
            activity.editText.setText(folder.getName());
            activity.editText.setFocusable(true);
            activity.editText.setFocusableInTouchMode(true);
            activity.editText.requestFocus();
            CommonUtils.toggleKeyboard(activity.getApplicationContext());

            // The key listener is replaced on every rename, so only the folder chosen last reacts
            // to keys.
            activity.editText.setOnKeyListener(new FolderRenameKeyListener(this));
        } else if (position == 1) {
            // delete
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(Html.fromHtml("您确定删除<font color=\"#fb5859\">" + folder.getName() + "</font>吗？"));
            dialog.setButtonTexts("确定", "取消");
            dialog.setButtonListeners(new DeleteFolderConfirmListener(this));
            dialog.show();
        } else if (position == 2) {
            // move
            ArrayList<FolderModel> models = new ArrayList<>();
            models.add(folder);
            Intent intent = new Intent(activity, MoveFolderActivity.class);
            // The folder goes as a one-element parcelable list along with the current notebook;
            // the move screen's reply returns under request code 10000.
            intent.putParcelableArrayListExtra("models", models);
            intent.putExtra("notebook", activity.notebook);
            activity.startActivityForResult(intent, 10000);
        }
    }
}
