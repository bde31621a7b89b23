/*
 * Contract for a profile-editing screen that sends user input out as RxJava Observables and takes
 * commands back. The input streams cover nickname text, filtered key events, clicks, back presses
 * and dialog cancels. The commands show data, progress and errors, and navigate to other screens.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import android.content.res.Resources;
import android.view.KeyEvent;

import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.functions.Func1;

public interface EditProfileView extends MvpView {

    @Nonnull
    Observable<String> nicknameInputText();
    @Nonnull
    Observable<KeyEvent> nicknameInputKeys(Func1<KeyEvent, Boolean> keyFilter);
    Observable<Void> backPressedEvents();
    Observable<Void> dialogCancelEvents();

    void showProgressDialog(int stringResId);

    void showNickname(@Nonnull String nickname);

    void showError(int errorResId);

    void hideProgressDialog();

    void setPhoneNumber(@Nonnull String customerPhoneNumber);

    void goToUpdatePhoneScreen();

    void setTimeZone(String timeZone);

    /**
     * Exposes the screen's Resources so the presenter can resolve strings without holding a
     * Context.
     */
    @Nonnull
    Resources getResources();

    void editNickname(@Nonnull String currentNickname);

    @Nonnull
    Observable<Void> nicknameTextClicks();

    @Nonnull
    Observable<Void> freemessageIdClicks();

    @Nonnull
    Observable<Void> phoneClicks();

    void goToUserFreemessageIdScreen(@Nonnull String identityJid);
}
