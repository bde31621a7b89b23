package com.meltarix.portal.chimera;

public final class R {
	private R() {
		//not called
	}
}
