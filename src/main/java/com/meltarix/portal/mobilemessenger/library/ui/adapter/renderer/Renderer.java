package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;

/**
 * Renders data into a list item.
 * @param <T> data type
 */
public interface Renderer<T> {
    /**
     * Initializes the renderer with the root view of the list item.
     *
     * @param view the view
     */
    void init(View view);

    /**
     * renders the data in the item.
     *
     * @param data data to be rendered
     */
    void render(T data);
}
