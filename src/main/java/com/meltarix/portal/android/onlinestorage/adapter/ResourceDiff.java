/*
 * Tells DiffUtil how an old and a new list of Resource items relate: two entries are the same item
 * when their resource ids match, and unchanged when the fields the list shows agree. Both lists
 * are held as given and read by position.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

import java.util.List;
import java.util.Objects;

class ResourceDiff extends DiffUtil.Callback {

    private final List<Resource> oldList;
    private final List<Resource> newList;

    public ResourceDiff(List<Resource> oldList, List<Resource> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Resource resource = newList.get(newItemPosition);
        Resource oldResource = oldList.get(oldItemPosition);
        // Identity rests only on the resource id, so a renamed item keeping its id counts as the
        // same row and is updated rather than removed and reinserted.
        return oldResource.getResourceId().equals(resource.getResourceId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Resource resource = newList.get(newItemPosition);
        Resource oldResource = oldList.get(oldItemPosition);
        // Every shown field is compared with Objects.equals, which also treats two nulls as equal.
        if (Objects.equals(resource.getName(), oldResource.getName())
                && Objects.equals(resource.getSystemFolder(), oldResource.getSystemFolder())
                && Objects.equals(resource.getThumbnailUri(), oldResource.getThumbnailUri())
                && Objects.equals(resource.getETag(), oldResource.getETag())
                && Objects.equals(resource.isKeepOffline(), oldResource.isKeepOffline())
                && Objects.equals(resource.isFile(), oldResource.isFile())
                && Objects.equals(resource.isContainer(), oldResource.isContainer())
                && Objects.equals(resource.isShared(), oldResource.isShared())
                && Objects.equals(resource.hasSharePin(), oldResource.hasSharePin())
                && Objects.equals(resource.getShareExpirationDateMillis(),
                oldResource.getShareExpirationDateMillis())
                && Objects.equals(resource.getModificationMillis(), oldResource.getModificationMillis())) {

            // Folders skip creation time and size: a folder whose size alone changed counts as
            // unchanged and is not rebound, while the same change on a file returns false.
            if (resource.isContainer()) { //No need to compare size and creation for folders
                return true;
            }

            return Objects.equals(resource.getCreationMillis(), oldResource.getCreationMillis())
                    && Objects.equals(resource.getSize(), oldResource.getSize());
        }

        return false;
    }
}
