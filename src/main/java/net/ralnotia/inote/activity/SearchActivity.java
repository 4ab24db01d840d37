/*
 * Searches as the user types across four sources: draft pages from PageStore, and cards, templates
 * (notebooks) and categories from INoteApplication. Each run of search clears the shared results
 * list, refills it and redraws. The adapter, built with this activity at field initialisation,
 * renders that list, and SearchTextWatcher also receives this activity.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.UIBaseActivity;

import com.pengenerations.lib.a.b.PageStore;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteEntry;

public class SearchActivity extends UIBaseActivity {

    private UITitleLayout titleLayout;
    private RecyclerView resultList;
    EditText searchInput;
    /**
     * Mixed list in a fixed order: pages, then cards, then notebooks, then categories, each in
     * source order; an item matching in two sources would appear twice.
     */
    ArrayList results = new ArrayList();

    /**
     * Created while the fields are initialised, before onCreate runs, so it already exists when
     * onCreate attaches it to the list.
     */
    private RecyclerView.Adapter resultAdapter = new SearchResultAdapter(this);

    /**
     * An empty or whitespace-only query shows an empty list; otherwise matching is a
     * case-sensitive substring test on the trimmed query.
     */
    final void search() {
        results.clear();
        String searchString = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchString)) {
            resultAdapter.notifyDataSetChanged();
            return;
        }
        ArrayList pages = PageStore.getInstance().getDrafts();
        for (NoteDocumentExt page : (ArrayList<NoteDocumentExt>) pages) {
            // Pages and cards match on name or, when a tag is present, on tag. For example, the
            // query "work" keeps a page named "Notes" tagged "work", but drops it if its tag is
            // null.
            if (!page.getName().contains(searchString)) {
                if (page.getTag() != null) {
                    if (!page.getTag().contains(searchString)) {
                        continue;
                    }
                } else {
                    continue;
                }
            }
            results.add(page);
        }
        for (NoteDocument card : INoteApplication.getInstance().getCards()) {
            if (!card.getName().contains(searchString)) {
                if (card.getTag() != null) {
                    if (!card.getTag().contains(searchString)) {
                        continue;
                    }
                } else {
                    continue;
                }
            }
            results.add(card);
        }
        // Notebooks and categories are matched on name only.
        for (NoteEntry notebook : INoteApplication.getInstance().getTemplates()) {
            if (notebook.getName().contains(searchString)) {
                results.add(notebook);
            }
        }

        for (FolderModel category : INoteApplication.getInstance().getCategories()) {
            if (category.getName().contains(searchString)) {
                results.add(category);
            }
        }

        resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_search);
        titleLayout = (UITitleLayout) findViewById(R.id.title);

        titleLayout.setTitle("搜索");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new SearchCloseListener(this));

        resultList = (RecyclerView) findViewById(R.id.list);
        searchInput = (EditText) findViewById(R.id.search);
        searchInput.setBackground(AppUtils.createShapeDrawable(0xFFFFFFFF, 3, 0xFFECECEC, 30));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultList.setAdapter(resultAdapter);
    }
}
