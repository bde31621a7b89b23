/*
 * Shows the UPP as a standalone screen. onCreate injects the adapter, has it prepare the fragment
 * manager, and parses the intent into an UppRequest. Every onResume then asks the adapter to open
 * the UPP for that request. A back press or the UPP's close callback ends the activity.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.upp

import android.app.Activity
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModule
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter
import com.meltarix.portal.android.mail.alertcenter.R
import javax.inject.Inject

/**
 * Activity that shows the UPP for the account and content given in the intent extras.
 */
class UppActivity : AppCompatActivity(), OnUPPClosedListener {

    @Inject
    lateinit var alertCenterModuleAdapter: AlertCenterModuleAdapter

    lateinit var uppRequest: UppRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        AlertCenterModule.component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upp)

        alertCenterModuleAdapter.initUpp(supportFragmentManager)
        onBackPressedDispatcher.addCallback {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Throws IllegalArgumentException when the extras or either value are missing, so onResume
        // never reads an unset uppRequest.
        this.uppRequest = UppRequest.from(intent)
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, not only the first, and passes the forced content as the layer
        // name.
        alertCenterModuleAdapter.openUpp(
            fragmentManager = supportFragmentManager,
            accountUid = uppRequest.accountUuid,
            layerName = uppRequest.forceContent,
            listener = this,
        )
    }

    override fun onUppClosed() {
        finish()
    }

    companion object {
        internal const val ACCOUNT_UUID = "accountUuid"
        internal const val FORCE_CONTENT = "forceContent"
    }
}
