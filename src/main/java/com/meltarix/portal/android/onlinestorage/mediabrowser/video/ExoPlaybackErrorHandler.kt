/*
 * Turns player errors into localized messages and a recovery decision for an ErrorHandlerCallback.
 * onPlayerError builds a message from the error type and its underlying exception. It passes the
 * message to onError only if that exact text has not been reported since the player last reached
 * STATE_READY, and it logs the error every time. It then calls either onRetry or onStop. The
 * errorMessages set is the state shared by these steps: showErrorMessageOnce adds to it, and
 * onPlayerStateChanged clears it when playback becomes ready.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video

import android.content.Context
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidContentTypeException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.meltarix.portal.android.onlinestorage.module.R
import timber.log.Timber

/**
 * Reports to the error playback callbacks on any error that happens while playing an externalMedia.
 * Each error message is reported once until the playback becomes ready again.
 */
class ExoPlaybackErrorHandler(private val applicationContext: Context, private val errorHandlerCallback: ErrorHandlerCallback) : Player.Listener {

    /**
     * Holds the texts already passed to onError. Matching is by final string, so two different
     * errors that map to the same text count as one.
     */
    private val errorMessages = HashSet<String>()

    override fun onPlayerError(playbackError: PlaybackException) {
        val error = playbackError as ExoPlaybackException
        val errorMessage = createErrorMessage(error)

        // The message is reported before the retry or stop decision, so onError (when the text is
        // new) always comes before onRetry or onStop.
        showErrorMessageOnce(error, errorMessage)

        handleError(error)
    }

    private fun createErrorMessage(error: ExoPlaybackException): String {
        // Only source and renderer errors get specific texts; any other type falls back to the
        // generic unexpected-error message.
        return when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> createSourceErrorMessage(error)

            ExoPlaybackException.TYPE_RENDERER -> createRendererErrorMessage(error)

            else -> createUnexpectedErrorMessage()
        }

    }

    /**
     * A bad HTTP response code gets a server-not-accessible text, and content-type or parser
     * failures get unsupported-media. Anything else is treated as unexpected.
     */
    private fun createSourceErrorMessage(error: ExoPlaybackException): String {
        return when (error.sourceException) {
            is InvalidResponseCodeException -> applicationContext.getString(R.string.cloud_temp_server_not_accessible)

            is InvalidContentTypeException, is ParserException -> applicationContext.getString(R.string.cloud_error_unsupported_media)

            else -> applicationContext.getString(R.string.cloud_unexpected_error)
        }
    }

    private fun createRendererErrorMessage(error: ExoPlaybackException): String {
        return when (val causeException = error.rendererException) {
            is DecoderInitializationException -> {
                val codecInfo = causeException.codecInfo
                // Without codec info, no decoder exists for the MIME type, so the message names
                // that type. Otherwise, the named decoder failed to start.
                when (codecInfo) {
                    null -> applicationContext.getString(R.string.cloud_error_no_decoder, causeException.mimeType)
                    else -> applicationContext.getString(R.string.cloud_error_instantiating_decoder, codecInfo.name)
                }

            }

            else -> createUnexpectedErrorMessage()
        }
    }

    private fun createUnexpectedErrorMessage(): String {
        return applicationContext.getString(R.string.cloud_unexpected_error)
    }

    private fun handleError(error: ExoPlaybackException) {
        // Only an InvalidResponseCodeException cause leads to a retry; every other error,
        // including unsupported media, stops playback.
        when (error.cause) {
            is InvalidResponseCodeException -> errorHandlerCallback.onRetry()

            else -> errorHandlerCallback.onStop()
        }
    }

    private fun showErrorMessageOnce(error: ExoPlaybackException, errorMessage: String) {
        if (!errorMessages.contains(errorMessage)) {
            errorMessages.add(errorMessage)
            errorHandlerCallback.onError(errorMessage)
        }

        // Logging runs on every call, even when the message itself is suppressed as a repeat.
        Timber.e(error, errorMessage)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Reaching STATE_READY empties the set, so a later failure with the same text is
            // reported again; other states leave it untouched.
            Player.STATE_READY -> errorMessages.clear()
        }
    }

    /**
     * Receives the outcome of each error. onError gets the user-facing text, and onRetry or onStop
     * follows for every error.
     */
    interface ErrorHandlerCallback {
        fun onStop()

        fun onRetry()

        fun onError(errorMessage: String)
    }

}
