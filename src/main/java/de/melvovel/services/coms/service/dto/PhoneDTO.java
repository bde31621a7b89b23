/*
 * Plain phone entry whose constructor only forwards id, priority, comment, classifier and number
 * to the shared phone base.
 */
package de.melvovel.services.coms.service.dto;

public class PhoneDTO extends AbstractPhoneDTO {
  public PhoneDTO() {
  }

  public PhoneDTO(Long id, Integer priority, String comment,
      ClassifierDTO classifier, String number) {
    super(id, priority, comment, classifier, number);
  }
}
