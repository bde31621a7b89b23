package com.meltarix.portal.android.lib.recyclerviewadapter;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * compares two cursors based on a configuration using a Builder implementation.
 * 
 * this provides ordering through compare(Cursor, Cursor) and equality checking through areTheSame(Cursor, Cursor).
 */
public class CursorComparator implements Comparator<Cursor> {
	
	/**
	 * All columns that must have the same value in order to determine that the cursors areTheSame.
	 */
	private final List<String> mEqualityColumns = new ArrayList<String>();
	
	/**
	 * All columns that must be comparable.
	 */
	private final List<ColumnComparator> mComarableColumns = new ArrayList<ColumnComparator>();
	
	/**
	 * has this already the id comparator.
	 */
	private boolean mContainsIdComparator;
	
	/**
	 * creates a new instance of this class.
	 * 
	 * @param comarableColumns
	 *            the comparators for defining which column should be used for comparing.
	 * @param equalityColumns
	 *            the columns that should be compared for equality.
	 * @param containsIdComparator
	 *            if this already contains the id comparator or not.
	 */
	protected CursorComparator(List<ColumnComparator> comarableColumns, List<String> equalityColumns, boolean containsIdComparator) {
		// The lists are copied, so later changes to the builder do not affect this comparator.
		mEqualityColumns.addAll(equalityColumns);
		mComarableColumns.addAll(comarableColumns);
		mContainsIdComparator = containsIdComparator;
	}
	
	/**
	 * checks if both cursors are the same. this compares the equality columns, or all columns if none were defined.
	 * 
	 * @param newCursor
	 *            the newcursor to check for.
	 * @param oldCursor
	 *            the oldcursor to check for.
	 * @return {@code true} if both are the same, else {@code false}.
	 */
	public boolean areTheSame(Cursor newCursor, Cursor oldCursor) {
		// Without equality columns a row counts as the same only if every column matches.
		if (mEqualityColumns.isEmpty()) {
			return allColumnsAreTheSame(newCursor, oldCursor);
		} else {
			return equalityColumnsAreTheSame(newCursor, oldCursor);
		}
	}
	
	/**
	 * compares the values of each defined equalityColumn.
	 * 
	 * 
	 * @param newCursor
	 *            the newcursor to check for.
	 * @param oldCursor
	 *            the oldcursor to check for.
	 * @return {@code true} if both are the same, else {@code false}.
	 */
	private boolean equalityColumnsAreTheSame(Cursor newCursor, Cursor oldCursor) {
		boolean same = true;
		for (String field : mEqualityColumns) {
			// The index is looked up on newCursor only, so both cursors must share the column
			// layout.
			int column = newCursor.getColumnIndex(field);
			if (!valuesEquals(newCursor, oldCursor, column)) {
				same = false;
				break;
			}
		}
		return same;
	}
	
	/**
	 * compares the names and values of each column.
	 * 
	 * 
	 * @param newCursor
	 *            the newcursor to check for.
	 * @param oldCursor
	 *            the oldcursor to check for.
	 * @return {@code true} if both have the same values and columnnames, else {@code false}.
	 */
	private boolean allColumnsAreTheSame(Cursor newCursor, Cursor oldCursor) {
		boolean same = true;
		// Only oldCursor's column count is iterated; call validateComparable first so newCursor
		// has at least that many columns.
		for (int i = 0; i < oldCursor.getColumnCount(); i++) {
			if (!TextUtils.equals(oldCursor.getColumnName(i), newCursor.getColumnName(i))) {
				same = false;
				break;
			}
			if (!valuesEquals(oldCursor, newCursor, i)) {
				same = false;
				break;
			}
		}
		return same;
	}
	
	/**
	 * validates that both cursors are comparbale and that its column names are the same.
	 * 
	 * @param oldCursor
	 *            the cursor that is the old one.
	 * @param newCursor
	 *            the cursor that is the new one.
	 * @return {@code true} if each column name is the same else {@code false}.
	 */
	public boolean validateComparable(Cursor oldCursor, Cursor newCursor) {
		if (oldCursor.getColumnCount() == newCursor.getColumnCount()) {
			for (int i = 0; i < oldCursor.getColumnCount(); i++) {
				if (!TextUtils.equals(oldCursor.getColumnName(i), newCursor.getColumnName(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if values in both cursor for a selected column equals.
	 * 
	 * @param cursor1
	 *            first cursor containing the row.
	 * @param cursor2
	 *            second cursor containing the row.
	 * @param columnIndex
	 *            the index of the column.
	 * @return True if values of a column is the same.
	 */
	private boolean valuesEquals(Cursor cursor1, Cursor cursor2, int columnIndex) {
		boolean same = true;
		// A difference in type alone makes the values unequal; for example, an integer 1 is not
		// equal to a string "1".
		if (cursor1.getType(columnIndex) == cursor2.getType(columnIndex)) {
			switch (cursor1.getType(columnIndex)) {
			case Cursor.FIELD_TYPE_NULL:
				// Two nulls count as equal here.
				same = true;
				break;
			case Cursor.FIELD_TYPE_FLOAT:
				same = cursor1.getDouble(columnIndex) == cursor2.getDouble(columnIndex);
				break;
			case Cursor.FIELD_TYPE_INTEGER:
				// getLong reads the full 64-bit value.
				same = cursor1.getLong(columnIndex) == cursor2.getLong(columnIndex);
				break;
			case Cursor.FIELD_TYPE_STRING:
				same = TextUtils.equals(cursor1.getString(columnIndex), cursor2.getString(columnIndex));
				break;
			case Cursor.FIELD_TYPE_BLOB:
				same = Arrays.equals(cursor1.getBlob(columnIndex), cursor2.getBlob(columnIndex));
				break;
			default:
				same = false;
				break;
			}
		} else {
			same = false;
		}
		return same;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compare(Cursor lhs, Cursor rhs) {
		for (ColumnComparator cmp : mComarableColumns) {
			int result = cmp.compare(lhs, rhs);
			if (result != 0) {
				return result;
			}
		}
		// When no _id ordering was configured, _id breaks ties so that distinct rows never compare
		// equal.
		if (!mContainsIdComparator) {
			// The cursors must contain an _id column in this case.
			int idrow = lhs.getColumnIndex(Builder.ID_COLUMN);
			long leftId = lhs.getLong(idrow);
			long rightId = rhs.getLong(idrow);
			if (leftId < rightId) {
				return -1;
			} else if (leftId == rightId) {
				return 0;
			}
			return 1;
		}
		// Reached only when _id is among the order columns and every order column tied.
		return 0;
	}
	
	/**
	 * create {@link CursorComparator} through this class.
	 */
	public static class Builder {
		
		/**
		 * the name of the id column. is used if there is no other column for generalizing order.
		 */
		private static final String ID_COLUMN = "_id";
		
		/**
		 * All columns that must have the same value in order to determine that the cursors areTheSame.
		 */
		private final List<String> mEqualityColumns = new ArrayList<String>();
		
		/**
		 * All columns that must be comparable.
		 */
		private final List<ColumnComparator> mComarableColumns = new ArrayList<ColumnComparator>();
		
		/**
		 * indicates that this does contain a id comparator.
		 */
		private boolean mContainsIdComparator = false;
		
		/**
		 * adds a comparator to the builder, that compares a colum during the compare method. this comparator will be added lastly to the
		 * comparisonQueue.
		 * 
		 * you can add multiple comparators by calling this method multiple times.
		 * 
		 * @param columnName
		 *            the name of the column we use for comparison.
		 * @param order
		 *            the order wich will be used for comparing
		 * @return the builder with the changed configuration itself.
		 */
		public Builder orderBy(String columnName, int order) {
			mComarableColumns.add(ColumnComparator.create(columnName, order));
			// This flag stays true once any _id ordering is added, which suppresses the implicit
			// _id tie-break.
			mContainsIdComparator = mContainsIdComparator || ID_COLUMN.equals(columnName);
			return this;
		}
		
		/**
		 * adds a comparator to the builder, that compares a colum during the compare method. this comparator will be added lastly to the
		 * comparisonQueue.
		 * 
		 * you can add multiple comparators by calling this method multiple times. this will add the comparator with the order of {@code ASC}.
		 * 
		 * @param columnName
		 *            the name of the column we use for comparison.
		 * @return the builder with the changed configuration itself.
		 */
		public Builder orderBy(String columnName) {
			return orderBy(columnName, ColumnComparator.ASC);
		}
		
		/**
		 * is used for indicating which columns should be used for the areTheSame method of the cursors.
		 * 
		 * you can add multiple columns by calling this method multiple times.
		 * 
		 * 
		 * @param columnName
		 *            the columnname to compare for equality.
		 * @return the builder with the changed configuration itself.
		 */
		public Builder equalWhen(String columnName) {
			mEqualityColumns.add(columnName);
			return this;
		}
		
		/**
		 * creates a new instance of the cursor comparator using all made settings.
		 * 
		 * @return a new instance of the cursor comparator using all made settings.
		 */
		public CursorComparator build() {
			return new CursorComparator(mComarableColumns, mEqualityColumns, mContainsIdComparator);
		}
		
	}
	
}
