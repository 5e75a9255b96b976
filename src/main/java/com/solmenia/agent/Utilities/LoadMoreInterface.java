/*
 * Callback that EndlessLoadingHelper runs when the last row scrolls into view.
 */
package com.solmenia.agent.Utilities;

public interface LoadMoreInterface {
    void loadMore();
}
