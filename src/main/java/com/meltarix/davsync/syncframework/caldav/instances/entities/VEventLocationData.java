/*
 * Exposes the LOCATION text of a VEvent, reading it from the event on each call.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.component.VEvent;
import biweekly.property.Location;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.LocationData;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

public final class VEventLocationData implements LocationData {

	public final VEvent event;

	public VEventLocationData(VEvent event) {
		this.event = event;
	}

	@Override
	public String location() {
		// An event without LOCATION yields the empty string, so callers never get null from a
		// missing property.
		return new Backed<>(new Mapped<Location, String>(l -> l.getValue(), new NullSafe<>(event.getLocation())), "").value();
	}

	@Override
	public Id<LocationData> id() {
		return ID;
	}
}
