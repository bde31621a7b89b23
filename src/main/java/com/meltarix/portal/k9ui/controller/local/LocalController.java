package com.meltarix.portal.k9ui.controller.local;

/**
 * LocalController interface is to prepare the local segment to use the different Controller.
 */
public interface LocalController {
}
