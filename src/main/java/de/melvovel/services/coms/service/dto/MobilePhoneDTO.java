/*
 * Adds no fields to AbstractPhoneDTO; its runtime class alone sets it apart, because the inherited
 * equals compares classes with getClass.
 */
package de.melvovel.services.coms.service.dto;

public class MobilePhoneDTO extends AbstractPhoneDTO {

    // Constructors
    public MobilePhoneDTO() {
    }

    public MobilePhoneDTO(Long id, Integer priority, String comment, ClassifierDTO classifier, String number) {
        super(id, priority, comment, classifier, number);
    }
}
