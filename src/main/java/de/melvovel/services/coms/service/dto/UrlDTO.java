/*
 * End point that adds a URI to the inherited end point data.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class UrlDTO extends AbstractCEPDTO {
  private String uri;

  public UrlDTO() {
  }

  public String getUri() {
    return uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  @Override
  public int hashCode() {
    // Mixes the superclass hash with the URI, matching equals, which needs super.equals and an
    // equal uri; a null uri is allowed on either side.
    return new HashCodeBuilder(17, 31).append(super.hashCode()).append(uri).toHashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return super.equals(obj) && (obj != null) && (getClass() == obj.getClass())
        && new EqualsBuilder().append(uri, ((UrlDTO) obj).uri).isEquals();
  }
}
