/*
 * Lets a ViewModelProvider build a NewsViewModel from the token provider, header provider and time
 * retriever held in this factory.
 */
package com.meltarix.portal.news.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.news.webview.NewsHeaderProvider;

/**
 * ViewModelFactory for the NewsViewModel.
 */
public class NewsViewModelFactory implements ViewModelProvider.Factory {

    private final NewsAccessTokenProvider newsAccessTokenProvider;
    private final NewsHeaderProvider newsHeaderProvider;
    private final TimeRetriever timeRetriever;

    public NewsViewModelFactory(NewsAccessTokenProvider newsAccessTokenProvider, NewsHeaderProvider newsHeaderProvider,
        TimeRetriever timeRetriever) {
        this.newsAccessTokenProvider = newsAccessTokenProvider;
        this.newsHeaderProvider = newsHeaderProvider;
        this.timeRetriever = timeRetriever;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        // isAssignableFrom accepts NewsViewModel or any supertype of it: a request for
        // ViewModel.class also yields a NewsViewModel, while a request for a subclass of
        // NewsViewModel is refused.
        if (modelClass.isAssignableFrom(NewsViewModel.class)) {
            // The unchecked cast holds because the check above proves a NewsViewModel is a T. Each
            // call builds a new view model that shares the same three dependency objects.
            return (T) new NewsViewModel(newsAccessTokenProvider, newsHeaderProvider, timeRetriever);
        } else {
            // Other classes are refused.
            throw new IllegalArgumentException("Only NewsViewModel can be created by this factory");
        }
    }
}
