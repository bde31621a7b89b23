/*
 * Drives the edit-profile screen: on resume it loads the current user's jid and from it the phone
 * number, nickname and time zone, and it wires the view's clicks to navigation and nickname
 * editing. Editing is a loop: initNickname waits for a tap on the nickname, listenForNicknameEdit
 * waits for Enter or back, and updateProfileNickname sends the text through the service binder,
 * then restarts initNickname. Resume-time streams live in lifecycleSubscriptions and end in
 * onPause, and the cancel relay lives in viewSubscriptions and ends on detach. The running update
 * is kept apart so it outlasts a pause.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import android.content.Context;
import android.view.KeyEvent;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.model.contacts.ContactsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.library.view.EditProfileView;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class EditProfilePresenter extends MvpBasePresenter<EditProfileView>
        implements DestroyablePresenter, LifecyclePresenter {

    static final String LOG_TAG = EditProfilePresenter.class.getSimpleName();

    /**
     * Used two ways. throttleFirst on id clicks passes the first tap and drops the rest for the
     * next 300 ms. debounce on phone and nickname-text clicks emits only after 300 ms without
     * another tap.
     */
    private static final int CLICK_DEBOUNCE_TIME_MS = 300;

    /**
     * Enter submits the nickname edit.
     */
    private final Func1<KeyEvent, Boolean> nicknameKeyEventsFilter = event ->
            event.getKeyCode() == KeyEvent.KEYCODE_ENTER;

    /**
     * Trimming makes " abc " and "abc" equal, so distinctUntilChanged treats them as one value and
     * the saved nickname carries no surrounding spaces.
     */
    private final Func1<String, String> trimNickname = (nickname) -> nickname.trim();

    final ProfileInteractor profileInteractor;
    final ContactsInteractor contactsInteractor;
    final RxServerCommunicationServiceBinder serviceBinder;

    private final Context context;
    private final long updateTimeoutInSec;
    private final TimeFormatter timeFormatter;

    /**
     * Holds every stream started from onResume. clear() in onPause unsubscribes them but, unlike
     * unsubscribe(), leaves the composite usable for the next resume.
     */
    private CompositeSubscription lifecycleSubscriptions;
    /**
     * Holds only the relay from the view's cancel events into dialogCancelEvents. It is cleared on
     * detach and before each new relay, so at most one relay is active.
     */
    private CompositeSubscription viewSubscriptions;

    /**
     * Outlives any single view. updateProfileNickname stops at its first event through takeUntil,
     * and each attached view's cancel events are forwarded into it.
     */
    PublishSubject<Void> dialogCancelEvents;

    /**
     * Kept outside lifecycleSubscriptions so that a running update survives onPause. It ends on
     * completion, error, timeout or cancel, or when a newer update or destroy unsubscribes it.
     */
    private Subscription updateNicknameSubscription;

    public EditProfilePresenter(ProfileInteractor profileInteractor,
                                ContactsInteractor contactsInteractor,
                                RxServerCommunicationServiceBinder serviceBinder,
                                Context context,
                                long updateTimeoutInSec,
                                TimeFormatter timeFormatter) {
        this.profileInteractor = profileInteractor;
        this.contactsInteractor = contactsInteractor;
        this.serviceBinder = serviceBinder;
        this.context = context.getApplicationContext();
        this.updateTimeoutInSec = updateTimeoutInSec;
        this.timeFormatter = timeFormatter;

        lifecycleSubscriptions = new CompositeSubscription();
        viewSubscriptions = new CompositeSubscription();

        dialogCancelEvents = PublishSubject.create();
    }

    @Override
    public void attachView(EditProfileView view) {
        super.attachView(view);
        // Also called again in onResume, which replaces the earlier subscription to the view's
        // cancel events.
        subscribeToCancelEvents();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Drops the cancel relay before the base class releases the view, so the old view's events
        // no longer reach dialogCancelEvents.
        viewSubscriptions.clear();
        super.detachView(retainInstance);
    }

    @Override
    public void onResume() {
        serviceBinder.connect(context);

        loadPhoneNumber();
        loadIdClicks();

        if (updateNicknameSubscription == null
                || updateNicknameSubscription.isUnsubscribed()) {
            // Start a new nickname subscription only if no nickname update is still running
            initNickname();
        }

        subscribeToCancelEvents();

        loadTimeZone();
    }

    private void loadIdClicks() {


        // The just/filter pair reads isViewAttached once, at call time. When no view is attached,
        // the flatMap body never runs and getView is not called. combineLatest waits for both the
        // jid and a throttled click, so a tap made before the jid loads still navigates once the
        // jid arrives.
        lifecycleSubscriptions.add(
                Observable.just(isViewAttached()).filter(isAttached -> isAttached)
                        .flatMap(ignoreValue -> Observable.combineLatest(
                        loadCurrentUserJid().subscribeOn(Schedulers.io()),
                        getView().freemessageIdClicks()
                                .throttleFirst(CLICK_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS),
                        (profileDescription, click) -> profileDescription))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                freeMessageId -> {
                                    getView().goToUserFreemessageIdScreen(freeMessageId);
                                },
                                e -> LogUtils.w(LOG_TAG, "Error on my user freemessage id click", e)
                        )
        );
    }

    private void loadTimeZone() {

        // take(1).toSingle() turns the shared jid stream into a Single, which errors if the stream
        // ends empty. On any error the view receives a null time zone before the failure is
        // logged.
        lifecycleSubscriptions.add(
                loadCurrentUserJid()
                        .take(1)
                        .toSingle()
                        .flatMap(profileInteractor::loadTimeZone)
                        .map(timeFormatter::parseTimeZone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                                    if (isViewAttached()) {
                                        getView().setTimeZone(s);
                                    }
                                },
                                e -> {
                                    if (isViewAttached()) {
                                        getView().setTimeZone(null);
                                    }
                                    LogUtils.w(LOG_TAG, "Failed to load timeZone", e);
                                }
                        )
        );
    }


    @Override
    public void onPause() {
        // Clearing stops every resume-time stream, including a pending initNickname wait, but not
        // updateNicknameSubscription.
        lifecycleSubscriptions.clear();
        serviceBinder.close();
    }

    @Override
    @Nonnull
    public EditProfileView getView() {
        // Turns a missing view into an IllegalStateException instead of returning null.
        EditProfileView view = super.getView();
        if (view == null) {
            throw new IllegalStateException("View is not attached!");
        }
        return view;
    }

    @Override
    public void destroy() {
        // Only the update needs cancelling here; the other streams end in onPause.
        if (updateNicknameSubscription != null) {
            updateNicknameSubscription.unsubscribe();
        }
    }

    private void loadPhoneNumber() {
        // The jid and the number load on the io scheduler. Formatting moves to the main thread
        // because it reads the view's resources, and a detached view becomes an error that is only
        // logged. Phone clicks are listened for only after a number has been shown.
        lifecycleSubscriptions.add(
                loadCurrentUserJid()
                        .take(1)
                        .toSingle()
                        .flatMap(profileInteractor::loadPhoneNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(s -> {

                            if (!isViewAttached()) {
                                return Single.error(new IllegalStateException("View is not attached!"));
                            }

                            return contactsInteractor.formatPhone(getView().getResources(), s);
                        })
                        .subscribe(
                                s -> {
                                    if (isViewAttached()) {
                                        getView().setPhoneNumber(s);
                                        listenForPhoneNumberClicks();
                                    }
                                },
                                e -> LogUtils.w(LOG_TAG, "Failed to load phone number", e)
                        ));
    }

    @SuppressWarnings("Duplicates")
    void initNickname() {
        // Waits for both a debounced nickname tap and the loaded nickname, in either order, then
        // opens the editor with that nickname once. If no view is attached at call time, the click
        // stream is empty and nothing is emitted. The subscription is added to
        // lifecycleSubscriptions, so onPause cancels the wait.
        Subscription subscription = Observable.combineLatest(
                listenForNicknameTextClicks(),
                loadProfileNickname().toObservable(),
                (click, profileNickName) -> profileNickName)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        nickname -> {
                            if (isViewAttached()) {
                                getView().editNickname(nickname);
                                listenForNicknameEdit();
                            }
                        },
                        e -> LogUtils.w(LOG_TAG, "Failed to load nickname", e)
                );

        lifecycleSubscriptions.add(subscription);
    }

    /**
     * Shows the nickname on the main thread as soon as it loads, before initNickname pairs it with
     * a tap.
     */
    Single<String> loadProfileNickname() {
        return loadCurrentUserJid()
                .take(1)
                .toSingle()
                .flatMap(profileInteractor::loadNickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(
                        nickname -> {
                            if (isViewAttached()) {
                                getView().showNickname(nickname);
                            }
                        }
                );
    }

    private Observable<String> loadCurrentUserJid() {
        // share() only joins subscribers of this returned instance; each call builds its own chain
        // from profileInteractor.
        return profileInteractor.loadCurrentUserJid().toObservable().share();
    }

    void listenForPhoneNumberClicks() {
        // debounce emits on a background scheduler, so observeOn brings the navigation back to the
        // main thread. A burst of rapid taps yields one navigation, after the last tap.
        lifecycleSubscriptions.add(
                getView().phoneClicks()
                        .debounce(CLICK_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                o -> {
                                    if (isViewAttached()) {
                                        getView().goToUpdatePhoneScreen();
                                    }
                                },
                                e -> LogUtils.w(LOG_TAG, "Error on phone click", e)
                        )
        );
    }

    Observable<Void> listenForNicknameTextClicks() {
        // Returning empty instead of calling getView keeps a detached view from throwing, and
        // initNickname then emits nothing.
        if (!isViewAttached()) {
            return Observable.empty();
        }

        return getView().nicknameTextClicks()
                .debounce(CLICK_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * take(1) allows one save per edit session. On success the progress dialog appears only when a
     * view is attached, but the update starts either way. On error, initNickname restarts the loop
     * so a later tap can open the editor again.
     */
    @SuppressWarnings("Duplicates")
    void listenForNicknameEdit() {

        // Emits the latest trimmed text once a submit key or back press fires.
        // distinctUntilChanged() drops a value equal to the one just before it.
        Subscription subscription = Observable.combineLatest(
                getView().nicknameInputText().map(trimNickname).distinctUntilChanged(),
                // Only trimmed nickname values that differ from the previous one are passed on
                saveNicknameTrigger(),
                (nickname, triggerParameters) -> nickname
        )
                .take(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        nickname -> {
                            if (isViewAttached()) {
                                getView().showProgressDialog(R.string.msg_editprofile_nickanme_updating);
                            }

                            updateProfileNickname(nickname);
                        },
                        e -> {
                            LogUtils.w(LOG_TAG, "Error on getting nickname update trigger", e);

                            if (isViewAttached()) {
                                initNickname();
                            }
                        }
                );

        lifecycleSubscriptions.add(subscription);
    }

    private Observable<Void> saveNicknameTrigger() {
        // The filter is handed to the view and also applied again here. Matching key events are
        // mapped to null so they merge with back presses as Void events.
        return Observable.merge(
                getView().nicknameInputKeys(nicknameKeyEventsFilter)
                        .filter(nicknameKeyEventsFilter)
                        .map(keyEvent -> null),
                getView().backPressedEvents()
        );
    }

    void updateProfileNickname(String nickname) {

        // Cancels a still-running update first, so at most one request is in flight.
        if (updateNicknameSubscription != null && !updateNicknameSubscription.isUnsubscribed()) {
            updateNicknameSubscription.unsubscribe();
        }

        // A cancel event completes the stream quietly through takeUntil. With updateTimeoutInSec
        // set to 15, no reply within 15 seconds raises a timeout error, which hides the dialog and
        // shows the update error. doAfterTerminate then restarts initNickname, which is why
        // onResume skips initNickname while an update runs.
        updateNicknameSubscription = loadCurrentUserJid()
                .flatMap((jid) -> serviceBinder.updateProfileNickname(nickname, jid).toObservable())
                .takeUntil(dialogCancelEvents)
                .timeout(updateTimeoutInSec, TimeUnit.SECONDS, timeoutScheduler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        () -> {
                            LogUtils.i(LOG_TAG, "Update profile stream terminated");
                            if (isViewAttached()) {
                                initNickname();
                            }
                        }
                )
                .subscribe(
                        profile -> {
                            LogUtils.d(LOG_TAG, "Profile nickname updated: " + profile.getNickname());

                            if (isViewAttached()) {
                                getView().hideProgressDialog();
                            }
                        },
                        e -> {
                            LogUtils.w(LOG_TAG, "Failed to update to new nickname", e);

                            if (isViewAttached()) {
                                getView().hideProgressDialog();
                                getView().showError(R.string.msg_editprofile_nickname_update_error);
                            }
                        }
                );
    }

    /**
     * Package-visible hook so a subclass can supply the scheduler that times the update. It
     * defaults to the computation scheduler.
     */
    Scheduler timeoutScheduler() {
        return Schedulers.computation();
    }

    void subscribeToCancelEvents() {
        if (!isViewAttached()) {
            return;
        }

        // Errors are forwarded too. An error terminates the subject, and any later update then
        // receives that error at once through takeUntil.
        Subscription subscription = getView().dialogCancelEvents()
                .subscribe(
                        dialogCancelEvents::onNext,
                        dialogCancelEvents::onError
                );

        // Cleared after the new subscription exists, so the previous relay ends and only this one
        // remains.
        viewSubscriptions.clear();
        viewSubscriptions.add(subscription);
    }
}
