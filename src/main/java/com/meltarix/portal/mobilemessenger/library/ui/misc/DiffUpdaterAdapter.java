package com.meltarix.portal.mobilemessenger.library.ui.misc;

import java.util.List;

/**
 * Adapter side used by DiffUpdater, which reads the current items and then replaces them before
 * dispatching a diff.
 */
public interface DiffUpdaterAdapter<T> {

    void setItems(List<T> items);

    List<T> getCurrentItems();
}
