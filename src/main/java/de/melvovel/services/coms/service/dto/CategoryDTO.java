package de.melvovel.services.coms.service.dto;

/**
 * A contact category of an account.
 */
public class CategoryDTO implements DataTransferObject {
  public CategoryDTO() {
  }
}
