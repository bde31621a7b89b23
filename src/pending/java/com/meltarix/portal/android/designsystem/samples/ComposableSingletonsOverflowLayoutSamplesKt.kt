/*
 * Holds two shared composable lambdas: one draws an assist chip for a given label and reuses the
 * other, an outlined image icon, as its leading icon.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Image
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal object `ComposableSingletons$OverflowLayoutSamplesKt` {
	// Chip showing the given label with the outlined image icon in front of it
	internal val `lambda$1248682424`: @Composable (String) -> Unit = { label: String ->
		val colors = AssistChipDefaults.assistChipColors(
			leadingIconContentColor = NovaTheme.colorScheme.onSurface,
		)
		AssistChip(
			onClick = {},
			label = {
				Text(label)
			},
			leadingIcon = `lambda$1991575710`,
			colors = colors,
		)
	}

	internal val `lambda$1991575710`: @Composable () -> Unit = {
		Icon(
			imageVector = NovaIcons.Outlined.Image,
			contentDescription = "",
		)
	}
}
