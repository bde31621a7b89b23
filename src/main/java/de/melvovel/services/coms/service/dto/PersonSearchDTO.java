package de.melvovel.services.coms.service.dto;

/**
 * Search criteria for persons.
 */
public class PersonSearchDTO extends SearchDTO {
  public PersonSearchDTO() {
  }
}
