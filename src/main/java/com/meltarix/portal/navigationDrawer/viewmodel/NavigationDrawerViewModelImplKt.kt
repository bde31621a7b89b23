package com.meltarix.portal.navigationDrawer.viewmodel
