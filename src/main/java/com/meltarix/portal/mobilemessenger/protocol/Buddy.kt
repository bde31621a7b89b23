package com.meltarix.portal.mobilemessenger.protocol

/**
 * A contact of the agenda as the server lists it: its JID with the phone number and email it was found by.
 */
class Buddy(val address: String?, val phone: String?, val email: String?)
