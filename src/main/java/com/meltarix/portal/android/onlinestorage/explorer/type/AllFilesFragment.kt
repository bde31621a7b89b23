package com.meltarix.portal.android.onlinestorage.explorer.type

/**
 * Request code for picking a file; must differ from other request codes the fragment handles.
 */
const val CODE_PICK_FILE = 101
