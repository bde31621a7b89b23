/*
 * Parcels a GiphyController's saved state, restores it into a new controller, and checks that a
 * state saved before any search still lets an empty query start a search.
 */
package com.meltarix.portal.mobilemessenger.library.manager

import android.os.Parcel
import com.meltarix.portal.giphy.Giphy
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The GIF picker's controller, with its state kept as the platform keeps a picker's saved state: parcelled. */
@RunWith(RobolectricTestRunner::class)
class GiphyControllerTest {

    /**
     * Each call builds a new controller with its own client, so the restored controller shares no
     * state with the saved one.
     */
    private fun controller() = GiphyController(Giphy(OkHttpClient(), "http://127.0.0.1:9/", "key"))

    @Test
    fun trendingGifsAreRequestedWhenAStateSavedBeforeAnySearchIsRestored() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(controller().saveState(), 0)
        // Rewinds the parcel so the read starts at the parcelable just written.
        parcel.setDataPosition(0)

        val restored = controller()
        restored.restoreState(parcel.readParcelable(GiphyController::class.java.classLoader))
        assertTrue(restored.searchForGif(""))
    }
}
