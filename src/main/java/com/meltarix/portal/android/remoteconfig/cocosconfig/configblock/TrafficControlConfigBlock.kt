/*
 * Copies four traffic-control timing values from a ConfigDocument into SharedPreferences and
 * exposes each one as a read-only property with a built-in default. persistConfiguration
 * overwrites all four keys on every document it receives. Each getter reads its own key with a
 * matching default, which keeps readers and the writer in step through the shared key constants.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable

private const val TRAFFIC_CONTROL_WARN_MODE_TIMEOUT: String = "traffic.control.warn.timeout"
/**
 * The defaults are in milliseconds: 5000 = 5 s, 500 = 0.5 s, and 60000 = 1 minute.
 */
private const val DEFAULT_TRAFFIC_CONTROL_TIMEOUT: Long = 5000 // 5 sec

private const val TRAFFIC_CONTROL_WARN_STEP: String = "traffic.control.warn.step"
private const val DEFAULT_TRAFFIC_CONTROL_WARN_STEP: Long = 500 // 0.5 sec

private const val TRAFFIC_CONTROL_BLOCK_MODE_MAX_RETRY_AFTER: String = "traffic.control.block.max.retry.after"
private const val DEFAULT_TRAFFIC_CONTROL_BLOCK_MODE_MAX_RETRY_INTERVAL: Long = 60000 // 1 minute

private const val TRAFFIC_CONTROL_RECOVERY_STEP_PERIOD: String = "traffic.control.recovery.step.period"
private const val DEFAULT_TRAFFIC_CONTROL_RECOVERY_STEP_PERIOD: Long = 60000 // 1 minute

@Reusable
class TrafficControlConfigBlock(
    val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // trafficControl is read without a null check, unlike spamSettings in the spam block, so
        // every persisted document replaces all four stored values.
        val trafficControl = configDocument.trafficControl

        // The four putLong calls share one editor, and commit() stores them together in a single
        // synchronous write.
        preferences.get().edit().apply {
            putLong(TRAFFIC_CONTROL_WARN_MODE_TIMEOUT, trafficControl.warnTimeout)
            putLong(TRAFFIC_CONTROL_WARN_STEP, trafficControl.warnStep)
            putLong(TRAFFIC_CONTROL_BLOCK_MODE_MAX_RETRY_AFTER, trafficControl.blockMaximumRetryAfter)
            putLong(TRAFFIC_CONTROL_RECOVERY_STEP_PERIOD, trafficControl.recoveryStepPeriod)
            commit()
        }.apply()
    }

    override fun postConfigHook() = Unit

    /**
     * Each getter queries SharedPreferences on every access rather than caching, so a value
     * persisted later is seen on the next read. Before any persist, the getter returns the default
     * constant paired with its key.
     */
    val warnModeTimeout: Long
        get() {
            return preferences.get().getLong(
                TRAFFIC_CONTROL_WARN_MODE_TIMEOUT,
                DEFAULT_TRAFFIC_CONTROL_TIMEOUT
            )
        }

    val warnModeWaitingStep: Long
        get() {
            return preferences.get().getLong(
                TRAFFIC_CONTROL_WARN_STEP,
                DEFAULT_TRAFFIC_CONTROL_WARN_STEP
            )
        }

    val blockModeMaxRetryAfter: Long
        get() {
            return preferences.get().getLong(
                TRAFFIC_CONTROL_BLOCK_MODE_MAX_RETRY_AFTER,
                DEFAULT_TRAFFIC_CONTROL_BLOCK_MODE_MAX_RETRY_INTERVAL
            )
        }

    val recoveryStepPeriod: Long
        get() {
            return preferences.get().getLong(
                TRAFFIC_CONTROL_RECOVERY_STEP_PERIOD,
                DEFAULT_TRAFFIC_CONTROL_RECOVERY_STEP_PERIOD
            )
        }
}
