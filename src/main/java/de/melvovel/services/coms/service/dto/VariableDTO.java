package de.melvovel.services.coms.service.dto;

/**
 * A user-defined contact variable of an account.
 */
public class VariableDTO implements DataTransferObject {
  public VariableDTO() {
  }
}
