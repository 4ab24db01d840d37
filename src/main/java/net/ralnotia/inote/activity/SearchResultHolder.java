/*
 * Shows one search result of any of three kinds, notes, notebooks or folders, and opens the
 * matching screen when tapped. bindItem stores the item and picks the name and icon by its runtime
 * type. onClick checks the type again to route the tap.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteEntry;

/**
 * 搜索结果持有者
 */
class SearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    final SearchActivity activity;

    private TextView nameView;
    private ImageView iconView;

    private Object item;

    public SearchResultHolder(SearchActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        nameView = (TextView) itemView.findViewById(R.id.name);
        iconView = (ImageView) itemView.findViewById(R.id.icon);

        itemView.setOnClickListener(this);
    }

    public void bindItem(Object item){
        this.item = item;

        // Starts empty, so an item of none of the three types shows a blank name and keeps the
        // icon left from an earlier bind.
        String name = "";
        if(item instanceof NoteDocument){
            name = ((NoteDocument) item).getName();
            iconView.setImageResource(R.drawable.search_note);
        }else if(item instanceof NoteEntry){
            name = ((NoteEntry) item).getName();
            iconView.setImageResource(R.drawable.search_notebook);
        }else if(item instanceof FolderModel){
            name = ((FolderModel) item).getName();
            iconView.setImageResource(R.drawable.search_folder);
        }
        nameView.setText(name);
    }

    @Override
    public void onClick(View v) {
        if(item instanceof NoteDocument){
            // Unfiled notes open in the editor, which takes a NoteDocumentExt, so such a note must
            // be of that subtype for the cast to succeed.
            if(!((NoteDocument) item).getFiled()){
                DraftWriteActivity.launch(activity, (NoteDocumentExt) item, true);
            }else{
                FilingDetailActivity.start(activity, (NoteDocument) item);
            }
        }else if(item instanceof NoteEntry){
            NoteBookDetailActivity.start(activity, (NoteEntry) item);
        }else{
            FilingListActivity.start(activity, (FolderModel) item);
        }
    }
}
