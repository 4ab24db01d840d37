/*
 * Lets the user pick a notebook from the application's templates and one of its folders, then
 * moves the drafts or cards passed in the "noteBooks" extra into that folder. Picking a notebook
 * rebuilds the folder list from the application's categories whose parent id equals the notebook's
 * timestamp, and preselects the first folder. The two ListViews act as dropdowns switched by
 * noteClick, folderClick and hideAll. Child activities create notebooks (10000) and folders
 * (10001), and their results update the lists. onComplete writes each item through FilingDao, then
 * returns RESULT_OK.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.FilingAdapter;
import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteEntry;

public class DraftToFilingActivity extends UIBaseActivity {
    /**
     * While null, onComplete does nothing, so the screen cannot finish without a folder.
     */
    FolderModel selectedFolder;

    ListView folderListView;

    TextView folderTextView;

    ListView noteListView;

    TextView noteTextView;

    private FilingAdapter noteBookAdapter = new FilingAdapter();

    /**
     * Replaced in onCreate by the list read from the intent; its items are read as NoteDocument.
     */
    private ArrayList draftsToFile = new ArrayList();

    /**
     * Holds the current notebook's folders; selectNoteBook rebuilds it and folder creation appends
     * to it.
     */
    ArrayList folders = new ArrayList();

    private NoteEntry selectedNoteBook;

    private BaseAdapter folderAdapter = new DraftToFilingAdapter(this);

    /**
     * The position must be a valid template index whenever templates exist; with no templates,
     * selectedNoteBook keeps its old value and the folder list stays empty.
     */
    final void selectNoteBook(int position) {
        folders.clear();
        if (INoteApplication.getInstance().getTemplates().size() > 0) {
            this.selectedNoteBook = INoteApplication.getInstance().getTemplates().get(position);
            this.noteTextView.setText(this.selectedNoteBook.getName());
            this.noteListView.setSelection(position);
            this.noteListView.setSelected(true);
            for (int i = 0; i < INoteApplication.getInstance().getCategories().size(); i++) {
                FolderModel folder = INoteApplication.getInstance().getCategories().get(i);
                // The notebook's timestamp is the parent link: a notebook with timestamp 42
                // collects every category whose parentId is 42.
                if (this.selectedNoteBook.getTimestamp() == folder.getParentId()) {
                    this.folders.add(folder);
                }
            }
        }
        // An empty list clears both the label and selectedFolder, which blocks onComplete until a
        // folder is created and chosen.
        if (!this.folders.isEmpty()) {
            this.selectedFolder = (FolderModel) this.folders.get(0);
            this.folderTextView.setText(this.selectedFolder.getName());
        } else {
            this.folderTextView.setText("");
            this.selectedFolder = null;
        }
        this.folderAdapter.notifyDataSetChanged();
    }

    public void folderClick(View view) {
        this.noteListView.setVisibility(View.GONE);
        this.folderListView.setVisibility(View.VISIBLE);
    }

    public void hideAll(View view) {
        this.noteListView.setVisibility(View.GONE);
        this.folderListView.setVisibility(View.GONE);
    }

    public void noteClick(View view) {
        this.noteListView.setVisibility(View.VISIBLE);
        this.folderListView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                this.noteBookAdapter.notifyDataSetChanged();
                this.selectedNoteBook = (NoteEntry) data.getSerializableExtra("model");
                this.noteTextView.setText(this.selectedNoteBook.getName());
                // The new notebook's (empty) folder list replaces the one shown.
                selectNoteBook(INoteApplication.getInstance().getTemplates().indexOf(this.selectedNoteBook));
            } else if (requestCode == 10001) {
                // The new folder is appended and shown but not selected, so selectedFolder keeps
                // its earlier value.
                this.folders.add((FolderModel) data.getParcelableExtra("model"));
                this.folderAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onComplete(View view) {
        if (selectedFolder != null) {
            boolean isDraft = false, failed = false;
            for (int i = 0; i < draftsToFile.size(); i++) {
                NoteDocument draft = (NoteDocument) draftsToFile.get(i);
                // The folder id is set before branching, so both the insert and the update write
                // the new folder.
                draft.setFolderId(selectedFolder.getId());

                // An unfiled NoteDocumentExt is inserted as a new filing. Everything else is
                // updated, and every in-memory card equal to it gets the same folder id.
                if (draft instanceof NoteDocumentExt && !draft.getFiled()) {
                    isDraft = true;
                    // Failures accumulate across all inserts; update results are not checked.
                    failed |= !FilingDao.insertFiling((NoteDocumentExt) draft);
                } else {
                    FilingDao.updateFiling(draft);
                    for (NoteDocument filing : INoteApplication.getInstance().getCards()) {
                        if (filing.equals(draft)) {
                            filing.setFolderId(draft.getFolderId());
                        }
                    }
                }
            }
            // Failure wins over success: with two drafts where only the second insert fails, the
            // failure toast shows, yet RESULT_OK is still set and the screen closes.
            if (failed) {
                AppUtils.showToast("归档失败");
            } else if (isDraft) {
                AppUtils.showToast("归档成功");
            }else{
                AppUtils.showToast("移动成功");
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        super.setContentView(R.layout.filing_activity);
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitle("文件归档");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new DraftToFilingCloseListener(this));
        this.noteListView = (ListView) findViewById(R.id.mynote_listView);
        this.noteListView.setOnItemClickListener(new DraftToFilingNoteBookListener(this));
        this.folderListView = (ListView) findViewById(R.id.folder_listView);
        this.folderListView.setOnItemClickListener(new DraftToFilingFolderListener(this));
        findViewById(R.id.select_note_layout).setBackgroundDrawable(AppUtils.createShapeDrawable(Color.WHITE, 2, 0xffe5e5e5, 0));
        findViewById(R.id.select_folder_layout).setBackgroundDrawable(AppUtils.createShapeDrawable(Color.WHITE, 2, 0xffe5e5e5, 0));
        this.noteTextView = (TextView) findViewById(R.id.note_tv);
        this.folderTextView = (TextView) findViewById(R.id.folder_tv);
        this.noteListView.setAdapter(this.noteBookAdapter);
        this.folderListView.setAdapter(this.folderAdapter);
        this.noteListView.setSelected(true);
        this.folderListView.setSelected(true);
        // Preselects the first notebook; selectNoteBook does not read draftsToFile, so assigning
        // it afterwards is harmless.
        selectNoteBook(0);
        draftsToFile = (ArrayList) getIntent().getSerializableExtra("noteBooks");
    }

    public void toCreateFolder(View view) {
        if (this.selectedNoteBook == null) {
            AppUtils.showToast("您还没有创建笔记本");
            return;
        }
        Intent intent = new Intent(this, CreateFolderActivity.class);
        // The parent is passed as the notebook's timestamp, the same link selectNoteBook uses to
        // collect folders.
        intent.putExtra("parent", this.selectedNoteBook.getTimestamp());
        startActivityForResult(intent, 10001);
    }

    public void toCreateNote(View view) {
        Intent intent = new Intent(this, NoteBookCreateActivity.class);
        startActivityForResult(intent, 10000);
    }
}
