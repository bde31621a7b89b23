package com.meltarix.portal.mailview.ui

import com.meltarix.portal.util.viewmodel.EventObserver

/**
 * A class that wraps a lambda expression to be executed as an [EventObserver.EventLambda].
 *
 * This allows for developers to use lambda expressions for event handling,
 * providing a more concise and readable way to define event observers.
 *
 * @property handler The lambda expression to be executed when the event is triggered.
 */
class HandlerEventLambda(val handler: (Any?) -> Unit) : EventObserver.EventLambda {
    /**
     * Executes the event with the provided parameter.
     * This function is called when an event is triggered.
     *
     * @param parameter The parameter associated with the event. The type and meaning
     *                  of the parameter depend on the specific event being handled.
     */
    override fun execute(parameter: Any?) {
        // The parameter is untyped (Any?) and may be null. The wrapped handler must cast it itself
        // and cope with null.
        handler.invoke(parameter)
    }
}
