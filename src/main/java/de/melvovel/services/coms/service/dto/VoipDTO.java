/*
 * VoIP entry whose constructor only forwards id, priority, comment, classifier and number to the
 * shared phone base.
 */
package de.melvovel.services.coms.service.dto;

public class VoipDTO extends AbstractPhoneDTO {
  public VoipDTO() {
  }

  public VoipDTO(Long id, Integer priority, String comment,
      ClassifierDTO classifier, String number) {
    super(id, priority, comment, classifier, number);
  }
}
