/*
 * Collects a name and an optional cover for a new notebook, kept in the notebook field. A result
 * for request 10000 that carries an "imageUrl" extra sets the cover and shows it through Universal
 * Image Loader. Name edits go through NoteBookTextWatcher, and the complete button goes through
 * NoteBookCreateSaveListener.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.NoteEntry;

public class NoteBookCreateActivity extends UIBaseActivity {

    /**
     * Created empty along with the activity and filled in as the user edits.
     */
    NoteEntry notebook = new NoteEntry();

    ImageView coverPreview;

    EditText noteEdit;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                // 选择了封面
                notebook.setCover(data.getStringExtra("imageUrl"));
                // A fresh options object is built from the shared builder each time. The
                // placeholder drawable shows until the image arrives.
                ImageLoader.getInstance().displayImage(data.getStringExtra("imageUrl"), coverPreview, displayOptions.build());
            }
        }
    }

    DisplayImageOptions.Builder displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the views are set up because onActivityResult reads it. Memory and disk
        // caching avoid fetching the same URL again, and EXIF orientation is honoured when the
        // image is decoded.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.note_none_pic);

        setContentView(R.layout.create_mynote_activity);

        RelativeLayout coverLayout = (RelativeLayout) findViewById(R.id.add_bg_cover_layout);
        coverPreview = (ImageView) findViewById(R.id.bg_cover_preview);
        // The cover area, its preview frame and the name field all use the same shape drawable
        // arguments.
        coverLayout.setBackgroundDrawable(AppUtils.createShapeDrawable(0, 2, 0x11111111, 0));
        findViewById(R.id.bg_cover_layout_preview).setBackgroundDrawable(AppUtils.createShapeDrawable(0, 2, 0x11111111, 0));
        coverLayout.setOnClickListener(new NoteBookCoverClickListener(this));


        noteEdit = ((EditText) findViewById(R.id.mynote_edit));
        noteEdit.addTextChangedListener(new NoteBookTextWatcher(this));
        noteEdit.setBackgroundDrawable(AppUtils.createShapeDrawable(0, 2, 0x11111111, 0));

        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitle("创建笔记本");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new NoteBookCreateBackListener(this));

        findViewById(R.id.complete).setOnClickListener(new NoteBookCreateSaveListener(this));
    }
}
