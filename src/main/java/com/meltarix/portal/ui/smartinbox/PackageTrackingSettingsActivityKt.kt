package com.meltarix.portal.ui.smartinbox
