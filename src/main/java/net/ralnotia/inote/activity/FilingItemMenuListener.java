/*
 * Acts on one filing for the row picked in its item menu. The image share dialog, the tag screen
 * and the reminder are finished here. Other rows hand on to helpers that take this listener:
 * DeleteConfirmListener after the confirm dialog, ShareListener after NoteExporter's upload,
 * SaveImageTask on a new thread and TitleEditKeyListener for rename. Positions above 7 do nothing.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;

import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.media.NoteExporter;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.util.CommonUtils;

/**
 * Positions 0 to 7 map to delete, image share, link share, tag, move, save image, reminder, and
 * rename.
 */
class FilingItemMenuListener implements ItemClickListener {

    final FilingListActivity activity;
    final NoteDocument filing;

    FilingItemMenuListener(FilingListActivity activity, NoteDocument filing) {
        this.activity = activity;
        this.filing = filing;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            // Deletion happens only in DeleteConfirmListener, attached to the dialog's buttons.
            dialog.setMessage(Html.fromHtml("您确定删除<font color=\"#fb5859\">"+ filing.getName() +"</font>吗？"));
            dialog.setButtonTexts("确定", "取消");
            dialog.setButtonListeners(new DeleteConfirmListener(this));
            dialog.show();
        } else if (position == 1) {
            ShareDialog dialog = new ShareDialog(activity);
            // The picture offered for sharing is the filing's cover image.
            dialog.setImage(filing.getCoverPath());
            dialog.show();
        } else if (position == 2) {
            NoteExporter exporter = new NoteExporter(activity, filing);
            // The upload's outcome reaches ShareListener, which holds this listener and through it
            // the filing.
            exporter.setListener(new ShareListener(this));
            exporter.uploadNote("分享" + filing.getName());
        } else if (position == 3) {
            Intent intent = new Intent(activity, TagActivity.class);
            // The filing goes across as the model extra, so NoteDocument must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("model", filing);
            activity.startActivity(intent);
        } else if (position == 4) {
            Intent intent = new Intent(activity, DraftToFilingActivity.class);
            ArrayList<NoteDocument> noteBooks = new ArrayList<NoteDocument>();
            // The filing is marked selected before being passed on; the result comes back under
            // request code 100001.
            filing.setSelected(true);
            noteBooks.add(filing);
            if(!noteBooks.isEmpty()) {
                intent.putExtra("noteBooks", noteBooks);
                activity.startActivityForResult(intent, 100001);
            }
        } else if(position == 5) {
        	// Decoding and saving the image run on a new thread.
        	new Thread(new SaveImageTask(this)).start();
        } else if(position == 6) {
            // 设置提醒: type 2 marks the filing's folder
            AlarmActivity.start(activity, filing.getName(), filing.getCoverPath(), 2, filing.getPaperId(), filing.getFolderId());

        } else if(position == 7) {
            // Rename reuses the search input bar: it is shown, filled with the current name and
            // focused before the keyboard is toggled, so typing starts from the old name.
            activity.inputLayout.setVisibility(View.VISIBLE);
            activity.searchEdit.setText(filing.getName());
            activity.searchEdit.setFocusable(true);
            activity.searchEdit.setFocusableInTouchMode(true);
            activity.searchEdit.requestFocus();
            CommonUtils.toggleKeyboard(activity.getApplicationContext());
            // The key listener is replaced on each rename, so Enter saves into this filing.
            activity.searchEdit.setOnKeyListener(new TitleEditKeyListener(this));
        }
    }
}
