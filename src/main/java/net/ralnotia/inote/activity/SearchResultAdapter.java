/*
 * Binds the search activity's mixed results list to rows. The count and each item both read
 * activity.results at call time, so that list must be changed before the adapter is notified.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import net.ralnotia.inote.R;

/**
 * 搜索结果适配器
 */
class SearchResultAdapter extends RecyclerView.Adapter{

    final SearchActivity activity;

    SearchResultAdapter(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSearchHolder is the only holder source.
        bindSearchHolder((SearchResultHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSearchHolder(viewGroup, viewType);
    }

    @Override
    public int getItemCount() {
        return activity.results.size();
    }

    public void bindSearchHolder(SearchResultHolder holder, int position){
        Object item = activity.results.get(position);
        holder.bindItem(item);
    }

    public SearchResultHolder createSearchHolder(ViewGroup parent, int viewType){
        // viewType is unused; all result kinds share one layout, and SearchResultHolder picks the
        // icon.
        return new SearchResultHolder(activity, me.lxw.dtl.util.AppUtils.inflate(R.layout.search_item, null));
    }
}
