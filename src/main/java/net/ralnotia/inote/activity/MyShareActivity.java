/*
 * Lists the current user's shares and lets them be deleted in an edit mode. onCreate creates the
 * empty shares list before initList hands it to ShareAdapter. loadShares then asks ApiClient for
 * the user's list; ShareListCallback reports back and the Handler passes messages to
 * ShareMessageHandler. The title's right button toggles edit mode, and every toggle switches the
 * button text, the delete bar and the adapter's select mode together.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.ShareAdapter;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.ApiClient;

public class MyShareActivity extends UIBaseActivity {

    private ListView listView;

    private LinearLayout deleteBtn;

    ShareAdapter adapter;

    List shares;

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, so it takes a second press to close the screen.
        if (editing) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    boolean editing = false;

    /**
     * Does nothing when there are no shares, so edit mode can never be entered on an empty list.
     */
    final void enterEditMode() {
        if (shares == null || shares.size() == 0) {
            return;
        }
        editing = true;
        titleLayout.setRightBtn(new String[]{getString(R.string.cancel)});
        deleteBtn.setVisibility(View.VISIBLE);
        adapter.setSelectMode(true);
    }

    /**
     * Undoes each change enterEditMode makes, which keeps the title text, the delete bar and the
     * adapter's select mode in step.
     */
    final void exitEditMode() {
        editing = false;
        titleLayout.setRightBtn(new String[]{getString(R.string.edit)});
        deleteBtn.setVisibility(View.GONE);
        adapter.setSelectMode(false);
    }

    private UITitleLayout titleLayout;

    private void initTitle() {
        titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitle("我的分享");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new ShareBackListener(this));
        titleLayout.setRightBtn(new String[]{getString(R.string.edit)});
        titleLayout.setRightListener(new ShareToggleListener(this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyShareActivity.class);
        context.startActivity(intent);
    }

    void deleteShare(String id) {
        ApiClient.deleteShare(id, new ShareDeleteCallback(this));
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.share_list_view);
        deleteBtn = (LinearLayout) findViewById(R.id.delete_btn);
    }

    private void initList() {
        adapter = new ShareAdapter(this, shares);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShareItemClickListener(this));

        // The delete bar starts hidden and appears only in edit mode.
        deleteBtn.setVisibility(View.GONE);
        deleteBtn.setOnClickListener(new ShareDeleteListener(this));
    }

    /**
     * Bound to the looper of the thread that builds the activity. ShareMessageHandler handles what
     * it receives.
     */
    Handler handler = new Handler(new ShareMessageHandler(this));

    private void loadShares() {
        ApiClient.getShareList(INoteApplication.getUserInfo().getId(), new ShareListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_share);
        // Must exist before initList, which passes it to the adapter. It must also come before
        // loadShares.
        shares = new ArrayList();
        initTitle();
        bindViews();
        initList();
        loadShares();
    }
}
