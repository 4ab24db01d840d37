/*
 * Shows the shared draft list from PageStore in a grid, with a sliding side menu, a search
 * overlay, a sort sheet and a select mode whose bottom actions (delete, file, share, tag) act on
 * the drafts flagged as selected. The adapter is built on the same list PageStore returns, so
 * sorting that list in place and then calling notifyDataSetChanged is how every reorder reaches
 * the screen. The activity registers itself with ActionList and EventBus in onCreate, and both
 * callbacks only refresh the grid. Intents, at creation and through onNewIntent, may carry a
 * NoteInfo reminder that either opens a draft or clears a folder's alarm flag.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.pengenerations.lib.a.b.PageStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.DraftAdapter;
import net.ralnotia.inote.event.Action;
import net.ralnotia.inote.event.ActionList;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.event.EventListener;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.media.SideMenuController;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteInfo;
import net.ralnotia.inote.service.ConnectionStateManager;
import net.ralnotia.inote.service.ScanServiceClient;
import net.ralnotia.inote.util.AppUpdater;
import net.ralnotia.inote.util.CommonUtils;
import net.ralnotia.inote.util.UpdateFoundListener;

public class DraftListActivity extends SlidingActivity implements View.OnClickListener, Action, EventListener {

    /**
     * Builds the behind view in onCreate and is removed from ConnectionStateManager in onDestroy;
     * onResume checks it for null before refreshing the user.
     */
    private SideMenuController slidingMenu;
    EditText searchEdit;
    DraftAdapter draftAdapter;
    RelativeLayout inputLayout;
    TextView sortButton;

    TextView selectButton;
    /**
     * Starts at 0, so the first back press always falls outside the one-second window and only
     * shows the toast.
     */
    private long lastBackTime;

    // Handles intents opened through the "inote" scheme
    private void handleIntent(Intent intent) {
        if (intent.getScheme() != null && "inote".equals(intent.getScheme())) {
            Serializable extra = intent.getSerializableExtra("model");
            // The instanceof test also rejects a null extra, so an intent without a model ends
            // here silently.
            if (!(extra instanceof NoteInfo)) {
                return;
            }
            NoteInfo noteInfo = (NoteInfo) extra;
            // The alarm is removed before branching, so both reminder types clear it.
            INoteApplication.getInstance().removeAlarm(noteInfo);
            // A throwaway NoteDocumentExt carrying only the paper id serves as the lookup key;
            // indexOf depends on NoteDocumentExt.equals matching this key, and no editor opens
            // when nothing matches.
            if (noteInfo.getType() == 1) {
                NoteDocumentExt noteModel = new NoteDocumentExt();
                noteModel.setPaperId(noteInfo.getId());
                int index = PageStore.getInstance().getDrafts().indexOf(noteModel);
                if (index != -1) {
                    DraftWriteActivity.launch(INoteApplication.getInstance().getApplicationContext(), PageStore.getInstance().getDrafts().get(index), false);
                }
            } else {
                // A FolderModel keyed by the reminder's parent id is used the same way to find the
                // category in the application's list.
                FolderModel folder = new FolderModel();
                folder.setId(noteInfo.getParent());
                int index = INoteApplication.getInstance().getCategories().indexOf(folder);
                if (index != -1) {
                    INoteApplication.getInstance().getCategories().get(index).setHasAlarm(false);
                    // Because this activity registered with EventBus in onCreate before calling
                    // handleIntent, this broadcast also reaches its own onEvent and refreshes the
                    // grid.
                    EventBus.getInstance().notifyListeners();
                }
            }
        }
    }

    /**
     * Scans every draft in PageStore order and returns a new list, empty when none is flagged;
     * every bottom action starts from this snapshot.
     */
    private ArrayList<NoteDocumentExt> getSelectedDrafts() {
        ArrayList<NoteDocumentExt> selected = new ArrayList<>();
        for (NoteDocumentExt card : PageStore.getInstance().getDrafts()) {
            if (card.getSelected()) {
                selected.add(card);
            }
        }
        return selected;
    }

    private void toggleSelectMode() {
        // A true result shows the option bar and relabels the button; a false result hides the bar
        // and restores the label.
        if (draftAdapter.toggleSelectMode()) {
            findViewById(R.id.select_opt_layout).setVisibility(View.VISIBLE);
            selectButton.setText("取消");
        } else {
            findViewById(R.id.select_opt_layout).setVisibility(View.GONE);
            selectButton.setText("选择");
        }
    }

    final void sortByTag() {
        // NameComparator is given null while the other two comparators get this activity; all
        // three sort the PageStore list in place.
        Collections.sort(PageStore.getInstance().getDrafts(), new NameComparator(null));
        draftAdapter.notifyDataSetChanged();
    }

    final void sortByCreateTime() {
        Collections.sort(PageStore.getInstance().getDrafts(), new DraftTimeComparator(this));
        draftAdapter.notifyDataSetChanged();
    }

    final void sortByUpdateTime() {
        Collections.sort(PageStore.getInstance().getDrafts(), new UpdateTimeComparator(this));
        draftAdapter.notifyDataSetChanged();
    }

    private void checkForUpdate() {
        // The cast picks the UpdateFoundListener overload, so the check runs with no listener
        // attached.
        new AppUpdater(this, false).checkUpdate((UpdateFoundListener) null);
    }

    // A second back press within one second moves the task to the background
    private void exitOnDoubleBack() {
        // Math.abs keeps a clock set backwards from blocking exit. Presses at 5000 and 5800 ms
        // differ by 800, so the task moves to the back; at 5000 and 6200 ms the second press only
        // restarts the window. moveTaskToBack keeps the activity alive instead of finishing it.
        if (Math.abs(lastBackTime - System.currentTimeMillis()) < 1000) {
            moveTaskToBack(true);
        } else {
            lastBackTime = System.currentTimeMillis();
            AppUtils.showToast("再按一次返回退出");
        }
    }

    public void openDraft(NoteDocumentExt model) {
        DraftWriteActivity.open(this, model);
        if (a().c()) {
            a().b();
        }
    }

    /**
     * Called through ActionList, where onCreate registered this activity.
     */
    @Override
    public void run() {
        draftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent() {
        draftAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK refreshes the grid, whatever the request code, which covers the filing
        // screen started with 100001.
        if (resultCode == RESULT_OK) {
            draftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sort and select buttons are routed here; other views registered with this
        // listener are ignored.
        switch (v.getId()) {
            case R.id.sort:
                ActionSheet sheet = new ActionSheet(this);
                sheet.setItems(new String[]{"创建时间", "标签", "更新时间"});
                sheet.setOnItemClickListener(new DraftSortMenuListener(this));
                sheet.show();
                break;
            case R.id.select:
                toggleSelectMode();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has a lastAction label, which this screen sets to its own text.
        setContentView(R.layout.home_activity);
        ((TextView) findViewById(R.id.lastAction)).setText("归档");

        sortButton = (TextView) findViewById(R.id.sort);
        sortButton.setOnClickListener(this);

        selectButton = (TextView) findViewById(R.id.select);
        selectButton.setOnClickListener(this);

        inputLayout = (RelativeLayout) findViewById(R.id.input);
        // The colour is ARGB, with alpha 0x7f of 0xff, so the search overlay is half-transparent
        // black.
        inputLayout.setBackgroundColor(0x7f000000);
        inputLayout.setOnClickListener(new DraftSearchCloseListener(this));

        searchEdit = (EditText) findViewById(R.id.edit);
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitleImage("草稿箱", R.drawable.note_refresh);
        titleLayout.setLeftBtn(new int[]{R.drawable.menu_btn});
        titleLayout.setLeftListener(new LeftClickListener(this));
        titleLayout.setTitleListener(new DraftNoteBookListener(this));
        titleLayout.setRightBtn(new int[]{R.drawable.note_search});
        titleLayout.setRightListener(new DraftSearchListener(this));
        GridView gridView = (GridView) findViewById(R.id.draft_gridview);
        gridView.setOnItemClickListener(new DraftItemClickListener(this));
        gridView.setOnItemLongClickListener(new DraftItemLongClickListener(this));
        // The adapter must exist before handleIntent and the event callbacks run, since they all
        // call notifyDataSetChanged on it.
        this.draftAdapter = new DraftAdapter(PageStore.getInstance().getDrafts());
        this.draftAdapter.setListener(new DraftTitleEditListener(this));
        gridView.setAdapter(this.draftAdapter);
        // The controller has to be built before setBehindContentView, which takes its view.
        slidingMenu = new SideMenuController(this, this.a());
        setBehindContentView(slidingMenu.getView());

        // Registration happens before handleIntent so that a folder alarm cleared from the launch
        // intent already refreshes this grid.
        ActionList.getInstance().addAction(this);
        EventBus.getInstance().addListener(this);

        handleIntent(getIntent());

        checkForUpdate();
    }

    public void onDeleteClicked(View view) {
        ArrayList<NoteDocumentExt> selectedDrafts = getSelectedDrafts();
        // An empty selection shows a toast and returns before any dialog is built.
        if (selectedDrafts.isEmpty()) {
            AppUtils.showToast("请选择草稿");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定删除您选择的草稿?");
        dialog.setButtonTexts("确定", "取消");
        // The delete listener gets the snapshot taken above, and the second button has no
        // listener.
        dialog.setButtonListeners(new DraftDeleteListener(this, selectedDrafts), null);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the EventBus listener and the side menu's connection listener, and stops the
        // scan service before the base class tears the activity down.
        EventBus.getInstance().removeListener(this);
        ConnectionStateManager.getInstance().removeListener(slidingMenu);
        ScanServiceClient.getInstance().stopService();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open search overlay and hides the keyboard, consuming the key.
            if (this.inputLayout.getVisibility() == View.VISIBLE) {
                this.inputLayout.setVisibility(View.GONE);
                CommonUtils.hideKeyboardFromView(this, searchEdit);
                return true;
            } else {
                if (!a().c()) {
                    // The double-press exit runs only when a().c() is false; otherwise the key
                    // goes to the base class.
                    exitOnDoubleBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onLastActionClicked(View view) {
        ArrayList<NoteDocumentExt> selected = getSelectedDrafts();
        if (selected.isEmpty()) {
            AppUtils.showToast("请选择草稿");
            return;
        }
        Intent intent = new Intent(this, DraftToFilingActivity.class);
        // The list goes through the Serializable overload of putExtra; the filing screen reads it
        // back under the same "noteBooks" key.
        intent.putExtra("noteBooks", selected);
        this.startActivityForResult(intent, 100001);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The grid is refreshed before the new reminder is handled; getIntent is not replaced
        // here.
        draftAdapter.notifyDataSetChanged();
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (slidingMenu != null) slidingMenu.refreshUser();
    }

    public void onShareClicked(View view) {
        ArrayList<NoteDocumentExt> selectedNotes = getSelectedDrafts();
        // Sharing and tagging both need exactly one selected draft: zero and several each get
        // their own toast.
        if (selectedNotes.size() == 0) {
            AppUtils.showToast("请选择一个草稿");
        } else if (selectedNotes.size() > 1) {
            AppUtils.showToast("只能选择一个草稿");
        } else {
            ShareDialog dialog = new ShareDialog(this);
            // The share dialog receives only the draft's cover image path.
            dialog.setImage(selectedNotes.get(0).getCoverPath());
            dialog.show();
        }
    }

    public void onTagClicked(View view) {
        ArrayList<NoteDocumentExt> selectedNotes = getSelectedDrafts();
        if (selectedNotes.size() == 0) {
            AppUtils.showToast("请选择一个草稿");
        } else if (selectedNotes.size() > 1) {
            AppUtils.showToast("只能选择一个草稿");
        } else {
            Intent intent = new Intent(this, TagActivity.class);
            // The tag screen receives the selected draft itself as the "model" extra.
            intent.putExtra("model", selectedNotes.get(0));
            this.startActivity(intent);
        }
    }

}
