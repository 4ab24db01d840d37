/*
 * Shows a notebook's folders under year headers in a RecyclerView and offers sorting, selection,
 * deletion and moving. refresh keeps the shared categories whose parent id is this notebook's
 * timestamp. It then builds items as header rows followed by their folders, counts each folder's
 * cards and reapplies the last chosen sort. The sort methods reorder folders only within each year
 * and recognise headers by ids below 10000. An OK result for 10000 or 10001 rebuilds the list,
 * while EventBus events only redraw it.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.event.EventListener;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.util.CommonUtils;

public class NoteBookDetailActivity extends UIBaseActivity implements EventListener {

    private ImageView topButton;
    private RecyclerView recyclerView;
    NoteEntry notebook;
    /**
     * This notebook's folders only, without headers. Selection is read from here, so a header can
     * never be selected.
     */
    ArrayList folders = new ArrayList();
    FolderAdapter adapter;
    EditText editText;
    RelativeLayout inputLayout;
    /**
     * The rows the adapter shows: each year header is followed by that year's folders. Headers are
     * built FolderModels whose id is the four-digit year, which is how the sort methods tell them
     * apart from folders.
     */
    ArrayList<FolderModel> items = new ArrayList<FolderModel>();
    /**
     * The last chosen sort. None leaves refresh's creation-time order in place.
     */
    FolderSortOrder sortType = FolderSortOrder.None;
    public static void start(Activity activity, NoteEntry notebook) {
        Intent intent = new Intent(activity, NoteBookDetailActivity.class);
        intent.putExtra("model", notebook);
        activity.startActivity(intent);
    }

    /**
     * The listener is given the folder the menu was opened for, so item clicks act on that folder.
     */
    final void showFolderMenu(FolderModel m) {
        ActionSheet menu = new ActionSheet(this);
        menu.enableCancelButton();
        menu.setItems(new String[]{"重命名", "删除", "移动"});
        menu.show();
        menu.setOnItemClickListener(new FolderActionListener(this, m));
    }

    final void refresh() {
        folders.clear();
        items.clear();
        // Keeps only the folders whose parent id equals this notebook's timestamp, which is the
        // same value MoveFolderActivity writes when folders are moved here.
        int size = INoteApplication.getInstance().getCategories().size();
        for (int i = 0; i < size; i++) {
            FolderModel m = INoteApplication.getInstance().getCategories().get(i);
            if (notebook.getTimestamp() == m.getParentId()) {
                folders.add(m);
            }
        }
        // The scroll-to-top button is hidden when the notebook has no folders.
        if (folders.size() == 0) {
            topButton.setVisibility(View.GONE);
        } else {
            topButton.setVisibility(View.VISIBLE);
        }
        // Sorting by creation time first groups folders so the loop below can put one header
        // before each run of same-year folders.
        Collections.sort(folders, new FolderCreateTimeComparator(this));

        String year = "";
        String curYear;
        Iterator iterator = folders.iterator();

        // Walks the sorted folders once and adds a header whenever the year differs from the
        // previous folder's year.
        do {
            if (!iterator.hasNext()) {
                break;
            }

            FolderModel folderModel = (FolderModel) iterator.next();
            // The folder id is formatted as a time value to get its four-digit year string, and
            // that string is parsed later to make the header id.
            curYear = CommonUtils.formatDate("yyyy", folderModel.getId());
            int count = 0;
            // Counts the cards whose folder id matches. This scans every card once for each
            // folder.
            for (int i = 0; i < INoteApplication.getInstance().getCards().size(); i++) {
                NoteDocument card = INoteApplication.getInstance().getCards().get(i);
                if (card.getFolderId() == folderModel.getId()) {
                    count++;
                }
            }
            // The header id is the parsed year, which keeps every header below 10000 for the sort
            // methods.
            if (!year.equals(curYear)) {
                FolderModel model = new FolderModel();
                model.setName(curYear);
                model.setId(Integer.parseInt(curYear));
                items.add(model);
                year = curYear;
            }
            // The card count is stored in the folder's type, replacing whatever value it held
            // before.
            folderModel.setType(count);
            items.add(folderModel);
        } while (true);
        // refresh rebuilds in creation order, so a sort the user chose earlier has to be applied
        // again here.
        if (sortType == FolderSortOrder.CreateTime) {
            sortByCreateTime();
        } else if (sortType == FolderSortOrder.UpdateTime) {
            sortByUpdateTime();
        } else if (sortType == FolderSortOrder.Name) {
            sortByName();
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList getSelectedFolders() {
        ArrayList selectedModels = new ArrayList();
        for (int i = 0; i < folders.size(); i++) {
            FolderModel model = (FolderModel) folders.get(i);
            if (model.getSelected()) {
                selectedModels.add(model);
            }
        }
        return selectedModels;
    }

    /**
     * Splits items into one list per header, sorts each list by name, then rebuilds items header
     * by header, so headers keep their order and no folder moves to another year. items must begin
     * with a header, because folders before the first header go into a list that is never added to
     * result and would be dropped.
     */
    final void sortByName() {
        sortType = FolderSortOrder.Name;
        ArrayList result = new ArrayList<>();
        ArrayList<FolderModel> years = new ArrayList<>();

        ArrayList<FolderModel> yearFolders = new ArrayList<>();
        for (FolderModel folderModel : items) {
            // For example, [H1, f1, f2, H2, f3] gives years [H1, H2] and result [[f1, f2], [f3]].
            if (folderModel.getId() < 10000) {
                yearFolders = new ArrayList<>();
                years.add(folderModel);
                result.add(yearFolders);
            } else {
                yearFolders.add(folderModel);
            }
        }

        for (ArrayList<FolderModel> models : (ArrayList<ArrayList<FolderModel>>) result) {
            Collections.sort(models, new FolderNameComparator(this));
        }

        items.clear();

        // years and result grow together, so their sizes always match.
        for (int i = 0; i < years.size(); i++) {
            items.add(years.get(i));
            items.addAll((Collection) result.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same grouping as sortByName, but sorts each year with
     * FolderCreateTimeDescComparator.
     */
    final void sortByCreateTime() {
        sortType = FolderSortOrder.CreateTime;
        ArrayList result = new ArrayList<>();
        ArrayList<FolderModel> years = new ArrayList<>();
        ArrayList<FolderModel> yearFolders = new ArrayList<>();
        for (FolderModel folderModel : items) {
            if (folderModel.getId() < 10000) {
                yearFolders = new ArrayList<>();
                years.add(folderModel);
                result.add(yearFolders);
            } else {
                yearFolders.add(folderModel);
            }
        }
        for (int i = 0; i < result.size(); i++) {
            Collections.sort((ArrayList) result.get(i), new FolderCreateTimeDescComparator(this));
        }
        items.clear();
        for (int i = 0; i < result.size(); i++) {
            items.add(years.get(i));
            items.addAll((Collection) result.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same grouping again, sorting each year with FolderUpdateTimeComparator.
     */
    final void sortByUpdateTime() {
        sortType = FolderSortOrder.UpdateTime;
        ArrayList result = new ArrayList<>();
        ArrayList<FolderModel> years = new ArrayList<>();
        ArrayList<FolderModel> yearFolders = new ArrayList<>();
        for (FolderModel folderModel : items) {
            if (folderModel.getId() < 10000) {
                yearFolders = new ArrayList<>();
                years.add(folderModel);
                result.add(yearFolders);
            } else {
                yearFolders.add(folderModel);
            }
        }
        for (int i = 0; i < result.size(); i++) {
            Collections.sort((ArrayList) result.get(i), new FolderUpdateTimeComparator(this));
        }
        items.clear();
        for (int i = 0; i < result.size(); i++) {
            items.add(years.get(i));
            items.addAll((Collection) result.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the move screen's result. An OK result for it or for 10001 rebuilds everything
        // from the category list.
        if (resultCode == RESULT_OK && (requestCode == 10000 || requestCode == 10001)) {
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_activity);
        topButton = ((ImageView) findViewById(R.id.topButton));
        inputLayout = (RelativeLayout) findViewById(R.id.input);
        inputLayout.setBackgroundColor(0x7f000000);
        inputLayout.setOnClickListener(new NoteBookDetailHideInputListener(this));
        editText = (EditText) findViewById(R.id.edit);
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new NoteBookDetailBackListener(this));
        titleLayout.setRightBtn(new int[]{R.drawable.title_add_folder});
        titleLayout.setRightListener(new CreateFolderClickListener(this));
        // The notebook must arrive under "model", as start puts it; both the title and the folder
        // filter depend on it.
        notebook = (NoteEntry) getIntent().getSerializableExtra("model");
        titleLayout.setTitle(notebook.getName());
        recyclerView = ((RecyclerView) findViewById(R.id.list_view));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FolderAdapter(this);
        recyclerView.setAdapter(adapter);
        // refresh runs only after the adapter and topButton exist, because it uses both.
        refresh();
        // Paired with removeListener in onDestroy, so the bus stops calling this activity once it
        // is destroyed.
        EventBus.getInstance().addListener(this);
    }

    public void onDeleteClicked(View view) {
        ArrayList selectedFolders = getSelectedFolders();
        if (selectedFolders.size() > 0) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("确定删除您选择的文件夹?");
            dialog.setButtonTexts("确定", "取消");
            dialog.setButtonListeners(new DeleteSelectedFoldersListener(this, selectedFolders));
            dialog.show();
        } else {
            AppUtils.showToast("请选择文件夹");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().removeListener(this);
        super.onDestroy();
    }

    public void onMoveClicked(View v) {

        ArrayList selectedFolders = getSelectedFolders();

        if (selectedFolders.size() > 0) {
            Intent intent = new Intent(this, MoveFolderActivity.class);
            // The selected folders travel as a parcel list, so MoveFolderActivity works on copies
            // and has to match them back to the category list.
            intent.putParcelableArrayListExtra("models", selectedFolders);
            intent.putExtra("notebook", notebook);
            startActivityForResult(intent, 10000);
        } else {
            AppUtils.showToast("请选择笔记本");
        }
    }

    public void onSelectClicked(View view) {
        // The option bar and the label follow the adapter's new mode, so they always agree with
        // it.
        adapter.setSelectionMode(!adapter.getSelectionMode());
        if (adapter.getSelectionMode()) {
            findViewById(R.id.select_opt_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.select_txt)).setText("取消");
        } else {
            findViewById(R.id.select_opt_layout).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.select_txt)).setText("选择");
        }
    }

    public void onSortClicked(View view) {
        ActionSheet menu = new ActionSheet(this);
        menu.setItems(new String[]{"名称", "创建时间", "更新时间"});
        // FolderMenuListener handles the chosen item.
        menu.setOnItemClickListener(new FolderMenuListener(this));
        menu.show();
    }

    public void toTop(View view) {
        // Scrolls to the first row, which is a year header whenever the list is not empty.
        recyclerView.smoothScrollToPosition(0);
    }
}
