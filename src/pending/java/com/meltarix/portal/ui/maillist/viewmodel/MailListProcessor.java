/*
 * Turns mail-list load requests into adapter updates and keeps the list's selection state in sync
 * with them. loadMails pushes a (folderId, filters) pair into a relay, and an Rx pipeline
 * throttles these pairs and drops those for folders that are no longer selected. On an io thread
 * it loads the folder's mails, converts them into list items, prunes the selection, refreshes
 * empty-view, one-inbox and PCL state, and emits the result on the main thread. The selection
 * methods change the cached item map and selected id set, then republish an update built from that
 * cache. Fields such as mailIdItemMap, selectedMailIds, pclMessage and virtualFolderLimit are
 * shared between the pipeline and the public methods.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import android.annotation.SuppressLint;

import androidx.core.util.Pair;

import com.jakewharton.rxrelay2.PublishRelay;
import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionDelegate;
import com.meltarix.android.pcl.ui.UriBuilderWrapper;
import com.meltarix.portal.android.database.room.RoomMailProvider;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;
import com.meltarix.portal.android.mail.types.FolderTypes;
import com.meltarix.portal.database.MailListItemTypeHelper;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate;
import com.meltarix.portal.model.MessageType;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.pcl.PclLocation;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.data.EmptyViewData;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper;
import com.meltarix.portal.ui.maillist.viewmodel.converter.MailListInboxAdItemConverterFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.multimap.HashSetValuedHashMap;
import org.apache.commons.collections4.set.UnmodifiableSet;

import timber.log.Timber;

public class MailListProcessor {

    /**
     * Input relay; each pair holds the folder id as first and the active filter set as second.
     */
    private final PublishRelay<Pair<Long, Set<MailFilter>>> processor = PublishRelay.create();

    private final FolderHelperWrapper folderHelper;

    private final ContactBadgeHelper contactBadgeHelper;

    private final FolderRepository folderRepository;

    /**
     * Output relay for adapter updates, fed by the pipeline on the main thread and directly by the
     * selection methods.
     */
    private final PublishRelay<MailListAdapterUpdate> mailListAdapterUpdateProcessor = PublishRelay.create();

    private final PublishRelay<EmptyViewData> emptyViewDataPublishRelay = PublishRelay.create();

    private final PublishRelay<Boolean> hasSelectedMailIdsProcessor = PublishRelay.create();

    private final FolderLastVisitDateUpdater folderLastVisitDateUpdater;

    private final MailPclMessageProvider mailPclMessageProvider;

    private final PCLActionDelegate pclActionDelegate;

    private final TrustedDialogRepo trustedDialogRepo;

    private final MailListActionProvider mailListActionProvider;

    private final FeatureManager featureManager;

    private final OneInboxMailListRepo oneInboxMailListRepo;

    private final MailListInboxAdItemConverterFactory converterFactory;

    private final CategoryNavigationHelper categoryNavigationHelper;

    private long accountId;

    /**
     * Counts only items whose mail type matches the EMAIL text, so ads and other types are
     * excluded.
     */
    private int numberOfRealMails;

    // this map is a cache of the current mails in the list, which is needed for selecting the mails
    private volatile Map<Long, MailListItem> mailIdItemMap = new LinkedHashMap<>();

    /**
     * Concurrent set, because the io pipeline prunes it in validateSelection while the selection
     * methods add and remove ids.
     */
    private final Set<Long> selectedMailIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Starts with folder id 0, so the first update for any other folder id counts as a folder
     * change.
     */
    private MailListAdapterFolderUpdate currentFolderMetaInfo;

    /**
     * Stays -300 until the first loadMails call; the pipeline filter only passes pairs whose
     * folder id equals this value.
     */
    private long lastSelectedFolderId = -300L;

    private PCLMessage pclMessage = null;

    private boolean containsAds = false;

    /**
     * Folder entries shown in the one-inbox view; emptied on a folder change and refilled by
     * enrichOneInbox.
     */
    private final List<MailListFolderItem> mailListFolderItems = new ArrayList<>(3);

    /**
     * Starts true, so the very first update that shows a PCL message increments its display
     * counter; each processed update sets it back to false.
     */
    private boolean shouldIncreaseCountIfPclPresent = true;

    // a virtual folder is a folder which only can be displayed for a number of mails
    private int virtualFolderLimit = 50;

    public MailListProcessor(FolderHelperWrapper folderHelper,
                             ContactBadgeHelper contactBadgeHelper,
                             FolderRepository folderRepository,
                             FolderLastVisitDateUpdater folderLastVisitDateUpdater,
                             MailPclMessageProvider mailPclMessageProvider,
                             MailListInboxAdItemConverterFactory converterFactory,
                             TrustedDialogRepo trustedDialogRepo,
                             MailListActionProvider mailListActionProvider,
                             FeatureManager featureManager,
                             OneInboxMailListRepo oneInboxMailListRepo,
                             CategoryNavigationHelper categoryNavigationHelper) {
        this.folderHelper = folderHelper;
        this.contactBadgeHelper = contactBadgeHelper;
        this.folderRepository = folderRepository;
        this.folderLastVisitDateUpdater = folderLastVisitDateUpdater;
        this.mailPclMessageProvider = mailPclMessageProvider;
        // The delegate is built from the provider's PCL provider and action executor and is used
        // only to mark a message as shown.
        this.pclActionDelegate = new PCLActionDelegate(mailPclMessageProvider.getPclProvider(),
                mailPclMessageProvider.getMailPclActionExecutor(), new UriBuilderWrapper());
        this.trustedDialogRepo = trustedDialogRepo;
        this.mailListActionProvider = mailListActionProvider;
        this.featureManager = featureManager;
        this.oneInboxMailListRepo = oneInboxMailListRepo;
        this.currentFolderMetaInfo = new MailListAdapterFolderUpdate(0L, 0, 0);
        this.converterFactory = converterFactory;
        this.categoryNavigationHelper = categoryNavigationHelper;

        // The pipeline is subscribed once here, so loadMails calls made right after construction
        // are already observed.
        initMailProcessor();
    }

    // only updates for the currently selected folder are processed
    @SuppressLint("CheckResult")
    private void initMailProcessor() {
        // BackpressureStrategy.LATEST together with throttleLatest(100 ms, emitLast true) keeps at
        // most one pending pair, so a burst of loads is cut down to the newest pair per window and
        // the last one is still delivered.
        processor
                .toFlowable(BackpressureStrategy.LATEST)
                .throttleLatest(100, TimeUnit.MILLISECONDS, true)
                .observeOn(Schedulers.io())
                .filter(pair -> pair.first == lastSelectedFolderId)
                .doOnNext(pair -> {
                    Timber.d("New Update is incoming for folderId %s", pair.first);
                    // The check runs before the callable replaces currentFolderMetaInfo, so it
                    // compares against the previously shown folder.
                    if (folderChanged(pair.first)) {
                        Timber.d("folder changed, clear mailIdItemMap and manage empty state.");
                        // A fresh map means no old item matches in getMailListAdapterUpdate, so
                        // selection flags are not copied from the previous folder's mails.
                        mailIdItemMap = new LinkedHashMap<>();
                    }
                })
                .flatMap(pair -> Flowable.fromCallable(() -> new ProcessorInitializingCallable(generateMailListFolderUpdate(pair.first), pair.second).call())
                        .doOnError(throwable -> Timber.e(throwable, "Something went wrong while processing new update"))
                        .onErrorResumeNext(Flowable.<MailListAdapterUpdate>empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mailListAdapterUpdateProcessor::accept, throwable -> Timber.e(throwable, "Something went wrong while processing new update"));
    }

    /**
     * Compares the given id against the folder of the last built update, not against
     * lastSelectedFolderId.
     */
    private boolean folderChanged(Long folderId) {
        return currentFolderMetaInfo.getFolderId() != folderId;
    }

    Flowable<MailListAdapterUpdate> getMailListUpdateFlowable() {
        return mailListAdapterUpdateProcessor.toFlowable(BackpressureStrategy.LATEST);
    }

    Flowable<EmptyViewData> getEmptyViewDataFlowable() {
        return emptyViewDataPublishRelay.toFlowable(BackpressureStrategy.LATEST);
    }

    Flowable<Boolean> getHasSelectedMailIdsFlowable() {
        return hasSelectedMailIdsProcessor.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Callers get a read-only view over the live set, so later selection changes show through it.
     */
    Set<Long> getSelectedMailIds() {
        return UnmodifiableSet.unmodifiableSet(selectedMailIds);
    }

    int getNumberOfRealMails() {
        return numberOfRealMails;
    }

    /**
     * Returns true only when the id was newly added; a duplicate id returns false and publishes
     * nothing.
     */
    boolean addSelectedMailId(long mailId) {
        // Set.add returns false for an id already present, so the negation is true exactly for
        // duplicates.
        final boolean selectedMailIdsContainedMailId = !selectedMailIds.add(mailId);
        if (!selectedMailIdsContainedMailId) {
            MailListItem mailListItem = mailIdItemMap.get(mailId);
            if (mailListItem != null) {
                mailListItem.setSelected(true);
            }
            hasSelectedMailIdsProcessor.accept(true);
            mailListAdapterUpdateProcessor.accept(generateMailListAdapterUpdate(
                mailIdItemMap, currentFolderMetaInfo, pclMessage, containsAds, mailListFolderItems));
        }
        // The update is built from the cached map even when the id has no cached item, so the
        // selected-flag emission still happens.
        return !selectedMailIdsContainedMailId;
    }

    void removeSelectedMailId(long mailId) {
        if (selectedMailIds.remove(mailId)) {
            MailListItem mailListItem = mailIdItemMap.get(mailId);
            if (mailListItem != null) {
                mailListItem.setSelected(false);
            }
            // Emits false only when the last selected id was removed; removing an id that was not
            // selected does nothing.
            hasSelectedMailIdsProcessor.accept(!selectedMailIds.isEmpty());
            mailListAdapterUpdateProcessor.accept(generateMailListAdapterUpdate(
                mailIdItemMap, currentFolderMetaInfo, pclMessage, containsAds, mailListFolderItems));
        }
    }

    /**
     * Publishes both relays even when nothing new was selected, for example when the list holds
     * only ads.
     */
    void selectAllMailIds() {
        for (MailListItem mailListItem : mailIdItemMap.values()) {
            // Only mail items whose type matches the EMAIL text are selected; every other item
            // type is skipped.
            if (mailListItem instanceof MailListMailItem && StringUtils.areEqual(((MailListMailItem) mailListItem).getMailType(), MessageType.EMAIL.getText())) {
                selectedMailIds.add(mailListItem.getId());
                mailListItem.setSelected(true);
            }
        }
        hasSelectedMailIdsProcessor.accept(!selectedMailIds.isEmpty());
        mailListAdapterUpdateProcessor.accept(generateMailListAdapterUpdate(
            mailIdItemMap, currentFolderMetaInfo, pclMessage, containsAds, mailListFolderItems));
    }

    /**
     * Does nothing when the set is already empty, so repeated clears emit no updates.
     */
    void clearSelectedMailIds() {
        if (!selectedMailIds.isEmpty()) {
            selectedMailIds.clear();
            for (MailListItem mailMessageItem : mailIdItemMap.values()) {
                mailMessageItem.setSelected(false);
            }
            hasSelectedMailIdsProcessor.accept(false);
            mailListAdapterUpdateProcessor.accept(generateMailListAdapterUpdate(
                mailIdItemMap, currentFolderMetaInfo, pclMessage, containsAds, mailListFolderItems));
        }
    }

    /**
     * Clones each cached item, so later setSelected calls on the cache do not change the lists
     * already handed out.
     */
    private List<MailListItem> getMapDeepCopyAsList(Map<Long, MailListItem> originMap) {
        List<MailListItem> updateList = new ArrayList<>();
        for (MailListItem mailListItem : originMap.values()) {
            updateList.add(mailListItem.clone());
        }
        return updateList;
    }

    /**
     * Reports the visit for the previous account and folder before the fields are overwritten; the
     * first call passes the initial values 0 and -300.
     */
    void loadMails(long folderId, Set<MailFilter> mailFilters, long selectedAccountId) {
        if (accountId != selectedAccountId || lastSelectedFolderId != folderId) {
            folderLastVisitDateUpdater.update(accountId, lastSelectedFolderId);
        }
        // Both fields are set before the pair is published, so the pipeline filter accepts this
        // folder id.
        accountId = selectedAccountId;
        lastSelectedFolderId = folderId;
        processor.accept(new Pair<>(folderId, mailFilters));
    }

    private MailListAdapterUpdate generateMailListAdapterUpdate(Map<Long, MailListItem> originMap,
                                                                MailListAdapterFolderUpdate mailListAdapterFolderUpdate,
                                                                PCLMessage pclMessage,
                                                                boolean containsAds,
                                                                List<MailListFolderItem> mailListFolderItems) {
        return new MailListAdapterUpdate(getMapDeepCopyAsList(originMap), mailListAdapterFolderUpdate, pclMessage, containsAds, mailListFolderItems);
    }

    /**
     * When the repository has no folder, the update uses the requested id with folder type 7 and 0
     * expire days.
     */
    private MailListAdapterFolderUpdate generateMailListFolderUpdate(long folderId) {
        final MailFolder mailFolder = folderRepository.getMailFolder(folderId);
        MailListAdapterFolderUpdate folderUpdate;
        if (mailFolder == null) {
            folderUpdate = new MailListAdapterFolderUpdate(folderId, 7, 0);
        } else {
            folderUpdate = new MailListAdapterFolderUpdate(mailFolder.getId(), mailFolder.getType(), mailFolder.getExpireDays());
        }
        return folderUpdate;
    }

    // loads the mails of a folder and builds the adapter update for them
    private final class ProcessorInitializingCallable implements Callable<MailListAdapterUpdate> {

        /**
         * Metadata of the folder being loaded; it becomes currentFolderMetaInfo only when that
         * folder differs from the current one.
         */
        private final MailListAdapterFolderUpdate folderUpdate;
        private final Set<MailFilter> filters;

        private ProcessorInitializingCallable(MailListAdapterFolderUpdate folderUpdate, Set<MailFilter> filters) {
            this.folderUpdate = folderUpdate;
            this.filters = filters;
        }

        /**
         * Runs on the io worker inside flatMap; fromCallable without its own scheduler runs there,
         * so updates are built one at a time.
         */
        @SuppressWarnings("unchecked")
        @Override
        public MailListAdapterUpdate call() {
            final int folderType = folderUpdate.getFolderType();
            // For a virtual folder the limit starts at 50 and grows by 25 per
            // increaseVirtualFolderLimit call, for example 100 after two calls; other folder types
            // get 0.
            final int folderLimit = getFolderDisplayLimit(folderType);
            Timber.d("FolderType: %s", folderType);
            // The getter is chosen by folder type, so each folder type can load its mails in its
            // own way.
            final List<MailListMailItem> mailListItems = mailListActionProvider.provideMailListGetter(folderType)
                    .getMailListMailItems(accountId, folderUpdate, RoomMailProvider.getMailListProjection(), filters, folderLimit);
            return getMailListAdapterUpdate(mailListItems);
        }

        /**
         * The order of steps matters: the item map is replaced first, then the selection is
         * pruned, then the folder change is detected and applied, and only after that are the
         * one-inbox and PCL states updated from the new metadata.
         */
        private MailListAdapterUpdate getMailListAdapterUpdate(List<MailListMailItem> mailListItems) {
            LinkedHashMap<Long, MailListItem> updatedMailListItems = new LinkedHashMap<>();
            HashSetValuedHashMap<Long, Long> updatedMailAccountMailIdsMap = new HashSetValuedHashMap<>();

            // Reset for every update, so it reflects only the mails loaded now.
            containsAds = false;
            int realMailCount = 0;
            for (MailListMailItem mailListItem : mailListItems) {
                // The selected flag is restored only for ids present in the previous map; after a
                // folder change that map is empty, so nothing is restored.
                if (mailIdItemMap.get(mailListItem.getId()) != null) {
                    mailListItem.setSelected(selectedMailIds.contains(mailListItem.getId()));
                }

                int contactColor = getContactColor(mailListItem);
                mailListItem.setTrustedConfiguration(trustedDialogRepo.createTrustedConfiguration(mailListItem));
                // The converter may return null; such items are left out of the map and the id
                // index, but they still count toward realMailCount or containsAds below.
                MailListItem mailListContent = converterFactory.getConverter().convert(mailListItem, contactColor);

                if (mailListContent != null) {
                    updatedMailAccountMailIdsMap.put(mailListItem.getAccountId(), mailListItem.getId());
                    updatedMailListItems.put(mailListItem.getId(), mailListContent);
                }

                // The comparison ignores case, for example three loaded items with two of type
                // EMAIL and one ad give numberOfRealMails 2 and containsAds true.
                if (MessageType.EMAIL.getText().equalsIgnoreCase(mailListItem.getMailType())) {
                    realMailCount++;
                } else {
                    containsAds = true;
                }
            }

            Timber.d("Calculated adapter update: old number of items: %s; new number of items: %s", mailIdItemMap.size(), updatedMailListItems.size());
            // The selection methods read this map reference afterwards, so they act on the new
            // items.
            mailIdItemMap = updatedMailListItems;
            numberOfRealMails = realMailCount;

            // Runs after the map swap and works from the id index of the converted items only.
            validateSelection(updatedMailAccountMailIdsMap);

            boolean isFolderChanged = folderChanged(folderUpdate.getFolderId());

            // On a folder change the metadata is taken over, the virtual-folder limit goes back to
            // 50 and the one-inbox entries are cleared.
            if (isFolderChanged) {
                currentFolderMetaInfo = folderUpdate;
                virtualFolderLimit = 50;
                mailListFolderItems.clear();
            }

            // A non-empty filter set selects the filter empty view; otherwise the empty view
            // follows the folder's service type.
            manageEmptyStateContent(folderUpdate.getFolderId(), !filters.isEmpty());
            // Must follow the metadata update, because it checks the type of
            // currentFolderMetaInfo.
            enrichOneInbox();

            updatePclState(isFolderChanged);
            // Cleared after each update, so the counter only grows again after a folder change, a
            // zero counter, or a call to increasePclDisplayCountNextUpdate.
            shouldIncreaseCountIfPclPresent = false;

            // Uses the map just built and folderUpdate, not currentFolderMetaInfo, so the update
            // carries the requested folder's metadata.
            return generateMailListAdapterUpdate(updatedMailListItems, folderUpdate, pclMessage, containsAds, mailListFolderItems);
        }

        private void enrichOneInbox() {
            final boolean isOneInboxFeatureActive = featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ONE_INBOX);
            // True when the current folder type equals 12.
            final boolean isOneInboxOpen = currentFolderMetaInfo.getFolderType() == 12;

            // If either condition fails, mailListFolderItems keeps its earlier content, which is
            // cleared only on a folder change.
            if (isOneInboxFeatureActive && isOneInboxOpen) {
                final List<MailListFolderItem> mailListFolders = oneInboxMailListRepo.getMailListFolders(accountId);
                for (MailListFolderItem mailListFolderItem : mailListFolders) {
                    // For smart-inbox folder entries, the new label is shown only when that entry
                    // lists at least one sender of new mails.
                    if (FolderTypes.isSmartInboxFolderType(mailListFolderItem.getFolderType())) {
                        categoryNavigationHelper.setNewLabelVisibility(mailListFolderItem.getFolderId(), mailListFolderItem.getNewMailsSenders().size() > 0);
                    }
                }
                // The list is refilled in place rather than replaced, so the field keeps the same
                // list object.
                mailListFolderItems.clear();
                mailListFolderItems.addAll(mailListFolders);
            }
        }

        // returns the limit for virtual folders, 0 otherwise
        private int getFolderDisplayLimit(int folderType) {
            return FolderTypes.isVirtualFolderType(folderType) ? virtualFolderLimit : 0;
        }

        /**
         * An inbox ad is colored by its sender; in folder types 1 and 2 the To value is used,
         * otherwise the From value.
         */
        private int getContactColor(MailListMailItem mailListItem) {
            String name = MailListItemTypeHelper.isInboxAd(mailListItem) ?
                    mailListItem.getSender() : isRecipientImportant(folderUpdate.getFolderType()) ?
                        mailListItem.getTo() : mailListItem.getFrom();

            return contactBadgeHelper.generateContactColor(name);
        }

        /**
         * Example: the current message is null and the DB gives message B with counter 0 while the
         * folder is unchanged; B is taken, marked shown and its counter goes to 1.
         */
        private void updatePclState(boolean folderChanged) {
            PCLMessage newPclMessage = getPclMessageOrNull(folderUpdate.getFolderType());

            boolean ignoreDbAnswer = shouldIgnoreDBPclMessage(newPclMessage);

            // A DB result that differs from the shown message, or is absent, replaces it only in a
            // state that allows an increment, such as a folder change; on a folder change a null
            // result clears the message.
            if (!ignoreDbAnswer || isValidStateForDisplayCounterIncrement(folderChanged)) {
                pclMessage = newPclMessage;
            }

            // Evaluated again after the assignment, so it checks the message that is now current
            // and is false once pclMessage is null.
            if (isValidStateForDisplayCounterIncrement(folderChanged)) {
                pclActionDelegate.setShown(pclMessage);
                pclMessage.setDisplayCounter(pclMessage.getDisplayCounter() + 1);
            }
        }

        /**
         * Unknown or unavailable pcl messages shouldn't reset an already shown message.
         * @param currentPclMessage currentFolderPCl message
         */
        private boolean shouldIgnoreDBPclMessage(PCLMessage currentPclMessage) {
            // True only when a message is already set and the new one is missing or has a
            // different id.
            return pclMessage != null && (currentPclMessage == null || !pclMessage.getId().equals(currentPclMessage.getId()));
        }

        /**
         * Requires a current message, plus one of three cases: a folder change, a counter still at
         * 0, or a pending request to count the next update.
         */
        private boolean isValidStateForDisplayCounterIncrement(boolean folderChanged) {
            return pclMessage != null && (folderChanged || pclMessage.getDisplayCounter() == 0 || shouldIncreaseCountIfPclPresent);
        }

        private PCLMessage getPclMessageOrNull(int folderType) {
            PCLMessage pclMessage = null;
            // Folder types that do not allow PCL always yield null, without any database lookup.
            if (FolderHelper.isPclAllowedInFolder(folderType)) {
                final Optional<PCLMessage> newPclOptional = mailPclMessageProvider.loadPclFromLocalDatabase(accountId, PclLocation.MAIL_LIST);
                if (newPclOptional.isPresent()) {
                    pclMessage = newPclOptional.getValue();
                }
            }
            return pclMessage;
        }

        /**
         * Publishes on every processed update, even when the empty state has not changed.
         */
        private void manageEmptyStateContent(Long folderId, final boolean isFilterEnable) {
            int folderType = folderHelper.getFolderServiceType(folderId);
            EmptyViewData emptyViewData = isFilterEnable
                ? EmptyViewData.forFolderFilter()
                : EmptyViewData.fromFolderType(folderType, accountId);

            emptyViewDataPublishRelay.accept(emptyViewData);
        }

        /**
         * Example: selected {5, 9} and new ids {5, 7}; id 9 is removed and true is emitted because
         * 5 remains.
         */
        private void validateSelection(HashSetValuedHashMap<Long, Long> updatedMailAccountMailIdsMap) {
            Collection<Long> updatedMailIds = updatedMailAccountMailIdsMap.values();
            // When every selected id is still present, nothing is removed and no selection event
            // is emitted.
            if (!updatedMailIds.containsAll(selectedMailIds)) {
                Timber.d("validateSelection() updates the selected ids with the existing mail ids");
                // Removing while iterating is allowed because the set is backed by a
                // ConcurrentHashMap.
                for (long selectedId : selectedMailIds) {
                    if (!updatedMailAccountMailIdsMap.containsValue(selectedId)) {
                        selectedMailIds.remove(selectedId);
                    }
                }
                // Emits only after something was pruned, so callers learn whether any selection is
                // left.
                hasSelectedMailIdsProcessor.accept(!selectedMailIds.isEmpty());
            }
        }

        /**
         * Used only by getContactColor to decide whether the recipient is shown instead of the
         * sender.
         */
        private boolean isRecipientImportant(int folderType) {
            return folderType == 1
                    || folderType == 2;
        }
    }

    /**
     * Clears the shown message, so the next update takes whatever PCL message the database
     * returns.
     */
    public void onPclClosed() {
        pclMessage = null;
    }

    /**
     * Makes the next processed update increment the display counter of a present PCL message,
     * after which the flag is cleared again.
     */
    public void increasePclDisplayCountNextUpdate() {
        shouldIncreaseCountIfPclPresent = true;
    }

    /**
     * Takes effect on the next load of a virtual folder; a folder change resets it to 50.
     */
    public void increaseVirtualFolderLimit() {
        virtualFolderLimit += 25;
    }

    /**
     * Sets the same value that a folder change sets in the callable.
     */
    public void resetVirtualFolderLimit() {
        virtualFolderLimit = 50;
    }

}
