package de.melvovel.services.coms.service.dto;

/**
 * A country the coms service knows.
 */
public class CountryDTO implements DataTransferObject {
  public CountryDTO() {
  }
}
