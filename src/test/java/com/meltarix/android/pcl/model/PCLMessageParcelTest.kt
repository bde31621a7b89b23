package com.meltarix.android.pcl.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PCLMessageParcelTest {

    /** A message handed on in a parcel (the big teaser's arguments) keeps its tracking data and the fields around it. */
    @Test
    fun parcelKeepsTheTrackingData() {
        val message = PCLMessage().apply {
            id = "uuid-1"
            headline = "Backup"
            isActive = true
            uclTrackingData = UclTrackingData("mail_list", "mc-7", "funnel")
        }
        val parcel = Parcel.obtain()
        message.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val copy = PCLMessage.CREATOR.createFromParcel(parcel)

        assertEquals(UclTrackingData("mail_list", "mc-7", "funnel"), copy.uclTrackingData)
        assertEquals("Backup", copy.headline)
        assertEquals(true, copy.isActive)
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
    }
}
