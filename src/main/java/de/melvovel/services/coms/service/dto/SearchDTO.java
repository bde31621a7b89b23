/*
 * Holds a search string and a position as two plain strings, with equality and hashing based on
 * the values of both.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class SearchDTO implements DataTransferObject {
  private String searchString;
  private String position;

  public SearchDTO() {
  }

  public SearchDTO(String searchString, String position) {
    this.searchString = searchString;
    this.position = position;
  }

  public String getSearchString() {
    return searchString;
  }

  public void setSearchString(String searchString) {
    this.searchString = searchString;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  /**
   * Hashes the same two fields that equals compares, so equal objects always get equal hash codes.
   */
  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 31).append(this.position)
        .append(this.searchString).toHashCode();
  }

  /**
   * The runtime classes must match exactly, so an instance of a subclass never equals a plain
   * SearchDTO. Either field may be null, and EqualsBuilder treats two nulls as equal.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result;
    if (this == obj) {
      result = true;
    } else if ((obj == null) || obj.getClass() != this.getClass()) {
      result = false;
    } else {
      SearchDTO other = (SearchDTO) obj;
      result =
          new EqualsBuilder().append(this.position, other.position)
              .append(this.searchString, other.searchString).isEquals();
    }
    return result;
  }
}
