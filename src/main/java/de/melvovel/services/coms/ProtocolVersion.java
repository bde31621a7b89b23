/*
 * Exposes one string constant that names the protocol version shared by callers.
 */
package de.melvovel.services.coms;

public final class ProtocolVersion {
	public static final String PROTOCOLVERSION = "8";
}
