package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.meltarix.portal.mobilemessenger.library.data.RoomMemberListItem;

import java.util.List;

/**
 * Differences between the old and the new list of group members: the same member is the same item,
 * changed details change its contents.
 */
public class RoomMemberListDiffCalculator extends DiffUtil.Callback {

    private final List<RoomMemberListItem> oldItems;
    private final List<RoomMemberListItem> newItems;

    public RoomMemberListDiffCalculator(List<RoomMemberListItem> oldItems, List<RoomMemberListItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).areTheSame(newItems.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).equals(newItems.get(newPosition));
    }
}
