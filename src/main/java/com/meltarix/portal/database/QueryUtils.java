package com.meltarix.portal.database;

import android.database.Cursor;
import android.database.MergeCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class QueryUtils {

    /**
     * Maximum number of values bound per IN clause; both range splitting and IN building cap at
     * this size.
     */
    public static final int SQLITE_QUERY_LENGTH_LIMIT = 950;

    /**
     * Splits the array into smaller ones which are readable by sqlite.
     *
     * @param inputArray array to split
     * @param <T>        the type of the array objects
     * @return an {@link List} with smaller partitions
     */
    public static <T> List<T[]> getSQLiteReadyRanges(T[] inputArray) {
        // An empty input array yields an empty list, and a null array throws on length.
        List<T[]> retList = new ArrayList<>();

        int sliceIndex = 0;
        while (sliceIndex < inputArray.length) {
            // The end index is clamped to the array length, e.g. 2000 items give slices 0-950,
            // 950-1900 and 1900-2000.
            T[] slice = Arrays.copyOfRange(inputArray,
                    sliceIndex,
                    inputArray.length <= sliceIndex + SQLITE_QUERY_LENGTH_LIMIT ?
                            inputArray.length : Math.min(sliceIndex + SQLITE_QUERY_LENGTH_LIMIT, inputArray.length));
            retList.add(slice);
            sliceIndex += SQLITE_QUERY_LENGTH_LIMIT;
        }

        return retList;
    }

    /**
     * Appends an in clause to the selection and builds the selection args
     * to an select object readable by sqlite.
     *
     * @param array               array to be transformed into IN operator
     * @param initialSelection    selection {@link String} without the IN clause {@link StringBuilder}
     * @param initialSelArgs      selection args {@link List} of initial args {@link String}
     *                            which will be append by NONE null
     * @param <T>                 the type of the array objects
     * @return an {@link QuerySelect}
     */
    public static <T> QuerySelect appendInClauseWithParams(T[] array,
                                                           StringBuilder initialSelection,
                                                           List<String> initialSelArgs) {
        // Copies the caller's builder, so the same builder can be reused for every slice without
        // piling up IN clauses.
        StringBuilder selection = new StringBuilder(initialSelection);
        // Initial args come before the IN values, matching the placeholders that precede the IN
        // clause in the selection.
        List<String> argList = initialSelArgs == null ? new ArrayList<>() : new ArrayList<>(initialSelArgs);
        // Elements past the limit are silently dropped; callers must slice first with
        // getSQLiteReadyRanges.
        int numParams = Math.min(array.length, SQLITE_QUERY_LENGTH_LIMIT);
        // An empty array produces "IN ()", which the caller has to avoid.
        selection.append(" IN (");
        for (int i = 0; i < numParams; i++) {
            if (i > 0) {
                selection.append(",");
            }
            selection.append("?");
            // Values are bound as strings through String.valueOf, so a null element becomes the
            // text "null".
            argList.add(String.valueOf(array[i]));
        }
        selection.append(")");
        return new QuerySelect(selection.toString(), argList);
    }

    /**
     * Wraps up the given query input with possibly regarded range for sqlite and a callback to perform it.
     *
     * @param array                    contains values to appended at the selection args
     * @param initialSelection         selection string
     * @param selectionArgs            selection args
     * @param onSelectionArgsReady     callback which is executed when the selection and its selection args are up to date
     * @param <T>                      the type of the array objects
     * @return {@link MergeCursor}
     */
    public static <T> Cursor selectWithInClauseAppending(T[] array,
                                                         String initialSelection,
                                                         List<String> selectionArgs,
                                                         OnSelectionArgsReadyCallback onSelectionArgsReady) {
        // One query runs per slice and the results are merged, so row order follows slice order.
        List<T[]> arrayRangeList = QueryUtils.getSQLiteReadyRanges(array);
        Cursor[] cursors = new Cursor[arrayRangeList.size()];
        int i = 0;
        // The same base args are reused for every slice; appendInClauseWithParams copies them and
        // never changes this list.
        ArrayList<String> args = selectionArgs == null ? new ArrayList<>() : new ArrayList<>(selectionArgs);
        for (T[] objectArray : arrayRangeList) {
            StringBuilder sb = new StringBuilder(initialSelection);
            QuerySelect querySelect = appendInClauseWithParams(objectArray, sb, args);
            cursors[i] = onSelectionArgsReady.onSelectionArgsReady(querySelect);
            i++;
        }
        // An empty array gives a MergeCursor over no cursors, and the callback is never called.
        return new MergeCursor(cursors);
    }

    /**
     * Returns the projection with every required column added; a null projection stays null,
     * meaning all columns.
     */
    public static String[] checkProjection(String[] projection, String[] whatHasToBeThere) {
        if (projection != null) {
            // The set removes duplicates but loses the caller's column order.
            HashSet<String> projectionSet = new HashSet<>(Arrays.asList(projection));
            List<String> hasToBeThereList = Arrays.asList(whatHasToBeThere);
            projectionSet.addAll(hasToBeThereList);
            return projectionSet.toArray(new String[projectionSet.size()]);
        }
        return null;
    }

    /**
     * Selection and args kept together; the getter returns a copy so callers cannot change the
     * stored args.
     */
    public static class QuerySelect {
        private String selection;
        private String [] selectionArgs;

        QuerySelect(String selection, List<String> selectionArgs) {
            this.selection = selection;
            this.selectionArgs = selectionArgs.toArray(new String[0]);
        }

        public String[] getSelectionArgs() {
            return selectionArgs == null ? null : selectionArgs.clone();
        }

        public String getSelection() {
            return selection;
        }
    }

    public interface OnSelectionArgsReadyCallback {
        public Cursor onSelectionArgsReady(QuerySelect querySelect);
    }
}
