/*
 * CommunityContacts is a Contacts subtype that adds only NON_NULL JSON inclusion.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CommunityContacts extends Contacts {

}
