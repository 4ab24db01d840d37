/*
 * Lists the notes of one folder in a grid and lets the user sort them, select several and act on
 * the selection. The FolderModel comes in as a parcelable extra. Its id filters the application's
 * card list into notes, which the adapter, the sort methods and every selection action all use.
 * Sorting and removals change notes in place and then call notifyDataSetChanged so the grid
 * matches. Selection state lives on each NoteDocument, and getSelectedNotes collects it fresh each
 * time it is called.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.DraftAdapter;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocument;

public class FilingListActivity extends UIBaseActivity implements View.OnClickListener {
    EditText searchEdit;
    ArrayList notes;
    DraftAdapter noteAdapter;
    private TextView sortButton;
    private TextView selectButton;
    RelativeLayout inputLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        initComponents();
        initLayoutListeners();
        initButtonListeners();
    }

    private void initButtonListeners() {
        selectButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
    }

    private void initLayoutListeners() {

        inputLayout.setOnClickListener(new FilingHideInputListener(this));
    }

    private void initComponents() {
        inputLayout = (RelativeLayout) findViewById(R.id.input);
        inputLayout.setBackgroundColor(Color.WHITE);
        searchEdit = (EditText) findViewById(R.id.edit);
        sortButton = (TextView) findViewById(R.id.sort);
        selectButton = (TextView) findViewById(R.id.select);

        // Needs the extra put by start: its name becomes the title and its id picks the notes.
        FolderModel folder = getIntent().getParcelableExtra("model");
        UITitleLayout title = (UITitleLayout) findViewById(R.id.title);

        title.setTitle(folder.getName());
        title.setLeftBtn(new int[]{R.drawable.title_btn_back});
        title.setLeftListener(new FinishListener(this));
        // Only the icon is set on the right; no right listener is attached here.
        title.setRightBtn(new int[]{R.drawable.note_search});

        GridView draftGridview = (GridView) findViewById(R.id.draft_gridview);
        draftGridview.setOnItemLongClickListener(new ItemLongClickListener(this));
        draftGridview.setOnItemClickListener(new NoteItemClickListener(this));

        notes = new ArrayList();
        // Keeps only the cards whose folder id equals this folder's id. The objects in notes are
        // the ones getCards handed out, not copies.
        for (NoteDocument note : INoteApplication.getInstance().getCards()) {
            if (note.getFolderId() == folder.getId()) {
                notes.add(note);
            }
        }
        noteAdapter = new DraftAdapter(notes);
        noteAdapter.setListener(new FilingTitleEditListener(this));
        draftGridview.setAdapter(noteAdapter);
    }

    private void updateSelectMode() {
        // toggleSelectMode returns the new state, which decides whether the action bar shows and
        // which label the button gets.
        if (noteAdapter.toggleSelectMode()) {
            findViewById(R.id.select_opt_layout).setVisibility(View.VISIBLE);
            selectButton.setText("取消");
        } else {
            findViewById(R.id.select_opt_layout).setVisibility(View.GONE);
            selectButton.setText("选择");
        }
    }

    final void showItemMenu(int position) {
        // position indexes notes directly, so it must match the order the grid shows, which is why
        // the sorts reorder notes in place.
        final NoteDocument note = (NoteDocument) notes.get(position);
        ActionSheet sheet = new ActionSheet(this);
        sheet.enableCancelButton();
        sheet.setItems(new String[]{"删除", "分享缩略图", "分享H5", "标签", "移动",
                "保存到相册", "设置提醒", "重命名"});
        sheet.setOnItemClickListener(new FilingItemMenuListener(this, note));
        sheet.show();
    }

    final void sortByCreateTime() {
        // Sorts in place and then notifies the adapter; the three sort methods differ only in
        // their comparator.
        Collections.sort(notes, new TimeDescComparator(this));
        noteAdapter.notifyDataSetChanged();
    }

    final void sortByTag() {
        Collections.sort(notes, new NameComparator(this));
        noteAdapter.notifyDataSetChanged();
    }

    final void sortByUpdateTime() {
        Collections.sort(notes, new DateComparator(this));
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100001 is the request code used by onLastActionClicked; on success the selected notes
        // are dropped from this folder's list.
        if (resultCode == RESULT_OK && requestCode == 100001) {
            // getSelectedNotes is read again here, so this relies on the selection flags still
            // being set when the result arrives.
            notes.removeAll(getSelectedNotes());
            noteAdapter.notifyDataSetChanged();
        }
    }

    public static void start(Activity activity, FolderModel model) {
        Intent intent = new Intent(activity, FilingListActivity.class);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

    public void onDeleteClicked(View v) {
        final ArrayList selNotes = getSelectedNotes();
        // Nothing is deleted yet. DeleteAllListener gets the selected list and runs only when the
        // confirm button is pressed, and the cancel button has no listener.
        if (selNotes.isEmpty()) {
            AppUtils.showToast( "请选择文件");
            return;
        }
        ConfirmDialog confirm = new ConfirmDialog(this);
        confirm.setMessage("确定删除您选择的文件?");
        confirm.setButtonTexts("确定", "取消");
        confirm.setButtonListeners(new DeleteAllListener(this,selNotes), null);
        confirm.show();
    }

    public void onShareClicked(View v) {
        final ArrayList selNotes = getSelectedNotes();
        // Sharing and tagging accept exactly one note; zero notes and more than one each show
        // their own toast.
        if (selNotes.size() == 0) {
            AppUtils.showToast( "请选择一个文件");
            return;
        } else if (selNotes.size() > 1) {
            AppUtils.showToast( "只能选择一个文件");
            return;
        }
        ShareDialog dlg = new ShareDialog(this);
        dlg.setImage(((NoteDocument) selNotes.get(0)).getCoverPath());
        dlg.show();
    }

    public void onTagClicked(View v) {
        final ArrayList selNotes = getSelectedNotes();
        if (selNotes.isEmpty()) {
            AppUtils.showToast("请选择一个文件");
            return;
        }
        if (selNotes.size() > 1) {
            AppUtils.showToast("只能选择一个文件");
            return;
        }
        Intent intent = new Intent(this, TagActivity.class);
        // The raw list element is cast to Serializable to pick that putExtra overload.
        intent.putExtra("model", (Serializable) selNotes.get(0));
        startActivity(intent);
    }

    public void onLastActionClicked(View v) {
        final ArrayList selNotes = getSelectedNotes();
        if (selNotes.isEmpty()) {
            AppUtils.showToast( "请选择文件");
            return;
        }
        Intent intent = new Intent(FilingListActivity.this, DraftToFilingActivity.class);
        // The whole selection goes as one extra, and the result comes back to onActivityResult
        // under 100001.
        intent.putExtra("noteBooks", selNotes);
        startActivityForResult(intent, 100001);
    }

    private ArrayList getSelectedNotes() {
        ArrayList ret = new ArrayList();
        for (NoteDocument note : (ArrayList<NoteDocument>) notes) {
            if (note.getSelected()) {
                ret.add(note);
            }
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort:
                // Opening the sort menu first leaves select mode, which hides the action bar and
                // resets the button label, so sorting never happens mid-selection.
                noteAdapter.setSelectMode(false);
                findViewById(R.id.select_opt_layout).setVisibility(View.GONE);
                selectButton.setText("选择");
                ActionSheet sheet = new ActionSheet(this);
                // MoreMenuListener acts on the tapped index, so the order of these labels maps to
                // its sort choices.
                sheet.setItems(new String[]{"标签", "创建时间", "更新时间"});
                sheet.setOnItemClickListener(new MoreMenuListener(this));
                sheet.show();
                break;
            case R.id.select:
                updateSelectMode();
                break;
        }
    }
}
