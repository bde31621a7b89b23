/*
 * Implements a MutableInteractionSource that drops every emitted interaction and exposes an empty
 * flow.
 */
package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A no-op InteractionSource that never emits any interactions.
 */
internal class NoOpInteractionSource : MutableInteractionSource {
  override suspend fun emit(interaction: Interaction) {}
  /**
   * Collectors of this flow complete at once without receiving any item.
   */
  override val interactions: Flow<Interaction> = emptyFlow()
  /**
   * Returns true to report the interaction as accepted even though it is discarded.
   */
  override fun tryEmit(interaction: Interaction): Boolean = true
}
