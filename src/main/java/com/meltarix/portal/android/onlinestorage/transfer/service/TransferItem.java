/*
 * Base for queued transfers. It holds per-item state (status, error type and counter, name, size)
 * keyed by an account id and a database row id, and leaves execution, failure marking, state
 * updates and the worker tag to subclasses. Cancellation arrives through a ContentObserver
 * registered on a root URI and its descendants, with callbacks on the main-thread handler. A
 * change carrying interrupt=cancelled for the root or for this row cancels the shared
 * TransferCanceller and marks the item CANCELLED. interrupt=paused pauses only automatic
 * transfers. Callers pair registerCancellingObserver with unregisterCancellingObserver on the same
 * context.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.transfer.network.TransferCanceller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TransferItem {

    /**
     * Values returned by requiredConnectionType. The base class asks for any connection;
     * subclasses may narrow it to Wi-Fi.
     */
    public static final int CONNECTION_TYPE_ANY = -1;
    public static final int CONNECTION_TYPE_WIFI = 1;

    private final AccountId accountId;
    private final String dbRowId;
    private final TransferCanceller transferCanceller = new TransferCanceller();

    private CancellingObserver cancellingObserver;
    private ErrorType errorType;
    /**
     * Must be non-null before incrementErrorCounter is called, because ++ unboxes the Integer.
     */
    private Integer errorCounter;
    private String name;
    private long size;
    private Status status;

    public TransferItem(AccountId accountId, String dbId, ErrorType errorType, Integer errorCounter, String name, long size,
                        Status status) {

        this.accountId = accountId;
        dbRowId = dbId;
        this.errorType = errorType;
        this.errorCounter = errorCounter;
        this.name = name;
        this.size = size;
        this.status = status;
    }

    public abstract void execute(final Context context,
                                 final SmartDriveNotifications notifications) throws SmartDriveException;

    /**
     * True for every status except CANCELLED and PAUSED, so a FAILED item also counts as resumed.
     */
    public boolean isResumed() {
        return status != Status.CANCELLED && status != Status.PAUSED;
    }

    public boolean isFailed() {
        return status == Status.FAILED;
    }

    /**
     * Defaults impose no roaming, charging or network restriction until a subclass overrides them.
     */
    public boolean isAllowedOnRoaming() {
        return true;
    }

    public boolean isChargingRequired() {
        return false;
    }

    public int requiredConnectionType() {
        return CONNECTION_TYPE_ANY;
    }

    /**
     * Also forces the status to FAILED, so isFailed turns true as soon as an error type is
     * recorded.
     */
    public void setErrorType(ErrorType errorType) {
        status = Status.FAILED;
        this.errorType = errorType;
    }

    public abstract void setStatusFailed(ErrorType errorType);

    public abstract void updateItemState();

    public abstract String getWorkerTag();

    public ErrorType getErrorType() {
        return errorType;
    }

    public Integer getErrorCounter() {
        return errorCounter;
    }

    public void incrementErrorCounter() {
        errorCounter++;
    }

    public void resetErrorCounter() {
        errorCounter = 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public abstract boolean isAutomaticTransfer();

    public abstract boolean isExternalResource();

    public String getDbRowId() {
        return dbRowId;
    }

    public RestFSClient getSmartDriveClient() throws SmartDriveException {
        return getAccount().getRestFsClient();
    }

    /**
     * Looks the account up through the application component on every call. A removed account
     * becomes an UNKNOWN SmartDriveException, and getSmartDriveClient propagates it.
     */
    public OnlineStorageAccount getAccount() throws SmartDriveException {
        OnlineStorageAccount result = ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager().getAccount(accountId);

        if (result == null) {
            throw new SmartDriveException(ErrorType.UNKNOWN, "Account is removed");
        }

        return result;
    }

    /**
     * Registers with descendants enabled, so row URIs under rootUri also trigger onChange. Only
     * the latest observer is kept in the field.
     */
    public void registerCancellingObserver(final Context context, Uri rootUri) {
        cancellingObserver = new CancellingObserver(ComponentProvider.getApplicationComponent().getMainThreadHandler(), rootUri);
        context.getContentResolver().registerContentObserver(rootUri, true, cancellingObserver);
    }

    /**
     * Does nothing if no observer was registered. The field is not cleared afterwards.
     */
    public void unregisterCancellingObserver(final Context context) {
        if (cancellingObserver != null) {
            context.getContentResolver().unregisterContentObserver(cancellingObserver);
        }
    }

    /**
     * Example: root /transfers and changed /transfers/42 give "42". An identical path, a null
     * changedUri or an empty path gives null.
     */
    public String extractDatabaseId(Uri rootUri, Uri changedUri) {
        if (changedUri != null && !StringUtils.areEqual(rootUri.getPath(), changedUri.getPath())) {
            String uriPath = changedUri.getPath();
            if (!StringUtils.isEmpty(uriPath)) {
                int lastSlash = uriPath.lastIndexOf('/');
                return uriPath.substring(lastSlash + 1);
            }
        }

        return null;
    }

    public TransferCanceller getCanceller() {
        return transferCanceller;
    }

    /**
     * Copies the varargs into a new, mutable ArrayList.
     */
    @SafeVarargs
    public final <T> List<T> getAsList(T... entries) {
        List<T> result = new ArrayList<>();
        Collections.addAll(result, entries);
        return result;
    }

    public AccountId getAccountId() {
        return accountId;
    }

    public class CancellingObserver extends ContentObserver {

        private final Uri baseUri;

        public CancellingObserver(Handler handler, Uri baseUri) {
            super(handler);
            this.baseUri = baseUri;
        }

        @Override
        public void onChange(boolean selfChange, Uri changedUri) {
            String interrupt = changedUri.getQueryParameter("interrupt");
            String changedId = extractDatabaseId(baseUri, changedUri);
            // The cancel check reads the interrupt query value exactly, so ?interrupt=cancelled on
            // the root or on /root/<dbRowId> matches.
            if (interrupt != null && interrupt.equals("cancelled")) {
                // change on the root uri itself, or on this item's row
                if (StringUtils.isEmpty(changedId) || StringUtils.areEqual(changedId, dbRowId)) {
                    transferCanceller.cancel();
                    setStatus(Status.CANCELLED);
                }
            } else if (interrupt != null && interrupt.equals("paused") && isAutomaticTransfer()) {
                transferCanceller.pause();
                setStatus(Status.PAUSED);
            }
        }
    }
}
