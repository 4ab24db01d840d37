/*
 * Lets the user pick one of 56 bundled emoji pictures shown in a six-column vertical grid, reusing
 * the photo_activity layout. onCreate fills emojiList from emojiUrls before the grid and its
 * EmojiAdapter are set up, and the back button is handled by EmojiCloseClick.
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

public class EmojiActivity extends UIBaseActivity {
    private RecyclerView emojiGrid;
    String[] emojiUrls = {
            "assets://emoji1.png", "assets://emoji2.png", "assets://emoji3.png", "assets://emoji4.png", "assets://emoji5.png",
            "assets://emoji6.png", "assets://emoji7.png", "assets://emoji8.png", "assets://emoji9.png", "assets://emoji10.png",
            "assets://emoji11.png", "assets://emoji12.png", "assets://emoji13.png", "assets://emoji14.png", "assets://emoji15.png",
            "assets://emoji16.png", "assets://emoji17.png", "assets://emoji18.png", "assets://emoji19.png", "assets://emoji20.png",
            "assets://emoji21.png", "assets://emoji22.png", "assets://emoji23.png", "assets://emoji24.png", "assets://emoji25.png",
            "assets://emoji26.png", "assets://emoji27.png", "assets://emoji28.png", "assets://emoji29.png", "assets://emoji30.png",
            "assets://emoji31.png", "assets://emoji32.png", "assets://emoji33.png", "assets://emoji34.png", "assets://emoji35.png",
            "assets://emoji36.png", "assets://emoji37.png", "assets://emoji38.png", "assets://emoji39.png", "assets://emoji40.png",
            "assets://emoji41.png", "assets://emoji42.png", "assets://emoji43.png", "assets://emoji44.png", "assets://emoji45.png",
            "assets://emoji46.png", "assets://emoji47.png", "assets://emoji48.png", "assets://emoji49.png", "assets://emoji50.png",
            "assets://emoji51.png", "assets://emoji52.png", "assets://emoji53.png", "assets://emoji54.png", "assets://emoji55.png",
            "assets://emoji56.png"
    };
    /**
     * Raw list that loadEmojiList fills in array order.
     */
    ArrayList emojiList = new ArrayList();
    DisplayImageOptions.Builder emojiOptions;

    /**
     * Called once from onCreate; each call appends all 56 URLs.
     */
    private void loadEmojiList() {
        for (int i = 0; i < emojiUrls.length; i++) {
            emojiList.add(emojiUrls[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Memory cache only, with note_none_pic shown while an emoji loads.
        emojiOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.note_none_pic);

        setContentView(R.layout.photo_activity);
        UITitleLayout title = (UITitleLayout) findViewById(R.id.title);
        title.setTitle("选择表情");
        title.setLeftBtn(new int[]{R.drawable.title_btn_back});
        title.setLeftListener(new EmojiCloseClick(this));

        loadEmojiList();

        emojiGrid = (RecyclerView) findViewById(R.id.photo_grid);
        // 56 items in 6 columns fill 9 rows and leave 2 in a tenth.
        emojiGrid.setLayoutManager(new GridLayoutManager(EmojiActivity.this, 6, GridLayoutManager.VERTICAL, false));
        emojiGrid.setAdapter(new EmojiAdapter(this));
    }
}
