/*
 * Checks a NovaColorScheme by pairing each background color with the content color drawn on it,
 * grouping those pairs by background color value and reporting every group whose content colors
 * differ. contentColorMappings builds the fixed list of pairs, conflictingGroups picks out the
 * clashes, and formatGroup turns each clash into readable lines. validateContentColorForCollisions
 * wraps that text in a failed Result, or returns success when there is none. No state is shared,
 * and each call rebuilds the list from the scheme it is given.
 */
package com.meltarix.portal.android.designsystem.theme.color

/**
 * Checks that all content colors of [NovaColorScheme] drawn on the same background color are the same.
 */
fun validateContentColorForCollisions(scheme: NovaColorScheme): Result<Unit> =
    conflictingGroups(contentColorMappings(scheme))
        .map { group -> "<NovaColorScheme>\n" + formatGroup(group) }
        .let { errorGroups ->
            if (errorGroups.isEmpty()) {
                // Success also covers backgrounds that several mappings share, as long as those
                // mappings agree on one content color.
                Result.success(Unit)
            } else {
                // All groups go into one exception message, each headed by "<NovaColorScheme>", so
                // a single failure reports every collision at once.
                Result.failure(IllegalStateException(errorGroups.joinToString("\n")))
            }
        }

/**
 * Writes one line per mapping, such as "surfaceBright (onSurface)".
 */
private fun formatGroup(group: List<ContentColorMapping>) =
    group.joinToString("\n") { mapping ->
        val colorDescription = "${mapping.name} (${mapping.contentColorName})"
        colorDescription
    }

/**
 * Groups by the color value, not by name, so two roles that happen to share a color land in one
 * group. For example, equal primary and secondary with different onPrimary and onSecondary give
 * one conflicting group of two.
 */
private fun conflictingGroups(
    mappings: List<ContentColorMapping>
): List<List<ContentColorMapping>> {
    return mappings
        .groupBy { it.backgroundColor }
        .values
        .filter { group ->
            val contentColors = group.map { it.contentColor }
            // Equal content colors count once, so the surface roles that all use onSurface never
            // clash among themselves, and a group of one never conflicts.
            contentColors.distinct().size > 1
        }
}

/**
 * groupBy keeps first-seen order, so this list sets the order of groups and of lines within each
 * group.
 */
private fun contentColorMappings(scheme: NovaColorScheme) = listOf(
    ContentColorMapping("avatar", scheme.avatar, "onAvatar", scheme.onAvatar),
    ContentColorMapping("primary", scheme.primary, "onPrimary", scheme.onPrimary),
    ContentColorMapping("secondary", scheme.secondary, "onSecondary", scheme.onSecondary),
    ContentColorMapping("error", scheme.error, "onError", scheme.onError),
    ContentColorMapping("primaryContainer", scheme.primaryContainer, "onPrimaryContainer", scheme.onPrimaryContainer),
    ContentColorMapping("errorContainer", scheme.errorContainer, "onErrorContainer", scheme.onErrorContainer),
    ContentColorMapping("inverseSurface", scheme.inverseSurface, "inverseOnSurface", scheme.inverseOnSurface),
    ContentColorMapping("surface", scheme.surface, "onSurface", scheme.onSurface),
    ContentColorMapping("surfaceVariant", scheme.surfaceVariant, "onSurfaceVariant", scheme.onSurfaceVariant),
    ContentColorMapping("surfaceBright", scheme.surfaceBright, "onSurface", scheme.onSurface),
    ContentColorMapping("surfaceContainer", scheme.surfaceContainer, "onSurface", scheme.onSurface),
    ContentColorMapping("surfaceContainerHigh", scheme.surfaceContainerHigh, "onSurface", scheme.onSurface),
    ContentColorMapping("surfaceContainerHighest", scheme.surfaceContainerHighest, "onSurface", scheme.onSurface),
    ContentColorMapping("surfaceContainerLow", scheme.surfaceContainerLow, "onSurface", scheme.onSurface),
    ContentColorMapping("surfaceContainerLowest", scheme.surfaceContainerLowest, "onSurface", scheme.onSurface),
    ContentColorMapping("successContainer", scheme.successContainer, "onSuccessContainer", scheme.onSuccessContainer),
    ContentColorMapping("successIcon", scheme.successIcon, "onSuccessIcon", scheme.onSuccessIcon),
    ContentColorMapping("premiumIcon", scheme.premiumIcon, "onPremiumIcon", scheme.onPremiumIcon),
    ContentColorMapping(
        "premiumFlagHighEmphasis",
        scheme.premiumFlagHighEmphasis,
        "onPremiumFlagHighEmphasis",
        scheme.onPremiumFlagHighEmphasis,
    ),
    ContentColorMapping(
        "premiumFlagLowEmphasis",
        scheme.premiumFlagLowEmphasis,
        "onPremiumFlagLowEmphasis",
        scheme.onPremiumFlagLowEmphasis,
    ),
    ContentColorMapping("warning", scheme.warning, "onWarning", scheme.onWarning),
)
