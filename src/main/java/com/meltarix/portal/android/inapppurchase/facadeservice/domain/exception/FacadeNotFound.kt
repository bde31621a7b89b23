package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * FacadeNotFound Exception is thrown when the entry point was not found for various reasons:
 * - campaign not found in MaMMI
 * - campaign document not found in Hippo
 * - no offers left after filtering by sellable SKUs
 */
internal class FacadeNotFound(message: String? = null) : FacadeRequestException(
    code = 404,
    message = """$message
        Not Found. Requested campaign (entry point) was not found for various reasons:
        - campaign not found in MaMMI
        - campaign document not found in Hippo
        - no offers left after filtering by sellable SKUs
    """
)
