/*
 * Chat-scoped graph built from LibComponent.giphyComponent() with no module to supply, used to
 * fill a GiphyListChooserView.
 */
package com.meltarix.portal.mobilemessenger.library.di.components;

import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ChatScope;
import com.meltarix.portal.mobilemessenger.library.ui.view.GiphyListChooserView;

@ChatScope
public interface GiphySubcomponent {
    interface Builder {
        GiphySubcomponent build();
    }

    void inject(GiphyListChooserView giphyListChooserView);

}
