package com.meltarix.portal.android.lib.recyclerviewadapter;

import android.database.Cursor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

/**
 * Compares the rows of two cursors by the value of one column.
 * 
 * by default this compares in ascending order.
 */
public class ColumnComparator implements Comparator<Cursor> {
	
	/**
	 * Source-only annotation that marks int parameters expected to be ASC or DESC.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Order {}
	/**
	 * Multiplying a comparison result by ASC keeps its sign, and DESC flips it.
	 */
	public static final int ASC = 1;
	public static final int DESC = -1;
	
	/**
	 * the name of the column we use for comparison.
	 */
	private final String mColumnName;
	
	/**
	 * the order in which this cares about greater, equals, less.
	 */
	private final @Order int mOrder;
	
	/**
	 * creates a new instance of this class.
	 * 
	 * @param columnName
	 *            the name of the column we use for comparison.
	 * @param order
	 *            the order in which this cares about greater, equals, less.
	 */
	protected ColumnComparator(String columnName, @Order int order) {
		mColumnName = columnName;
		mOrder = order;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compare(Cursor lhs, Cursor rhs) {
		// The index is looked up on lhs only, so both cursors must have the same column layout.
		int columnIndex = lhs.getColumnIndex(mColumnName);
		// For example, a result of -1 under DESC becomes 1, which reverses the order.
		return mOrder * compareField(lhs, rhs, columnIndex);
	}
	
	/**
	 * compare a field by using its cursorfield type and its value.
	 * 
	 * @param lhs
	 *            the lhs that wants to know if the rhs is smaller ore greater than the lhs.
	 * @param rhs
	 *            the rhs cursor about which the lhs want to know if it greater or smaller than it self.
	 * @param columnIndex
	 *            the index of the column we want to use.
	 * @return a negative value, zero or a positive value if {@code lhs} is less than, same as or greater than {@code rhs}.
	 */
	private int compareField(Cursor lhs, Cursor rhs, int columnIndex) {
		int res;
		final int lhsType = lhs.getType(columnIndex);
		// A non-null lhs sorts before a null rhs, mirroring the null case below.
		if (lhsType != Cursor.FIELD_TYPE_NULL && rhs.isNull(columnIndex)) {
			return -1;
		}
		// The type is read from lhs alone, so a rhs holding a different type is read with lhs's
		// getter.
		switch (lhsType) {
		case Cursor.FIELD_TYPE_NULL:
			// A null in lhs sorts after a non-null rhs and equals a null rhs.
			res = rhs.isNull(columnIndex) ? 0 : 1;
			break;
		case Cursor.FIELD_TYPE_FLOAT:
			res = compareFloatColumn(lhs, rhs, columnIndex);
			break;
		case Cursor.FIELD_TYPE_INTEGER:
			res = compareIntegerColumn(lhs, rhs, columnIndex);
			break;
		case Cursor.FIELD_TYPE_STRING:
			res = compareStringColumn(lhs, rhs, columnIndex);
			break;
		case Cursor.FIELD_TYPE_BLOB:
			// Blob columns cannot be ordered, so sorting on one throws.
			throw new UnsupportedOperationException("Don't know how to compare blobs");
		default:
			res = 0;
			break;
		}
		return res;
	}
	
	/**
	 * compare two columns by using the float type.
	 * 
	 * @param lhs
	 *            the lhs that wants to know if the rhs is smaller ore greater than the lhs.
	 * @param rhs
	 *            the rhs cursor about which the lhs want to know if it greater or smaller than it self.
	 * @param columnIndex
	 *            the index of the column we want to use.
	 * @return if {@code lhs} is greater than {@code rhs}, less than or same. This return 1, -1 or 0.
	 */
	private int compareFloatColumn(Cursor lhs, Cursor rhs, int columnIndex) {
		double lhsField = lhs.getDouble(columnIndex);
		double rhsField = rhs.getDouble(columnIndex);
		return Double.compare(lhsField, rhsField);
	}
	
	/**
	 * compare two columns by using the integer type.
	 * 
	 * @param lhs
	 *            the lhs that wants to know if the rhs is smaller ore greater than the lhs.
	 * @param rhs
	 *            the rhs cursor about which the lhs want to know if it greater or smaller than it self.
	 * @param columnIndex
	 *            the index of the column we want to use.
	 * @return if {@code lhs} is greater than {@code rhs}, less than or same. This return 1, -1 or 0.
	 */
	private int compareIntegerColumn(Cursor lhs, Cursor rhs, int columnIndex) {
		// Values are read with getLong, so values beyond int range are compared in full.
		long lhsField = lhs.getLong(columnIndex);
		long rhsField = rhs.getLong(columnIndex);
		// Explicit comparisons are used instead of subtraction, which could overflow for values of
		// opposite sign.
		if (lhsField < rhsField) {
			return -1;
		} else if (lhsField == rhsField) {
			return 0;
		}
		return 1;
	}
	
	/**
	 * compare two columns by using the string type. {@code null} values are sorted after all other values.
	 * 
	 * @param lhs
	 *            the lhs that wants to know if the rhs is smaller ore greater than the lhs.
	 * @param rhs
	 *            the rhs cursor about which the lhs want to know if it greater or smaller than it self.
	 * @param columnIndex
	 *            the index of the column we want to use.
	 * @return a negative value, zero or a positive value if {@code lhs} is less than, same as or greater than {@code rhs}.
	 */
	private int compareStringColumn(Cursor lhs, Cursor rhs, int columnIndex) {
		String lhsField = lhs.getString(columnIndex);
		String rhsField = rhs.getString(columnIndex);
		if (lhsField == null) {
			// A null string sorts after every non-null string; two nulls are equal.
			return rhsField == null ? 0 : 1;
		}
		return rhsField == null ? -1 : lhsField.compareTo(rhsField);
	}
	
	/**
	 * creates a new instance of this class.
	 * 
	 * @param columnName
	 *            the name of the column we use for comparison.
	 * @param order
	 *            the order in which this cares about greater, equals, less.
	 * @return a new instance of this class.
	 */
	public static ColumnComparator create(String columnName, @Order int order) {
		return new ColumnComparator(columnName, order);
	}
	
	/**
	 * creates a new instance of this class.
	 * 
	 * @param columnName
	 *            the name of the column we use for comparison.
	 * @return a new instance of this class.
	 */
	public static ColumnComparator create(String columnName) {
		return new ColumnComparator(columnName, ASC);
	}
	
}
