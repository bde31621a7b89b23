package com.meltarix.portal.ui.appwidget.config.data
