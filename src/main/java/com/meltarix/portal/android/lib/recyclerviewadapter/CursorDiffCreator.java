/*
 * Builds a CursorDiffCallback that compares a given old and new cursor.
 */
package com.meltarix.portal.android.lib.recyclerviewadapter;

import android.database.Cursor;

public abstract class CursorDiffCreator {

    public abstract CursorDiffCallback createCallback(Cursor oldCursor, Cursor newCursor);

}
