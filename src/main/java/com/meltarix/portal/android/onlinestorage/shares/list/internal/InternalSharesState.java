/*
 * Holds one immutable snapshot of the internal shares screen: the loading state, the list of
 * shares, a wrapped error and a pending delete-confirmation event. To change it, copy a snapshot
 * into a Builder, override some values and call build. build yields a new snapshot and leaves the
 * old one as it was.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal;

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.LoadingState;
import com.meltarix.portal.android.onlinestorage.utils.Unique;

import java.util.List;

public class InternalSharesState {
    private final LoadingState state;
    private final List<InternalShareListItem> shares;
    private final Unique<Throwable> exception;
    private final ConfirmationDialogFragment.ConfirmationDialogEvent deleteShareConformationEvent;

    /**
     * Every value is null here, and a Builder started from this snapshot keeps null for any setter
     * it does not call.
     */
    public InternalSharesState() {
        this(null, null, null, null);
    }

    /**
     * Takes shares before state, unlike the field order, and build passes them in this order. The
     * list is stored by reference, not copied, so later changes to it show through getShares.
     */
    public InternalSharesState(
            List<InternalShareListItem> shares,
            LoadingState state,
            Unique<Throwable> exception,
            ConfirmationDialogFragment.ConfirmationDialogEvent deleteShareConformationEvent) {
        this.state = state;
        this.shares = shares;
        this.exception = exception;
        this.deleteShareConformationEvent = deleteShareConformationEvent;
    }

    public LoadingState getState() {
        return state;
    }

    public List<InternalShareListItem> getShares() {
        return shares;
    }

    public Unique<Throwable> getException() {
        return exception;
    }

    public ConfirmationDialogFragment.ConfirmationDialogEvent getDeleteShareConformationEvent() {
        return deleteShareConformationEvent;
    }

    @Override
    public String toString() {
        // Labels itself SharesState and prints each value through string concatenation, so a null
        // value appears as null.
        return "SharesState{"
                + "state="
                + state
                + ", shares="
                + shares
                + ", exception="
                + exception
                + ", deleteShareConfirmationEvent="
                + deleteShareConformationEvent
                + '}';
    }

    public static class Builder {
        private LoadingState state;
        private List<InternalShareListItem> shares;
        private Unique<Throwable> exception;
        private ConfirmationDialogFragment.ConfirmationDialogEvent deleteShareConfirmationEvent;

        /**
         * Has no empty constructor, so a Builder always copies every value from an existing
         * snapshot and unset values carry over. Example: new Builder(old).setState(s).build()
         * keeps the shares, exception and event of old.
         */
        public Builder(InternalSharesState state) {
            this.state = state.state;
            shares = state.shares;
            exception = state.exception;
            deleteShareConfirmationEvent = state.deleteShareConformationEvent;
        }

        public Builder setShares(List<InternalShareListItem> shares) {
            this.shares = shares;
            return this;
        }

        public Builder setState(LoadingState state) {
            this.state = state;
            return this;
        }

        public Builder setException(Unique<Throwable> exception) {
            this.exception = exception;
            return this;
        }

        public Builder setDeleteShareConfirmationEvent(ConfirmationDialogFragment.ConfirmationDialogEvent deleteShareConfirmationEvent) {
            this.deleteShareConfirmationEvent = deleteShareConfirmationEvent;
            return this;
        }

        public InternalSharesState build() {
            return new InternalSharesState(shares, state, exception, deleteShareConfirmationEvent);
        }
    }
}
