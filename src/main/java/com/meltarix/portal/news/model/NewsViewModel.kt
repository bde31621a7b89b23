/*
 * Holds the access-token state for the news WebView. createAuthorizedRequest fetches a token on an
 * IO thread and posts it to accessTokenLiveData. Each successful fetch opens a five-minute window
 * during which non-forced requests are skipped. onCleared clears the CompositeDisposable, so
 * results still pending are no longer delivered.
 */
package com.meltarix.portal.news.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.news.DeviceInfoCreator
import com.meltarix.portal.news.webview.NewsHeaderProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Objects

/**
 * This ViewModel provides an AccessToken to the WebView
 */
class NewsViewModel(private val newsAccessTokenProvider: NewsAccessTokenProvider,
                    private val newsHeaderProvider: NewsHeaderProvider,
                    private val timeRetriever: TimeRetriever) : ViewModel() {

    /**
     * Epoch milliseconds after which a non-forced request may fetch again. Starting at 0 means the
     * first non-forced call fetches for any positive current time.
     */
    private var nextTokenRequest: Long = 0
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    val accessTokenLiveData: MutableLiveData<AccessToken> = MutableLiveData()
    private val _allowNewWindows = MutableLiveData(true)
    val allowNewWindows: LiveData<Boolean> = _allowNewWindows

    private fun shouldRequestNewToken(): Boolean =
        timeRetriever.currentTimeMillis > nextTokenRequest

    /**
     * Java callers also get a no-argument form, which forces a fetch.
     */
    @JvmOverloads
    fun createAuthorizedRequest(forceRequest: Boolean = true) {
        // A token fetched at 1,000,000 ms sets the limit to 1,300,000, so a non-forced call at
        // 1,200,000 returns here.
        if (!forceRequest && !shouldRequestNewToken()) return

        compositeDisposable.add(
                Observable.fromCallable {
                    newsAccessTokenProvider.requestAccessToken()
                }.subscribeOn(Schedulers.io())
                        .subscribe(
                                {
                                    accessTokenLiveData.postValue(AccessToken(Objects.requireNonNull(it)))
                                    nextTokenRequest = timeRetriever.currentTimeMillis + NEXT_TOKEN_REQUEST_TIMEOUT
                                },
                                {
                                    // On failure a token built from an empty string is posted and
                                    // nextTokenRequest is left as it was, so the next non-forced
                                    // call tries again.
                                    accessTokenLiveData.postValue(AccessToken(""))
                                }
                        )
        )
    }

    fun provideAdditionalHeaders(deviceInfoCreator: DeviceInfoCreator): Map<String, String> {
        return newsHeaderProvider.provideAdditionHeaders(deviceInfoCreator)
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    val account: Account?
        get() = newsAccessTokenProvider.account

    fun refresh() {
        // Re-posts the token already held so observers run again with the same value; postValue
        // delivers it on the main thread later.
        accessTokenLiveData.postValue(accessTokenLiveData.value)
    }

    companion object {
        /**
         * Equals 300,000 ms, and is added to the time of each successful fetch.
         */
        private const val NEXT_TOKEN_REQUEST_TIMEOUT = 5 * 60 * 1000
    }
}
