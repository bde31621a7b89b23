package com.meltarix.portal.injection.modules

/**
 * Names of the @Named bindings of the application graph.
 */
const val APPLICATION_CONTEXT = "application_context"
const val NAMED_BACKGROUND_DISPATCHER = "background_dispatcher"
const val NAMED_MAIN_DISPATCHER = "main_dispatcher"
