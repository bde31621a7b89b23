/*
 * Converts AppMon events to rows of three entity kinds through the DAO, and back. Reading returns
 * one list with monitoring events first, then error events, then measurement events, and each
 * event gets its stored id back through withId. Saving and deleting both force the event's id with
 * !!, so the id must be set before either call.
 */
package com.meltarix.portal.android.lib.appmon.persistence

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName

/**
 * Keeps AppMon events until they are sent; an event is stored and deleted by its id.
 */
class AppMonStorage(private val dao: AppMonEntityDao) {

    /**
     * Rebuilt from the DAO on every read. For example, two monitoring rows and one measurement row
     * give a three-element list with the two monitoring events first.
     */
    val events: List<AppMonEvent>
        get() = dao.getMonitoringEntities().map { AppMonEvent.Monitoring(MonitoringEventName(it.event), it.extraProperties, it.increment).withId(it.id) } +
            dao.getErrorEntities().map { AppMonEvent.Error(ErrorEventName(it.error), it.extraProperties, it.increment).withId(it.id) } +
            dao.getMeasurementEntities().map { AppMonEvent.Measurement(it.durations, it.extraProperties).withId(it.id) }

    /**
     * A null id throws NullPointerException before anything is inserted.
     */
    fun saveEvent(event: AppMonEvent) {
        when (event) {
            is AppMonEvent.Monitoring -> dao.insert(MonitoringEntity(event.id!!, event.event.name, event.extraProperties, event.increment))
            is AppMonEvent.Error -> dao.insert(ErrorEntity(event.id!!, event.error.name, event.extraProperties, event.increment))
            is AppMonEvent.Measurement -> dao.insert(MeasurementEntity(event.id!!, event.durations, event.extraProperties))
        }
    }

    /**
     * The entity passed to the DAO is rebuilt from the event's fields. A null id throws before the
     * DAO is called.
     */
    fun deleteEvent(event: AppMonEvent) {
        when (event) {
            is AppMonEvent.Monitoring -> dao.delete(MonitoringEntity(event.id!!, event.event.name, event.extraProperties, event.increment))
            is AppMonEvent.Error -> dao.delete(ErrorEntity(event.id!!, event.error.name, event.extraProperties, event.increment))
            is AppMonEvent.Measurement -> dao.delete(MeasurementEntity(event.id!!, event.durations, event.extraProperties))
        }
    }

    /**
     * Sets the id on the event itself and returns that same event, so the mapping lambdas above
     * can use it inline.
     */
    private fun <T : AppMonEvent> T.withId(id: String): T = also { it.id = id }
}
