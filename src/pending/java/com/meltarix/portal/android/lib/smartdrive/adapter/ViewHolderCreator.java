package com.meltarix.portal.android.lib.smartdrive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for custom {@link SelectableViewHolder}s to create the {@link SelectableViewHolder} with custom layout ids.
 * The {@link SelectableAdapter} will use this class to create the {@link SelectableViewHolder} with its custom layout.
 */
public abstract class ViewHolderCreator<T extends SelectableViewHolder> {

    /**
     * Creates a custom {@link SelectableViewHolder}. The custom {@link SelectableViewHolder} can use a custom layout. The
     * custom {@link SelectableViewHolder} is being placed in the {@link SelectableAdapter}.
     *
     * @param inflater      The {@link LayoutInflater} of the started {@link SelectableAdapter}.
     * @param parent        The {@link ViewGroup} in which the {@link SelectableViewHolder} will be placed.
     * @param selector      The used {@link PowerMultiSelector}.
     * @return The created custom {@link SelectableViewHolder} using a custom layout id.
     */
    public T createViewHolder(final LayoutInflater inflater, final ViewGroup parent, final PowerMultiSelector selector) {
        final View view;
        // Inflated against the parent for correct layout parameters, but not attached; the
        // RecyclerView attaches the view itself.
        view = inflater.inflate(getLayoutId(), parent, false);
        // Subclasses only choose the layout and the holder type; inflation always happens here in
        // the same way for all of them.
        return createHolder(view, selector);
    }

    /**
     * Returns the layout id, the custom {@link SelectableViewHolder} uses for its layout.
     *
     * @return The layout id, the custom {@link SelectableViewHolder} uses for its layout.
     */
    protected abstract int getLayoutId();

    /**
     * Creates the custom {@link SelectableViewHolder}. The custom {@link SelectableViewHolder} can use a custom layout. The
     * custom {@link SelectableViewHolder} is being placed in the {@link SelectableAdapter}.
     *
     */
    protected abstract T createHolder(final View view, final PowerMultiSelector selector);
}
