/*
 * Carries a person's contact entries together with name, first name and short name, on top of the
 * base container that holds the email, phone, fax, mobile phone, VoIP, messaging, URL and location
 * arrays. The full constructor passes the id and those arrays to the base and sets only name and
 * first name, so short name stays null until its setter runs. Equality and hashing add name and
 * first name to the base container's own result.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class PersonCEPContainerDTO extends CEPContainerDTO {
  private String name;
  private String firstName;
  private String shortName;

  public PersonCEPContainerDTO() {
  }

  public PersonCEPContainerDTO(Long id, EmailDTO[] emails,
      PhoneDTO[] phones, MobilePhoneDTO[] mobilePhones, FaxDTO[] faxes,
      VoipDTO[] voips, MessagingDTO[] messagings, UrlDTO[] urls,
      LocationDTO[] locations, String name, String firstName) {
    super(id, emails, phones, mobilePhones, faxes, voips, messagings, urls,
        locations);
    this.name = name;
    this.firstName = firstName;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getShortName() {
    return shortName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  /**
   * Short name is not mixed in, so two persons that differ only in short name get the same hash.
   */
  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 31).append(super.hashCode())
        .append(this.firstName).append(this.name).toHashCode();
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (this == obj) {
      result = true;
    } else if (super.equals(obj)) {
      if (this.getClass() == obj.getClass()) {
        PersonCEPContainerDTO other = (PersonCEPContainerDTO) obj;
        // Short name is ignored here too, which keeps equals consistent with hashCode.
        result =
            new EqualsBuilder().append(this.firstName, other.firstName)
                .append(this.name, other.name).isEquals();
      }
    }
    return result;
  }
}
