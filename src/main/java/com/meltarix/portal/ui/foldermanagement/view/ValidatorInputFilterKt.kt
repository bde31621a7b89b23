package com.meltarix.portal.ui.foldermanagement.view
