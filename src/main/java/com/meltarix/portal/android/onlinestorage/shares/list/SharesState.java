/*
 * An immutable snapshot of one shares list: the loaded resources, the current loading phase and
 * the last error, each of which may be null. New snapshots are made by copying an existing one
 * into the nested Builder, changing some fields and calling build, so any field left untouched is
 * carried over.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.utils.Unique;

import java.util.List;

public class SharesState {

    private final LoadingState state;

    private final List<Resource> shares;

    private final Unique<Throwable> exception;

    /**
     * Gives the starting snapshot with every field null, used before any load has produced data.
     */
    SharesState() {
        this(null, null, null);
    }

    /**
     * The arguments come in the order shares, state, exception, which is not the order the fields
     * are declared in.
     */
    SharesState(final List<Resource> shares,
                final LoadingState state,
                final Unique<Throwable> exception) {
        this.state = state;
        this.shares = shares;
        this.exception = exception;
    }

    public LoadingState getState() {
        return state;
    }

    public List<Resource> getShares() {
        return shares;
    }

    public Unique<Throwable> getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "SharesState{" +
                "state=" + state +
                ", shares=" + shares +
                ", exception=" + exception +
                '}';
    }

    /**
     * Because the builder starts from a copy, an exception set once stays in every later snapshot
     * built from it until setException replaces it.
     */
    public static class Builder {

        private LoadingState state;

        private List<Resource> shares;

        private Unique<Throwable> exception;

        Builder(final SharesState state) {
            this.state = state.state;
            this.shares = state.shares;
            this.exception = state.exception;
        }

        public Builder setShares(final List<Resource> shares) {
            this.shares = shares;
            return this;
        }

        public Builder setState(final LoadingState state) {
            this.state = state;
            return this;
        }

        public Builder setException(final Unique<Throwable> exception) {
            this.exception = exception;
            return this;
        }

        public SharesState build() {
            return new SharesState(shares, state, exception);
        }
    }
}
