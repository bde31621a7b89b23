package com.meltarix.portal.smartinbox.ui
