/*
 * Deprecated view contract that supplies its own presenter and presenter identifier.
 */
package com.meltarix.portal.android.onlinestorage.mvp;

@Deprecated
public interface MVPView {
    @Deprecated
    Presenter<?> createPresenter();

    @Deprecated
    PresenterId getPresenterId();
}
