/*
 * Lists the members of a group chat in a RecyclerView and routes row actions to
 * RoomSettingsCallbacks. The member at index 0 is treated as the room owner, both for the owner
 * label on that row and for deciding whether the current user may kick others. Each bind sets the
 * name, loads the avatar, shows or hides the kick and add-contact buttons, dims inactive members
 * and makes the row open the profile. setItems replaces the list and lets DiffUtil send the row
 * changes.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.RoomMemberListItem;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomSettingsCallbacks;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import java.util.ArrayList;
import java.util.List;

public class RoomMembersAdapter extends RecyclerView.Adapter<RoomMembersAdapter.ViewHolder> {

    /**
     * Localised labels loaded once in the constructor: me replaces the current user's name and
     * owner is added after the owner's name.
     */
    private final String me;
    private final String owner;

    private final RoomSettingsCallbacks roomSettingsCallbacks;

    private final LayoutInflater layoutInflater;
    private final ProfilePictureLoader profilePictureLoader;

    /**
     * Compared by equals against each member's JID to pick out the current user's row, so it must
     * not be null.
     */
    private final String userId;
    private final List<RoomMemberListItem> roomMembers;

    /**
     * @param context                The context used.
     * @param layoutInflater         The layout inflater to use for creating the row views.
     * @param profilePictureLoader   Utility to load profile images.
     * @param userId                 The JID (AccountId) of the currently logged in user.
     * @param roomSettingsCallbacks  Allows kicking room members and adding manually added new room members to the address book
     */
    public RoomMembersAdapter(Context context, LayoutInflater layoutInflater, ProfilePictureLoader profilePictureLoader, String userId,
                              RoomSettingsCallbacks roomSettingsCallbacks) {
        this.layoutInflater = layoutInflater;
        this.profilePictureLoader = profilePictureLoader;
        this.userId = userId;
        this.roomSettingsCallbacks = roomSettingsCallbacks;
        this.roomMembers = new ArrayList<>();
        owner = context.getString(R.string.msg_roomsettings_owner);
        me = context.getString(R.string.msg_roomsettings_me);
    }

    /**
     * Replaces the list without notifying; setItems is the path that also tells the RecyclerView
     * what changed.
     */
    void setRoomMembers(List<RoomMemberListItem> members) {
        roomMembers.clear();
        roomMembers.addAll(members);
    }

    private boolean amIRoomOwner() {
        // True only when the first member's JID equals userId; an empty list gives false, so no
        // kick buttons are shown.
        return !roomMembers.isEmpty() && userId.equals(roomMembers.get(0).getJid());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.row_room_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        LogUtils.d("Room", String.valueOf(position));
        RoomMemberListItem roomMemberListItem = roomMembers.get(position);

        String jid = roomMemberListItem.getJid();

        // Position 0 marks the owner row, which drives both the owner label and hiding that row's
        // kick button.
        renderMemberName(viewHolder, jid, position == 0, roomMemberListItem.getMemberName());
        loadMemberImage(viewHolder, jid, roomMemberListItem.getMemberName());
        renderMemberKickButton(viewHolder, position == 0, roomMemberListItem.getMemberName(), jid);
        renderAddUnknownContactButton(viewHolder, jid, roomMemberListItem.getKnown());
        renderMemberActiveState(viewHolder, jid, roomMemberListItem.isInActive());
        addOpenProfileAction(viewHolder, jid);
    }

    private void addOpenProfileAction(ViewHolder viewHolder, String jid) {
        viewHolder.itemView.setOnClickListener(view -> roomSettingsCallbacks.clickedOnAvatar(jid));
    }

    private void renderMemberName(ViewHolder viewHolder, String jid, boolean isRoomOwner, String memberName) {
        // The current user's row shows the me label in place of their name, and still gets the
        // owner label at position 0; a member named Sam at position 0 reads Sam, a space, then the
        // owner label.
        if (jid.equals(userId)) {
            memberName = me;
        }
        viewHolder.memberName.setText(isRoomOwner ? (memberName + " " + owner) : memberName);
    }

    private void loadMemberImage(ViewHolder viewHolder, String jid, String memberName) {
        profilePictureLoader.loadUserPicture(jid, memberName, viewHolder.memberImage, R.dimen.two_line_item_avatar_size,
                (requestCreator) -> requestCreator.placeholder(R.drawable.ic_single_chat));
    }

    private void renderMemberKickButton(ViewHolder viewHolder, boolean isRoomOwner, String memberName, String jid) {
        // Visible only when the current user owns the room and this row is not the owner's; the
        // listener is set either way, but a GONE button cannot be tapped.
        boolean shouldShowRoomMemberKickButton = amIRoomOwner() && !isRoomOwner;

        viewHolder.kickMemberButton.setVisibility(shouldShowRoomMemberKickButton ? View.VISIBLE : View.GONE);
        viewHolder.kickMemberButton.setOnClickListener((view) -> roomSettingsCallbacks.kickRoomMember(jid, memberName));
    }

    private void renderAddUnknownContactButton(ViewHolder viewHolder, String jid, boolean isKnown) {
        // Shown for any member other than the current user whose getKnown() is false.
        boolean shouldShowAddContactButton = !userId.equals(jid) && !isKnown;

        viewHolder.addUnknownMemberButton.setVisibility(shouldShowAddContactButton ? View.VISIBLE : View.GONE);
        viewHolder.addUnknownMemberButton.setOnClickListener((view) -> roomSettingsCallbacks.addUnknownContact(jid));
    }

    private void renderMemberActiveState(ViewHolder viewHolder, String jid, boolean isMemberInactive) {
        // The current user's row is never dimmed, even if marked inactive; other inactive members
        // are drawn at 40% opacity.
        if (jid.equals(userId)) {
            viewHolder.memberImage.setAlpha(1.0f);
            viewHolder.memberName.setAlpha(1.0f);
        } else {
            viewHolder.memberImage.setAlpha(isMemberInactive ? .4f : 1.0f);
            viewHolder.memberName.setAlpha(isMemberInactive ? .4f : 1.0f);
        }
    }

    @Override
    public int getItemCount() {
        return roomMembers.size();
    }

    public void setItems(List<RoomMemberListItem> items) {
        // The diff must be computed before setRoomMembers, because the calculator is handed the
        // roomMembers list itself, which setRoomMembers clears and refills; dispatching afterwards
        // means any rebinding reads the new items.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RoomMemberListDiffCalculator(roomMembers, items));
        setRoomMembers(items);
        result.dispatchUpdatesTo(this);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView memberImage;
        TextView memberName;
        ImageButton kickMemberButton;
        ImageButton addUnknownMemberButton;

        ViewHolder(View itemView) {
            super(itemView);
            memberImage = itemView.findViewById(R.id.room_member_image);
            memberName = itemView.findViewById(R.id.room_member_name);
            kickMemberButton = itemView.findViewById(R.id.room_member_kick);
            addUnknownMemberButton = itemView.findViewById(R.id.room_member_unknown_add);
        }
    }
}
