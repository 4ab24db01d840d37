/*
 * Shows a three-column grid of pictures to choose from. When the intent's isSysAlbum extra is
 * true, the grid holds the background images bundled under assets; otherwise it holds the image
 * paths that CommonUtils.listImagePaths returns. The source is filled into photoList before the
 * PhotoAdapter, built with this activity, is attached to the grid.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.CommonUtils;

/**
 * 选择照片的视图窗口
 */
public class PhotoActivity extends UIBaseActivity {
    private RecyclerView photoGrid;
    ArrayList photoList = new ArrayList();

    String[] assetImages = {"assets://my_note_sys_bg_zabj.jpg", "assets://my_note_sys_bg_gzrj.jpg",
            "assets://my_note_sys_bg_dzsx.jpg", "assets://my_note_sys_bg_lyzls.jpg",
            "assets://my_note_sys_bg_tyb.jpg", "assets://my_note_sys_bg_xsb.jpg",
            "assets://my_note_sys_bg_wa_mylove.jpg", "assets://my_note_sys_bg_1.jpg",
            "assets://my_note_sys_bg_2.jpg", "assets://my_note_sys_bg_3.jpg",
            "assets://my_note_sys_bg_4.jpg", "assets://my_note_sys_bg_5.jpg",
            "assets://my_note_sys_bg_6.jpg", "assets://my_note_sys_bg_7.jpg",
            "assets://my_note_sys_bg_8.jpg", "assets://my_note_sys_bg_9.jpg",
            "assets://my_note_sys_bg_10.jpg",
            "assets://my_note_sys_bg_11.jpg", "assets://my_note_sys_bg_12.jpg",
            "assets://my_note_sys_bg_13.jpg", "assets://my_note_sys_bg_14.jpg",
            "assets://my_note_sys_bg_15.jpg", "assets://my_note_sys_bg_16.jpg",
            "assets://my_note_sys_bg_17.jpg"};
    /**
     * 展示图片参数
     */
    DisplayImageOptions.Builder displayOptions;

    /**
     * Appends every built-in path in array order; it is called only from onCreate, once, so no
     * entry is added twice.
     */
    private void loadAssetPhotos() {
        for (int i = 0; i < assetImages.length; i++) {
            photoList.add(assetImages[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Images are cached in memory, EXIF orientation is applied, and note_none_pic is shown
        // while each picture loads.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).showImageOnLoading(R.drawable.note_none_pic);

        setContentView(R.layout.photo_activity);

        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitle("选择照片");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new PhotoBackClickListener(this));

        // Defaults to false, so a missing extra lists the device's pictures.
        boolean isSysAlbum = getIntent().getBooleanExtra("isSysAlbum", false);
        if (isSysAlbum) {
            loadAssetPhotos();
        } else {
            // This replaces the list object instead of appending to it.
            photoList = CommonUtils.listImagePaths(this);
        }

        photoGrid = (RecyclerView) findViewById(R.id.photo_grid);
        // Three fixed columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        photoGrid.setLayoutManager(layoutManager);
        photoGrid.setAdapter(new PhotoAdapter(this));
    }
}
