/*
 * Fetches an access token off the main thread and publishes it through LiveData for observers. The
 * provider runs on an io-scheduler thread and its result is wrapped in AccessToken. Subscriptions
 * are tracked so that clearing the view model disposes of unfinished work.
 */
package com.meltarix.portal.magazine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.news.model.AccessToken
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MagazineViewModel(
    private val magazineAccessTokenProvider: MagazineAccessTokenProvider
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val accessTokenLiveData = MutableLiveData<AccessToken>()

    /**
     * Each call starts a separate request. The result uses postValue because it arrives on a
     * background thread.
     */
    fun createAuthorizedRequest() {
        compositeDisposable.add(
            Observable.fromCallable { magazineAccessTokenProvider.requestAccessToken() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { token -> accessTokenLiveData.postValue(AccessToken(token)) },
                    // on failure an empty token is posted
                    { accessTokenLiveData.postValue(AccessToken("")) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending request from posting after the view model is cleared.
        compositeDisposable.clear()
    }
}
