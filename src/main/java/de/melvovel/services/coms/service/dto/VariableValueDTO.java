/*
 * Pairs a variable id with its string value, with equality and hashing based on both fields.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class VariableValueDTO implements DataTransferObject {
  /**
   * A primitive long, so an instance made with the no-argument constructor starts at 0 rather than
   * null.
   */
  private long variableId;
  private String value;

  public VariableValueDTO() {
  }
  
  public VariableValueDTO(long variableId, String value) {
    this.variableId = variableId;
    this.value = value;
  }
  
  public long getVariableId() {
    return variableId;
  }

  public void setVariableId(long variableId) {
    this.variableId = variableId;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Covers the same two fields that equals compares.
   */
  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 31).append(this.value)
        .append(this.variableId).toHashCode();
  }

  /**
   * The same exact-class check excludes subclasses. The value may be null and two null values
   * match, while the ids are compared as numbers.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result;
    if (this == obj) {
      result = true;
    } else if ((obj == null) || obj.getClass() != this.getClass()) {
      result = false;
    } else {
      VariableValueDTO other = (VariableValueDTO) obj;
      result =
          new EqualsBuilder().append(this.value, other.value)
              .append(this.variableId, other.variableId).isEquals();
    }
    return result;
  }
}
