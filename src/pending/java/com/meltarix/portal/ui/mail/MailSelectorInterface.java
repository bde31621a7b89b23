/*
 * Contract for tracking message selection by long id, including bulk selection, a count, the
 * selected ids, deletion and an unread check.
 */
package com.meltarix.portal.ui.mail;

public interface MailSelectorInterface {
    public boolean isSelected(long messageId);

    public boolean setSelected(long messageId, boolean selected);

    public boolean allSelected();

    void setAllSelected(boolean selected);

    public int getSelectedCount();

    public long[] getSelectedIds();

    void deleteSelected();
    boolean selectionUnread();
    boolean noneSelected();
}
