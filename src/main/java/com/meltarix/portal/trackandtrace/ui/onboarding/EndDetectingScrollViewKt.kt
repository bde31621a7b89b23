package com.meltarix.portal.trackandtrace.ui.onboarding
