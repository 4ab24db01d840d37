/*
 * Lets the user pick tags for one note and save them. onCreate loads every stored tag, marks those
 * already on the note passed as the "model" extra, and shows them in a tag cloud; addTag parses
 * typed text into new tags and stores them; toComplete joins the selected tags into a comma
 * string, writes it to the note and to the matching entry in the in-memory draft or card list,
 * persists it and closes.
 */
package net.ralnotia.inote.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pengenerations.lib.a.b.PageStore;

import java.util.ArrayList;
import java.util.List;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.database.TagDao;
import net.ralnotia.inote.impl.widget.TagCloudView;
import net.ralnotia.inote.impl.widget.TagItem;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.util.CommonUtils;

public class TagActivity extends UIBaseActivity {

	private TagCloudView tagCloudView;
	NoteDocument tagModel;
	EditText tagInput;
	List selectedTags = new ArrayList();
	private UITitleLayout titleLayout;

	/**
	 * Splits on ASCII commas, then each part on full-width commas, so "a,b，c" yields three items
	 * a, b and c; a null string yields an empty list.
	 */
	private ArrayList parseTags(String str) {
		ArrayList tags = new ArrayList();
		if (str != null) {
			String[] tagArray = str.split(",");
			for (String line : tagArray) {
				String[] subTags = line.split("，");
				for (int i = 0; i < subTags.length; i++) {
					String tagStr = subTags[i];
					TagItem tagItem = new TagItem();
					tagItem.setText(tagStr);
					tags.add(tagItem);
				}
			}
		}
		return tags;
	}
	
	private void markSelectedTags() {
		ArrayList oldTags = parseTags(tagModel.getTag());
		// contains uses TagItem's equals, so which stored tags count as already on the note
		// depends on that method.
		for (Object tagObject : selectedTags) {
			TagItem selectedTag = (TagItem) tagObject;
			if (oldTags.contains(selectedTag))
				selectedTag.setSelected(true);
		}
	}

	/**
	 * 添加标签
	 */
	public void addTag(View v) {
		String tagStr = tagInput.getText().toString();
		if (!TextUtils.isEmpty(tagStr)) {
			ArrayList newTags = parseTags(tagStr);
			for (Object o : newTags) {
				TagItem tagItem = (TagItem) o;
				// Only tags not yet in the list are added and inserted through TagDao, so typing
				// an existing tag again stores nothing.
				if (!selectedTags.contains(tagItem)) {
					selectedTags.add(tagItem);
					TagDao.insertTag(tagItem);
				}
			}
			tagInput.setText("");
			tagCloudView.setTags(selectedTags);

			CommonUtils.hideKeyboard(TagActivity.this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tags must be loaded, and tagModel read from the intent, before markSelectedTags runs,
		// since it walks selectedTags and reads tagModel.getTag().
		selectedTags = TagDao.loadTags();
		setContentView(R.layout.tag_activity);
		titleLayout = (UITitleLayout) findViewById(R.id.title);
		titleLayout.setLeftBtn(new int[] { R.drawable.title_btn_back });
		titleLayout.setLeftListener(new TagCloseListener(this));
		tagInput = (EditText) findViewById(R.id.add_tag);
		tagInput.setBackgroundDrawable(AppUtils.createShapeDrawable(Color.WHITE, 2, -1513240, 20));
		tagInput.setPadding(AppUtils.dp2px(20), 0, AppUtils.dp2px(20), 0);
		tagModel = (NoteDocument) getIntent().getSerializableExtra("model");
		titleLayout.setTitle("添加标签");
		markSelectedTags();
		tagCloudView = (TagCloudView) findViewById(R.id.tag_view);
		tagCloudView.setTags(selectedTags);
		tagCloudView.setOnTagClickListener(new TagLimitListener(this));
	}

	/**
	 * 完成
	 */
	public void toComplete(View v) {
		StringBuffer newPath = new StringBuffer();
		for (Object tagObject : selectedTags) {
			TagItem tag = (TagItem) tagObject;
			if (tag.isSelected()) {
				newPath.append(",");
				newPath.append(tag.getText());
			}
		}
		String p = newPath.toString();
		// Every tag was prefixed with a comma, so the first is dropped: work and home give
		// ",work,home" then "work,home"; with nothing selected an empty string is saved.
		if (p.length() > 0)
			p = p.substring(1);
		tagModel.setTag(p);
		// 同步草稿数据
		if (tagModel instanceof NoteDocumentExt && !tagModel.getFiled()) {
			List drafts = PageStore.getInstance().getDrafts();
			int i = drafts.indexOf(tagModel);
			NoteDocumentExt target = (NoteDocumentExt) drafts.get(i);
			target.setTag(tagModel.getTag());
			DraftDao.updateDraft((NoteDocumentExt) tagModel);
		} else {
			List cards = INoteApplication.getInstance().getCards();
			int i = cards.indexOf(tagModel);
			INoteApplication.getInstance().getCards().get(i)
					.setTag(tagModel.getTag());
			FilingDao.updateFiling(tagModel);
		}
		AppUtils.showToast("设置标签成功");
		this.finish();
	}
}
