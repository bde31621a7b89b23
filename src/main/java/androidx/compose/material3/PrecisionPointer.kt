/*
 * Holds an observable Compose flag, initially false, for precision-pointer component sizing.
 */
package androidx.compose.material3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val shouldUsePrecisionPointerComponentSizing: MutableState<Boolean> = mutableStateOf(false)
