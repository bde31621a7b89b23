package com.meltarix.portal.smartinbox.energy

/**
 * These local names pair with the server names below, base with gv and non_base with nongv.
 */
private const val ENERGY_TYPE_BASE = "base"
private const val ENERGY_TYPE_NON_BASE = "non_base"
private const val SERVER_ENERGY_TYPE_BASE = "gv"
private const val SERVER_ENERGY_TYPE_NON_BASE = "nongv"
