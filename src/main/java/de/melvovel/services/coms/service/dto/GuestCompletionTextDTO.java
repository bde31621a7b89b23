package de.melvovel.services.coms.service.dto;

/**
 * The text of a guest completion of an account.
 */
public class GuestCompletionTextDTO implements DataTransferObject {
  public GuestCompletionTextDTO() {
  }
}
