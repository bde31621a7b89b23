/*
 * Shows mail search results in a RecyclerView of compact mail rows, all of one view type.
 * updateMails computes a DiffUtil diff between the current and the new list on a computation
 * thread. accept then receives the result on the main thread, replaces the list and dispatches the
 * changes; a newer call cancels any diff still pending. Binding re-reads selection state from the
 * selector and uses up one-shot contact badge animation flags that animateContactBadge queues by
 * adapter position. Owners call dispose to cancel outstanding diff work.
 */
package com.meltarix.portal.ui.search;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.ui.MailListItemActions;
import com.meltarix.portal.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.ui.maillist.data.MailListItem;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface;
import com.meltarix.portal.ui.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.ui.maillist.view.adapter.MailListItemDiffUtilCallBack;
import com.meltarix.portal.ui.maillist.view.adapter.MailListMailViewHolder;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter to show mail search results
 */
public class SearchMailListAdapter extends RecyclerView.Adapter<MailListMailViewHolder>
        implements Consumer<SearchMailListAdapter.AdapterUpdate> {

    /**
     * This is the single view type; getItemViewType returns it for every position.
     */
    private static final int VIEW_ITEM_MAIL = 0;
    private final LayoutInflater inflater;
    private final Typeface regularTypeface;
    private final Typeface lightTypeface;
    private final MailListItemActions mailListItemActions;
    protected final Picasso picasso;
    private final MailTimeFormatter mailTimeFormatter;
    private final ContactBadgeHelper contactBadgeHelper;
    /**
     * Only accept replaces the contents, on the main thread; updateMails passes this list as the
     * old side of each diff.
     */
    private List<MailListItem> mailList = new ArrayList<>();
    /**
     * The same folder metadata goes to every bind, and nothing in this class reassigns it after
     * the constructor sets it.
     */
    private MailListAdapterFolderUpdate currentFolderMetaInfo;
    /**
     * Maps an adapter position to the animate-sync flag. An entry means the row at that position
     * animates its contact badge on its next bind, after which the entry is removed.
     */
    private SparseBooleanArray pendingContactBadgeAnimations;
    private MailSelectorInterface mailSelectorInterface;
    /**
     * Holds the subscription of the latest diff computation; it is null before the first update
     * and after dispose.
     */
    private Disposable disposable;

    SearchMailListAdapter(Context context,
                          MailListItemActions mailListItemActions,
                          MailSelectorInterface mailSelectorInterface,
                          ContactBadgeHelper contactBadgeHelper) {
        this.mailListItemActions = mailListItemActions;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        this.lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        this.picasso = Picasso.get();
        this.contactBadgeHelper = contactBadgeHelper;
        this.mailSelectorInterface = mailSelectorInterface;

        this.mailTimeFormatter = new MailTimeFormatter();
        this.pendingContactBadgeAnimations = new SparseBooleanArray();
        this.currentFolderMetaInfo = new MailListAdapterFolderUpdate(0L, 7, 0);

    }

    @Override
    public MailListMailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MailListMailViewHolder.Builder()
                .itemView(getMailItemLayout(parent))
                .mailTimeFormatter(mailTimeFormatter)
                .regularTypeface(regularTypeface)
                .lightTypeface(lightTypeface)
                .picasso(picasso)
                .mailListItemActions(mailListItemActions)
                .contactBadgeHelper(contactBadgeHelper)
                .build();
    }

    private View getMailItemLayout(ViewGroup parent) {

        return inflater.inflate(R.layout.mail_list_item_compact, parent, false);
    }

    @Override
    public void onBindViewHolder(MailListMailViewHolder holder, int position) {
        // The position indexes mailList directly, so it must agree with the list the last
        // dispatched diff described.
        MailListItem mailListItem = mailList.get(position);
        if (mailListItem instanceof MailListMailItem) {
            MailListMailItem mailItem = (MailListMailItem) mailListItem;
            // Selection is read from the selector on every bind and written into the item, so a
            // selection change elsewhere appears once the row is rebound.
            boolean isSelected = mailSelectorInterface.isSelected(mailItem.getId());
            mailItem.setSelected(isSelected);
            holder.bind(mailItem, currentFolderMetaInfo, createAnimationDetailsForPosition(position));

            Timber.d("Folder for mail %d: %s", mailItem.getId(), mailItem.getMailFolderName());
        }
    }

    @Override
    public int getItemCount() {
        return mailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM_MAIL;
    }

    @Override
    public void onViewRecycled(MailListMailViewHolder holder) {
        // Lets the holder release what it acquired during bind before the view is reused for
        // another item.
        holder.disposeResources();
    }

    void updateMails(final List<MailListItem> newListMails) {
        Timber.d("Now Updating adapter %s", System.currentTimeMillis());

        // Disposing the earlier subscription drops a diff that has not finished, so only the
        // newest list reaches accept.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // subscribeOn runs the callable and the DiffUtil map on the computation scheduler, with
        // move detection off. observeOn hands the resulting AdapterUpdate to accept on the main
        // thread, and errors go to LogErrorAction instead of crashing.
        disposable = Observable.fromCallable(() -> newListMails)
                .map(list -> new AdapterUpdate(
                        DiffUtil.calculateDiff(new MailListItemDiffUtilCallBack(mailList, list), false),
                        list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(this, new RxCommandExecutor.LogErrorAction(this));


    }

    @Override
    public void accept(AdapterUpdate adapterUpdate) {

        // Queued badge animations are keyed by position, which the new list may shift, so they are
        // dropped. For example, animateContactBadge(3, false) followed by an update before row 3
        // binds gives no animation.
        pendingContactBadgeAnimations.clear();
        // The list is swapped before dispatchUpdatesTo, so rebinds triggered by the change
        // notifications read the new items.
        mailList.clear();
        mailList.addAll(adapterUpdate.newListItems);

        adapterUpdate.diffResult.dispatchUpdatesTo(this);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * This returns the adapter's own list rather than a copy, so changes made by the caller alter
     * what the adapter shows.
     */
    public List<MailListItem> getMailList() {
        return mailList;
    }

    public void animateContactBadge(int position, boolean firstItem) {
        // The inverse of firstItem is stored as the sync flag; for example, animateContactBadge(2,
        // true) stores false, so row 2 is later animated with animateSync false.
        pendingContactBadgeAnimations.put(position, !firstItem);

    }

    /**
     * Trace: if position 2 holds false, indexOfKey is 0 or more, so needsContactBadgeAnimation is
     * true and animateSync is false. The entry is then deleted, so the next bind of row 2 gets
     * false for both.
     */
    private ContactBadgeAnimationDetails createAnimationDetailsForPosition(int position) {
        final int indexOfKey = pendingContactBadgeAnimations.indexOfKey(position);
        final boolean needsContactBadgeAnimation = indexOfKey >= 0;
        boolean animateSync = false;

        if (needsContactBadgeAnimation) {
            animateSync = pendingContactBadgeAnimations.get(position);
            pendingContactBadgeAnimations.delete(position);
        }
        return new ContactBadgeAnimationDetails(needsContactBadgeAnimation, animateSync);
    }


    /**
     * Carries a diff together with the exact list it was computed against, so accept installs the
     * list the dispatched changes describe.
     */
    static class AdapterUpdate {

        private final DiffUtil.DiffResult diffResult;
        private final List<MailListItem> newListItems;

        AdapterUpdate(DiffUtil.DiffResult diffResult, List<MailListItem> newListItems) {
            this.diffResult = diffResult;
            this.newListItems = newListItems;
        }

    }

}
