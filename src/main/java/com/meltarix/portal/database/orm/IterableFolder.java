/*
 * Maps cursors over the folder table to MailFolder objects, either lazily row by row through the
 * iterable wrapper or all at once into a list.
 */
package com.meltarix.portal.database.orm;

import android.database.Cursor;

import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.lib.cursorutil.IterableCursorWrapper;
import com.meltarix.portal.android.lib.util.Io;

import java.util.Collections;
import java.util.List;

public class IterableFolder extends IterableCursorWrapper<MailFolder> {

    public IterableFolder(Cursor cursor) {
        super(cursor);
    }

    @Override
    public MailFolder peek() {
        // Converts whichever row the cursor is on now, so the wrapper's position decides which
        // folder comes back.
        return MailFolderConverter.parseToSingleRoomRow(this);
    }

    /**
     * Parses all remaining rows and closes the cursor in finally, even if parsing throws; a null
     * cursor yields an empty list.
     */
    public static List<MailFolder> convertCursorToList(Cursor cursor) {
        if (cursor != null) {
            try {
                return MailFolderConverter.parseToList(cursor);
            } finally {
                Io.closeQuietly(cursor);
            }
        }
        return Collections.emptyList();
    }
}
