/*
 * Shows the notebooks held in INoteApplication's templates list in a two-column staggered grid,
 * with a sliding side menu. The user can select notebooks to rename them, change a cover, delete
 * them or sort them. Every action reads and changes that one shared list in place, then calls
 * notifyDataSetChanged on the adapter so the grid redraws. The adapter's selection mode decides
 * whether the batch action bar is visible. onCreate registers with EventBus; onDestroy unregisters
 * it and also detaches the side menu controller from ConnectionStateManager, so these lifecycle
 * steps must stay paired.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;
import java.util.Collections;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.event.EventListener;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.media.SideMenuController;
import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.service.ConnectionStateManager;
import net.ralnotia.inote.util.CommonUtils;

public class NoteBookListActivity extends SlidingActivity implements EventListener {
    /**
     * 展示图片参数
     */
    DisplayImageOptions.Builder displayOptions;

    RecyclerView noteListView;
    /**
     * Adapter over the shared templates list; every sort, edit, returned result or bus event ends
     * by notifying it.
     */
    NoteBookAdapter noteBookAdapter;
    /**
     * Overlay that holds the rename editor; the back key checks its visibility before anything
     * else.
     */
    RelativeLayout inputLayout;
    EditText nameEdit;
    private UITitleLayout titleLayout;
    ImageView topButton;

    /**
     * Builds the view shown behind the content; kept so onResume can refresh the user and
     * onDestroy can detach it from ConnectionStateManager.
     */
    private SideMenuController menuHelper;

    final int defaultPosition = 0;
    final int invalidPosition = -1;

    /**
     * Opens a sheet with two choices, system album and phone album, for the given notebook's
     * cover; the chosen index goes to PhotoChooseListener, which gets both this activity and the
     * notebook.
     */
    final void showCoverPicker(final NoteEntry model) {
        ActionSheet dialog = new ActionSheet(this);
        dialog.enableCancelButton();

        String[] items = {"系统相册", "手机相册"};
        dialog.setItems(items);
        dialog.setOnItemClickListener(new PhotoChooseListener(this, model));
        dialog.show();
    }

    /**
     * Shows the overlay filled with the current name and forces focus onto the field before
     * toggling the keyboard. The key listener is replaced on each call, so only the most recently
     * opened notebook is bound to the editor.
     */
    final void showRenameEditor(final NoteEntry entry) {
        inputLayout.setVisibility(View.VISIBLE);
        nameEdit.setText(entry.getName());
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        CommonUtils.toggleKeyboard(NoteBookListActivity.this);
        nameEdit.setOnKeyListener(new EditorKeyListener(this, entry));
    }

    /**
     * Collects the notebooks whose selected flag is set, in current list order; with none selected
     * it returns an empty list, which each action handler treats as nothing chosen.
     */
    private ArrayList getSelectedNoteBooks() {
        ArrayList selectedNoteBooks = new ArrayList();
        for (int i = 0; i < INoteApplication.getInstance().getTemplates().size(); i++) {
            NoteEntry notebook = INoteApplication.getInstance().getTemplates().get(i);
            if (notebook.getSelected()) {
                selectedNoteBooks.add(notebook);
            }
        }

        return selectedNoteBooks;
    }

    /**
     * Sorts the shared list in place, so the new order is also what every other screen reading
     * templates sees, then redraws; the two methods below differ only in the comparator.
     */
    final void sortByName() {
        Collections.sort(INoteApplication.getInstance().getTemplates(), new TitleComparator(this));
        noteBookAdapter.notifyDataSetChanged();
    }

    final void sortByCreateTime() {
        Collections.sort(INoteApplication.getInstance().getTemplates(), new CreateTimeComparator(this));
        noteBookAdapter.notifyDataSetChanged();
    }

    final void sortByUpdateTime() {
        Collections.sort(INoteApplication.getInstance().getTemplates(), new ModifiedTimeComparator(this));
        noteBookAdapter.notifyDataSetChanged();
    }

    /******************************** 事件监听器 *****************************************/

    @Override
    public void onEvent() {
        // Any EventBus broadcast just redraws the grid from the shared list.
        noteBookAdapter.notifyDataSetChanged();
    }

    /**
     * Handles request code 10001 only when the result is OK. The returned notebook is found in the
     * shared list by indexOf, which relies on its equals. Only its cover and update time are
     * copied onto the instance already in the list, so the list keeps its own object.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == 10001)) {
            NoteEntry newModel = (NoteEntry) data.getSerializableExtra("model");
            int index = INoteApplication.getInstance().getTemplates().indexOf(newModel);
            INoteApplication.getInstance().getTemplates().get(index).setCover(newModel.getCover());
            INoteApplication.getInstance().getTemplates().get(index).setUpdateTime(newModel.getUpdateTime());
            noteBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changing a cover needs exactly one selection. With two or more selected, the toast asks the
     * user to choose one notebook; with none, it asks the user to choose a notebook.
     */
    public void onChangeCoverClicked(View v) {
        ArrayList selectedNoteBook = this.getSelectedNoteBooks();
        if (selectedNoteBook.size() > 1) {
            AppUtils.showToast("请选择一个笔记本");
        } else if (selectedNoteBook.size() == 1) {
            this.showCoverPicker((NoteEntry) selectedNoteBook.get(0));
        } else {
            AppUtils.showToast("请选择笔记本");
        }

    }

    /**
     * Deletion accepts any non-empty selection. The list is captured as final, so the confirm
     * button's DeleteAllClickListener acts on exactly the notebooks selected when the dialog
     * opened; the cancel button gets no listener.
     */
    public void onChangeDeleteClicked(View v) {
        final ArrayList selectedModels = this.getSelectedNoteBooks();
        if (selectedModels.size() > 0) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("确定删除您选择的笔记本?");
            dialog.setButtonTexts("确定", "取消");
            dialog.setButtonListeners(new DeleteAllClickListener(this, selectedModels), null);
            dialog.show();
        } else {
            AppUtils.showToast("请选择笔记本");
        }

    }

    /**
     * Renaming follows the same one-selection rule as the cover change; with several selected, the
     * toast says only one notebook may be chosen.
     */
    public void onChangeNameClicked(View v) {
        ArrayList selectedNoteBook = this.getSelectedNoteBooks();
        if (selectedNoteBook.size() > 1) {
            AppUtils.showToast("只能选择一个笔记本");
        } else if (selectedNoteBook.size() == 1) {
            this.showRenameEditor((NoteEntry) selectedNoteBook.get(0));
        } else {
            AppUtils.showToast("请选择笔记本");
        }

    }

    /**
     * Builds the screen in a fixed order: content view, title bar, grid, rename overlay, then side
     * menu. The menu view exists before setBehindContentView takes it, and EventBus registration
     * comes last, after the adapter is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化图片参数
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).showImageOnLoading(R.drawable.note_none_pic);
        setContentView(R.layout.mynote_activity);
        titleLayout = (UITitleLayout) findViewById(R.id.title);

        topButton = (ImageView) findViewById(R.id.topButton);
        // This check runs only once, at creation, and hides the scroll-to-top button when there
        // are no notebooks.
        if (INoteApplication.getInstance().getTemplates().size() == 0) {
            topButton.setVisibility(View.INVISIBLE);
        }

        titleLayout.setTitleImage("我的笔记本", R.drawable.note_refresh);
        titleLayout.setTitleListener(new NoteBookBackClickListener(this));
        titleLayout.setLeftListener(new ToolbarClickListener(this));
        // The right buttons are add folder and then search, and setRightListener receives the
        // create and search listeners in that same order.
        int[] rightBtnRes = {R.drawable.title_add_folder, R.drawable.note_search,};
        titleLayout.setRightBtn(rightBtnRes);
        titleLayout.setRightListener(new CreateNoteClickListener(this), new SearchClickListener(this));
        int[] leftBtnRes = {R.drawable.menu_btn};
        titleLayout.setLeftBtn(leftBtnRes);

        noteBookAdapter = new NoteBookAdapter(this);
        noteListView = (RecyclerView) findViewById(R.id.listView);
        // Two columns stacked vertically, so items of different heights interleave.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        noteListView.setLayoutManager(layoutManager);
        noteListView.addItemDecoration(new NoteLineDecoration(this, this));
        noteListView.setAdapter(noteBookAdapter);

        inputLayout = (RelativeLayout) findViewById(R.id.input);
        // 0x7F000000 is black at alpha 0x7F of 0xFF, about half opacity, which dims the grid
        // behind the editor; tapping the dimmed area goes to KeyboardHideClickListener.
        inputLayout.setBackgroundColor(0x7F000000);
        inputLayout.setOnClickListener(new KeyboardHideClickListener(this));
        nameEdit = (EditText) findViewById(R.id.edit);

        menuHelper = new SideMenuController(this, getSlidingMenu());
        this.setBehindContentView(menuHelper.getView());
        EventBus.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removes both singleton listeners added for this activity before the superclass teardown,
        // so neither keeps a reference to the finished screen.
        EventBus.getInstance().removeListener(this);
        ConnectionStateManager.getInstance().removeListener(menuHelper);
        super.onDestroy();
    }

    /**
     * Back key priority: first an open rename overlay is closed and its keyboard hidden.
     * Otherwise, when getSlidingMenu().c() returns false, the activity finishes. Any other key, or
     * back in the remaining case, falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputLayout.getVisibility() == View.VISIBLE) {
                inputLayout.setVisibility(View.GONE);
                CommonUtils.hideKeyboardFromView(this, nameEdit);
                return true;
            }
            if (!this.getSlidingMenu().c()) {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A re-delivered intent only redraws; the data always comes from the shared list.
        noteBookAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the user shown in the side menu each time the screen comes back to the
        // foreground.
        if (menuHelper != null) {
            menuHelper.refreshUser();
        }
    }

    public void onSelectClicked(View v) {
        // Flips selection mode. While selecting, the batch bar is shown and the toggle reads
        // "Cancel"; otherwise the bar is hidden and the toggle reads "Select".
        noteBookAdapter.setSelectionMode(!noteBookAdapter.isSelectionMode());
        if (noteBookAdapter.isSelectionMode()) {
            findViewById(R.id.select_opt_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.select_txt)).setText("取消");
        } else {
            findViewById(R.id.select_opt_layout).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.select_txt)).setText("选择");
        }
    }

    /**
     * The sheet offers name, creation time and update time in that order; the chosen index is
     * handled by NoteMenuActionListener, which gets this activity.
     */
    public void onSortClicked(View v) {
        ActionSheet dialog = new ActionSheet(this);

        String[] items = {"名称", "创建时间", "更新时间"};
        dialog.setItems(items);
        dialog.setOnItemClickListener(new NoteMenuActionListener(this));
        dialog.show();
    }

    public void toTop(View view){
        // Layout click target that smoothly scrolls the grid back to position 0.
        noteListView.smoothScrollToPosition(0);
    }

}
