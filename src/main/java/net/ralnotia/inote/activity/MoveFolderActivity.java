/*
 * Moves the folders chosen in NoteBookDetailActivity under a target notebook. It receives the
 * folders under "models" and their current notebook under "notebook", and lets the user create
 * another notebook as the target through NoteBookCreateActivity with request code 10000.
 * onComplete writes the new parent id both to the shared category list and through FolderDao, then
 * returns RESULT_OK so the caller rebuilds its list.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.FilingAdapter;
import net.ralnotia.inote.database.FolderDao;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteEntry;

public class MoveFolderActivity extends UIBaseActivity {

    /**
     * The target notebook; its timestamp becomes each moved folder's parent id. It starts as the
     * notebook the folders came from.
     */
    NoteEntry notebook;

    private FilingAdapter adapter;

    TextView noteTv;

    public void hideAll(View v) {
        listView.setVisibility(View.GONE);
    }

    public void noteClick(View v) {
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * FolderModel copies read from the intent's parcel list.
     */
    private ArrayList selectedModels;

    ListView listView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a result from notebook creation is handled. The new notebook replaces the
            // target and its name is shown.
            if (requestCode == 10000) {
                adapter.notifyDataSetChanged();
                notebook = (NoteEntry) data.getSerializableExtra("model");
                noteTv.setText(notebook.getName());
            }
        }
    }

    public void onComplete(View v) {
        for (Object o : selectedModels) {
            FolderModel folder = (FolderModel) o;
            // The folders are copies taken from the intent, so the matching entry in the shared
            // category list is found with indexOf, which relies on FolderModel equality. Each
            // folder must be in that list, because indexOf gives -1 otherwise and get(-1) throws.
            int i = INoteApplication.getInstance().getCategories().indexOf(folder);
            FolderModel storedFolder = INoteApplication.getInstance().getCategories().get(i);
            // Both objects get the new parent. The stored one is changed so screens that read the
            // category list see the move, and the copy is changed because it is the one FolderDao
            // persists.
            storedFolder.setParentId(notebook.getTimestamp());
            folder.setParentId(notebook.getTimestamp());
            FolderDao.updateFolder(folder);
        }
        // RESULT_OK makes NoteBookDetailActivity, which started this screen with request 10000,
        // rebuild its list.
        setResult(RESULT_OK);
        finish();
        AppUtils.showToast("移动成功！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_move_folder);
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitle("文件移动");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new MoveFolderBackListener(this));
        findViewById(R.id.select_note_layout).setBackgroundDrawable(AppUtils.createShapeDrawable(Color.WHITE
                , 2, 0xFFE5E5E5, 0));
        selectedModels = getIntent().getParcelableArrayListExtra("models"); // 被选中的文件夹
        notebook = (NoteEntry) getIntent().getSerializableExtra("notebook"); // 上级笔记本


        noteTv = ((TextView) findViewById(R.id.note_tv));
        noteTv.setText(notebook.getName());

        listView = ((ListView) findViewById(R.id.mynote_listView));
        listView.setOnItemClickListener(new MoveFolderItemListener(this));

        adapter = new FilingAdapter();
        listView.setAdapter(adapter);

    }

    public void toCreateNote(View v) {
        Intent intent = new Intent(this, NoteBookCreateActivity.class);
        startActivityForResult(intent, 10000);
    }

}
