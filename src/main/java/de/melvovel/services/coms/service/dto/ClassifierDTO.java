/*
 * Bean for a named classifier with an id, a system marker and a description; equals and hashCode
 * compare id, name and system only, so two classifiers that differ only in description are equal.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Names the kind of a communication end point (e.g. "home", "work"); system classifiers are the predefined ones.
 */
public class ClassifierDTO implements DataTransferObject {
  private Long id;
  private String name;
  /**
   * Boxed, so besides true and false it can be null when unset.
   */
  private Boolean system;
  private String description;

  public ClassifierDTO() {
  }

  public ClassifierDTO(Long id, String name, Boolean system, String description) {
    this.id = id;
    this.name = name;
    this.system = system;
    this.description = description;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Boolean getSystem() {
    return system;
  }

  public void setSystem(Boolean system) {
    this.system = system;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects get equal hash codes; HashCodeBuilder
    // accepts null fields.
    return new HashCodeBuilder(17, 31).append(this.id).append(this.name).append(this.system).toHashCode();
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (this == obj) {
      result = true;
    } else if ((obj != null) && (obj.getClass() == this.getClass())) {
      // The exact-class check above means a subclass instance never equals a plain ClassifierDTO,
      // and vice versa.
      ClassifierDTO other = (ClassifierDTO) obj;
      result = new EqualsBuilder().append(this.id, other.id).append(this.name, other.name)
          .append(this.system, other.system).isEquals();
    }
    return result;
  }
}
