/*
 * Holds the folder entries, which Jackson can also read from a folder key.
 */
package com.meltarix.portal.network.responses

import com.fasterxml.jackson.annotation.JsonAlias

data class RestFolderListResponse(@JsonAlias("folder") val folders: List<RestFolderResponse>)
