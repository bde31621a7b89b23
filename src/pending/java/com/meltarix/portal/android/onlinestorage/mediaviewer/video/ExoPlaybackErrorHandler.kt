/*
 * Listens for ExoPlayer errors, turns each into a user-facing message and tells a callback what to
 * do next. For each error, the message is built from the error type and its cause. It is passed to
 * onError only if it has not been shown since playback last reached STATE_READY. Then the callback
 * is asked to retry or stop. Because the set of shown messages is cleared on STATE_READY, the same
 * error after a recovery is shown again.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video

import android.content.Context
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.meltarix.portal.android.onlinestorage.module.R
import timber.log.Timber

/**
 * Handles error on ExoPlayer.
 *
 * @param applicationContext
 * Context of the application.
 */
internal class ExoPlaybackErrorHandler(
    private val applicationContext: Context,
    private val errorHandlerCallback: ErrorHandlerCallback
) :
    Player.EventListener {

    /**
     * Messages already sent to onError; a repeat is suppressed until the set is cleared in
     * onPlayerStateChanged.
     */
    private val errorMessages = HashSet<String>()

    override fun onPlayerError(e: ExoPlaybackException) {
        val errorMessage = createErrorMessage(e)
        // The message is reported before onRetry or onStop is called.
        showErrorMessageOnce(e, errorMessage)
        handleError(e)
    }

    private fun createErrorMessage(e: ExoPlaybackException): String {
        return when (e.type) {
            ExoPlaybackException.TYPE_SOURCE -> createSourceErrorMessage(e)
            ExoPlaybackException.TYPE_RENDERER -> createRendererErrorMessage(e)
            ExoPlaybackException.TYPE_UNEXPECTED -> createUnexpectedErrorMessage()
            else -> createUnexpectedErrorMessage()
        }
    }

    private fun createSourceErrorMessage(e: ExoPlaybackException): String {
        // A source error without a sourceException falls through to the generic unexpected
        // message.
        e.sourceException?.let { source ->
            return when (source) {
                is HttpDataSource.InvalidResponseCodeException -> applicationContext.getString(R.string.cloud_temp_server_not_accessible)
                is HttpDataSource.InvalidContentTypeException -> applicationContext.getString(R.string.error_unsupported_media)
                is ParserException -> applicationContext.getString(R.string.error_unsupported_media)
                else -> applicationContext.getString(R.string.cloud_unexpected_error)
            }
        }
        return createUnexpectedErrorMessage()
    }

    private fun createRendererErrorMessage(e: ExoPlaybackException): String {
        val cause = e.rendererException
        if (cause is MediaCodecRenderer.DecoderInitializationException) {
            // A null decoderName means no decoder was found, so the message names the MIME type;
            // otherwise it names the decoder that failed to initialise.
            return when (cause.decoderName) {
                null -> applicationContext.getString(R.string.error_no_decoder, cause.mimeType)
                else -> applicationContext.getString(R.string.error_instantiating_decoder, cause.decoderName)
            }
        }
        return createUnexpectedErrorMessage()
    }

    private fun createUnexpectedErrorMessage(): String {
        return applicationContext.getString(R.string.cloud_unexpected_error)
    }

    private fun handleError(e: ExoPlaybackException) {
        // Only an InvalidResponseCodeException cause triggers onRetry; every other error calls
        // onStop.
        if (e.cause is HttpDataSource.InvalidResponseCodeException) {
            errorHandlerCallback.onRetry()
        } else {
            errorHandlerCallback.onStop()
        }
    }

    private fun showErrorMessageOnce(e: ExoPlaybackException, errorMessage: String) {
        if (!errorMessages.contains(errorMessage)) {
            errorMessages.add(errorMessage)
            errorHandlerCallback.onError(errorMessage)
        }
        // Logging happens on every error, even when the message was suppressed as a duplicate.
        Timber.e(e, errorMessage)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Clearing here lets a message that was suppressed before be reported again if the error
        // recurs after playback became ready.
        if (playbackState == Player.STATE_READY) {
            errorMessages.clear()
        }
    }

    interface ErrorHandlerCallback {

        fun onError(errorMessage: String)

        fun onRetry()

        fun onStop()
    }
}
