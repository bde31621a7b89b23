package com.meltarix.portal.android.lib.recyclerviewadapter;

import java.util.LinkedList;
import java.util.List;

/**
 * class to combine changes to a list.
 * 
 * positions of inserted, updated or deleted elements are collected here and combined into ranges.
 */
class ComparisonResult {
	
	/**
	 * list where the inserted ranges will be stored.
	 */
	List<IntegerRange> inserted = new LinkedList<IntegerRange>();
	/**
	 * list where the updated ranges will be stored.
	 */
	List<IntegerRange> updated = new LinkedList<IntegerRange>();
	/**
	 * list where the deleted ranges will be stored.
	 */
	List<IntegerRange> deleted = new LinkedList<IntegerRange>();
	
	/**
	 * adds a new position to the existing ranges of a list.
	 * 
	 * if the last range ends right before the position then it will be extended by one. else a new range will be added to the list.
	 * 
	 * @param list
	 *            the list to which this range should appended.
	 * @param position
	 *            the position which this should add.
	 */
	private void add(List<IntegerRange> list, int position) {
		// Consecutive positions merge into one range; for example, adding 3, 4 and 5 gives [3,5],
		// and a later 7 starts [7,7].
		int lastItemIndex = list.size() - 1;
		// Merging happens only when positions arrive in ascending order with no gap; duplicates or
		// an out-of-order position start a new range.
		if (lastItemIndex > -1 && list.get(lastItemIndex).getUpper() == position - 1) {
			RangeCompat<Integer> last = list.get(lastItemIndex);
			list.set(lastItemIndex, IntegerRange.create(last.getLower(), position));
		} else {
			list.add(IntegerRange.create(position, position));
		}
	}
	
	/**
	 * appends a range to the list given by the user.
	 * 
	 * @param list
	 *            the list to which {@code range} should appended.
	 * @param range
	 *            the range to append to the list.
	 */
	private void add(List<IntegerRange> list, IntegerRange range) {
		// Ranges added this way are appended as they are and are never merged with the previous
		// range.
		list.add(range);
	}
	
	/**
	 * adds a new position to the existing ranges of the insertion list.
	 * 
	 * if the last range ends right before the position then it will be extended by one. else a new range will be added to the list.
	 * 
	 * @param position
	 *            the position which this should add.
	 */
	public void addInserted(int position) {
		add(inserted, position);
	}
	
	/**
	 * adds a new range to the existing ranges of the insertion list.
	 * 
	 * @param range
	 *            the range which this should add to the inserted list.
	 */
	public void addInserted(IntegerRange range) {
		add(inserted, range);
	}
	
	/**
	 * adds a new position to the existing ranges of the update list.
	 * 
	 * if the last range ends right before the position then it will be extended by one. else a new range will be added to the list.
	 * 
	 * @param position
	 *            the position which this should add.
	 */
	public void addUpdated(int position) {
		add(updated, position);
	}
	
	/**
	 * adds a new range to the existing ranges of the update list.
	 * 
	 * @param range
	 *            the range which this should add to the update list.
	 */
	public void addUpdated(IntegerRange range) {
		add(updated, range);
	}
	
	/**
	 * adds a new position to the existing ranges of the deletion list.
	 * 
	 * if the last range ends right before the position then it will be extended by one. else a new range will be added to the list.
	 * 
	 * @param position
	 *            the position which this should add.
	 */
	public void addDeleted(int position) {
		add(deleted, position);
	}
	
	/**
	 * adds a new range to the existing ranges of the deletion list.
	 * 
	 * @param range
	 *            the range which this should add to the deletion list.
	 */
	public void addDeleted(IntegerRange range) {
		add(deleted, range);
	}
	
	/**
	 * return the list where the updated positions where added already.
	 * 
	 * @return the list where the updated positions where added already.
	 */
	public List<IntegerRange> getUpdated() {
		// The live list is returned, so changes by the caller affect this result.
		return updated;
	}
	
	/**
	 * returns the list where the inserted positions where added already.
	 * 
	 * @return the list where the inserted positions where added already.
	 */
	public List<IntegerRange> getInserted() {
		return inserted;
	}
	
	/**
	 * returns the list where the deleted positions where added already.
	 * 
	 * @return the list where the deleted positions where added already.
	 */
	public List<IntegerRange> getDeleted() {
		return deleted;
	}
	
}
