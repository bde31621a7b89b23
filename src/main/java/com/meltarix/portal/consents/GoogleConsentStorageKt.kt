package com.meltarix.portal.consents
