/*
 * Screen for setting a reminder on an item. The static start method packs title, logo, type, id
 * and parent id into intent extras, and onCreate reads them back into fields. onCreate then builds
 * a title bar with back and save buttons and attaches a date picker to the layout's picker view,
 * hiding its own confirm and cancel buttons. The back, save and pick listeners each receive this
 * activity.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;

public class AlarmActivity extends UIBaseActivity {
    String title;
    String logo;
    int type;
    long id;
    long parentId;
    EditText contentEdit;

    /**
     * The extra keys here must match the ones read in onCreate; the parent id travels under
     * "parent".
     */
    public static void start(Activity parent, String title,String logo, int type, long id, long parentId) {
        Intent intent = new Intent(parent, AlarmActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("parent", parentId);
        intent.putExtra("logo",logo);
        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarm);
        // Missing numeric extras default to -1, so a caller that skips start sees type, id and
        // parentId as -1, with title and logo null.
        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        logo = getIntent().getStringExtra("logo");
        id = getIntent().getLongExtra("id", -1);
        parentId = getIntent().getLongExtra("parent", -1);
        contentEdit = (EditText) findViewById(R.id.alarm_content);
        UITitleLayout titleBar = (UITitleLayout) findViewById(R.id.title);
        titleBar.setTitle("设置提醒");
        titleBar.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleBar.setLeftListener(new AlarmBackClickListener(this));
        titleBar.setRightBtn(new String[]{"保存"});
        titleBar.setRightListener(new AlarmSaveClick(this));

        // The picker wraps the view already in the layout rather than inflating its own, and the
        // pick listener is given this activity.
        View pickerView = findViewById(R.id.datepicker);
        picker = new com.bruce.pickerview.a.a_2(this, pickerView, new AlarmPickListener(this));
        // Hides the picker's own cancel and confirm buttons, so saving goes through the title
        // bar's right button.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        findViewById(R.id.btn_confirm).setVisibility(View.GONE);

        //不允许点击
        pickerView.setClickable(false);
    }

    /**
     * Created in onCreate and null before it.
     */
    com.bruce.pickerview.a.a_2 picker;
}
