/*
 * Fax end point; it adds nothing to the phone data it inherits.
 */
package de.melvovel.services.coms.service.dto;

public class FaxDTO extends AbstractPhoneDTO {
  public FaxDTO() {
  }
}
