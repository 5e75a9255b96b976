/*
 * Scroll listener that asks the registered LoadMoreInterface for more rows once the list's final
 * item becomes visible during a downward scroll.
 */
package com.solmenia.agent.Utilities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMore when a downward scroll shows the last row of the list.
 */
public class EndlessLoadingHelper {
    private LoadMoreInterface loadMoreInterface;

    public EndlessLoadingHelper(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls (dy <= 0) and a missing listener do nothing. With 10 items, last
                // visible position 9 equals 10 - 1, so each downward scroll event while row 9
                // shows calls loadMore.
                if (dy > 0 && loadMoreInterface != null
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    loadMoreInterface.loadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreInterface loadMoreInterface) {
        this.loadMoreInterface = loadMoreInterface;
    }
}
