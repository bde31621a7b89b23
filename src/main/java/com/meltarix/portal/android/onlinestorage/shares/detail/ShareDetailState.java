/*
 * Immutable snapshot of the share detail screen: the resource, its share detail and URL, the
 * indicator state, error values, PIN validity, PIN dialog state, flags and the stop-share
 * confirmation event. All fields are final and there are no setters, so a change is made by
 * copying a state into Builder, setting the fields that differ and calling build, which returns a
 * new object and leaves the source state as it was. Fields not set on the builder carry over
 * unchanged from the state it was created from.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail;

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.utils.Unique;

public class ShareDetailState {


    private final Resource resource;
    private final ShareDetail shareDetail;
    private final String shareUrl;
    private final ShareDetailActivity.IndicatorState stateIndicator;
    private final Unique<ErrorType> generalError;
    private final Unique<ErrorType> createShareError;
    private final Unique<SharePermissionPinValidity> permissionPinValidity;
    /**
     * Boxed rather than primitive, so null can stand for "not set"; the default constructor leaves
     * it null.
     */
    private final Boolean finishOnSuccess;
    private final Unique<PinDialogState> pinDialogState;
    private final Boolean isSpinnerWritable;
    private final ConfirmationDialogFragment.ConfirmationDialogEvent stopShareConfirmationDialogEvent;


    /**
     * Every field starts null except permissionPinValidity, which starts as VALID_PIN wrapped in
     * Unique, so a fresh state already reports a valid PIN. Because the two Boolean fields are
     * null here, unboxing their getters without a null check throws a NullPointerException.
     */
    public ShareDetailState() {
        this(null , null, null, null, null, null,
                new Unique<>(SharePermissionPinValidity.VALID_PIN), null, null, null, null);
    }

    /**
     * Private, so states come only from the no-arg constructor or Builder.build; the eleven
     * arguments are positional and must stay in the same order as the build call passes them.
     */
    private ShareDetailState(final Resource resource, final ShareDetail shareDetail,
                             final String shareUrl, final ShareDetailActivity.IndicatorState stateIndicator,
                             final Unique<ErrorType> generalError, final Unique<ErrorType> createShareError,
                             final Unique<SharePermissionPinValidity> permissionPinValidity,
                             final Boolean finishOnSuccess, final Unique<PinDialogState> pinDialogState,
                             final Boolean isSpinnerWritable, final ConfirmationDialogFragment.ConfirmationDialogEvent stopShareConfirmationDialogEvent) {

        this.resource = resource;
        this.shareDetail = shareDetail;
        this.shareUrl = shareUrl;
        this.stateIndicator = stateIndicator;
        this.generalError = generalError;
        this.createShareError = createShareError;
        this.permissionPinValidity = permissionPinValidity;
        this.finishOnSuccess = finishOnSuccess;
        this.pinDialogState = pinDialogState;
        this.isSpinnerWritable = isSpinnerWritable;
        this.stopShareConfirmationDialogEvent = stopShareConfirmationDialogEvent;
    }

    public Resource getResource() {
        return resource;
    }

    public ShareDetail getShareDetail() {
        return shareDetail;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ShareDetailActivity.IndicatorState getStateIndicator() {
        return stateIndicator;
    }

    public Unique<ErrorType> getGeneralError() {
        return generalError;
    }

    public Unique<ErrorType> getCreateShareError() {
        return createShareError;
    }

    public Unique<SharePermissionPinValidity> getPermissionPinValidity() {
        return permissionPinValidity;
    }

    /**
     * Returns null unless a builder has set it, as the default state leaves it null.
     */
    public Boolean getFinishOnSuccess() {
        return finishOnSuccess;
    }

    public Boolean getIsSpinnerWritable() {
        return isSpinnerWritable;
    }

    public Unique<PinDialogState> getPinDialogState() {
        return pinDialogState;
    }


    public ConfirmationDialogFragment.ConfirmationDialogEvent getStopShareConfirmationDialogEvent() {
        return stopShareConfirmationDialogEvent;
    }

    /**
     * Copy-and-modify builder: it must be seeded from an existing state, so even the first real
     * state is built from new ShareDetailState().
     */
    public static class Builder {
        private Resource resource;
        private ShareDetail shareDetail;
        private String shareUrl;
        private ShareDetailActivity.IndicatorState stateIndicator;
        private Unique<ErrorType> generalError;
        private Unique<ErrorType> createShareError;
        private Unique<SharePermissionPinValidity> permissionPinValidity;
        private Boolean finishOnSuccess;
        private Unique<PinDialogState> pinDialogState;
        private Boolean spinnerWritable;
        private ConfirmationDialogFragment.ConfirmationDialogEvent stopShareConfirmationDialogEvent;


        /**
         * Copies references, not the objects behind them, so the new state and the source state
         * share the same ShareDetail, Resource and Unique instances.
         */
        public Builder(final ShareDetailState model) {
            this.resource = model.resource;
            this.shareDetail = model.shareDetail;
            this.shareUrl = model.shareUrl;
            this.stateIndicator = model.stateIndicator;
            this.generalError = model.generalError;
            this.createShareError = model.createShareError;
            this.permissionPinValidity = model.permissionPinValidity;
            this.finishOnSuccess = model.finishOnSuccess;
            this.pinDialogState = model.pinDialogState;
            // The builder field is spinnerWritable while the state field is isSpinnerWritable;
            // both hold the same value.
            this.spinnerWritable = model.isSpinnerWritable;
            this.stopShareConfirmationDialogEvent = model.stopShareConfirmationDialogEvent;
        }

        /**
         * Each call creates a new state from the builder's current fields, so one builder can
         * produce several states, and later setter calls do not affect states already built.
         */
        public ShareDetailState build() {
            return new ShareDetailState(
                resource, shareDetail, shareUrl, stateIndicator, generalError, createShareError,
                permissionPinValidity, finishOnSuccess, pinDialogState, spinnerWritable, stopShareConfirmationDialogEvent);
        }

        /**
         * Setters return the builder for chaining, for example new
         * Builder(state).setShareUrl(url).setStateIndicator(indicator).build() yields a copy of
         * state differing only in those two fields.
         */
        public Builder setResource(final Resource resource) {
            this.resource = resource;
            return this;
        }

        public Builder setShareDetail(final ShareDetail shareDetail) {
            this.shareDetail = shareDetail;
            return this;
        }

        public Builder setShareUrl(final String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setStateIndicator(final ShareDetailActivity.IndicatorState stateIndicator) {
            this.stateIndicator = stateIndicator;
            return this;
        }

        public Builder setGeneralError(final Unique<ErrorType> generalError) {
            this.generalError = generalError;
            return this;
        }

        public Builder setCreateShareError(final Unique<ErrorType> createShareError) {
            this.createShareError = createShareError;
            return this;
        }

        public Builder setPermissionPinValidity(final Unique<SharePermissionPinValidity> permissionPinValidity) {
            this.permissionPinValidity = permissionPinValidity;
            return this;
        }

        public Builder setFinishOnSuccess(final Boolean finishOnSuccess) {
            this.finishOnSuccess = finishOnSuccess;
            return this;
        }

        /**
         * Despite its name, this stores the given value into pinDialogState; passing null clears
         * it in the built state.
         */
        public Builder setShowPinDialog(final Unique<PinDialogState> pinDialogState) {
            this.pinDialogState = pinDialogState;
            return this;
        }

        public Builder setSpinnerWritable(final Boolean spinnerWritable) {
            this.spinnerWritable = spinnerWritable;
            return this;
        }

        public Builder setStopShareConfirmationDialogEvent(final ConfirmationDialogFragment.ConfirmationDialogEvent stopShareConfirmationDialogEvent) {
            this.stopShareConfirmationDialogEvent = stopShareConfirmationDialogEvent;
            return this;
        }

    }
}
