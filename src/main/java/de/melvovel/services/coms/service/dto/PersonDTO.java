/*
 * Bean for a contact person's details on top of the end point data inherited from
 * PersonCEPContainerDTO, with a getter and setter for each field. Jackson writes the birthday
 * through DateSerializer and reads it back through DateDeserializer, so its JSON form depends on
 * those classes, not on Jackson's default date handling.
 */
package de.melvovel.services.coms.service.dto;

import de.melvovel.services.coms.serializer.DateDeserializer;
import de.melvovel.services.coms.serializer.DateSerializer;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * A contact person with its communication end points.
 */
public class PersonDTO extends PersonCEPContainerDTO {
  private String position;
  private String picture;
  private String title;
  private String company;
  private String salutation;
  private String comment;
  /**
   * Boxed Integer, so it may be null.
   */
  private Integer revision;
  private java.util.Date birthday;
  /**
   * Category ids as a primitive array; getter and setter pass the same array reference, so a
   * caller who changes the array also changes this object's data.
   */
  private long[] categories;

  public PersonDTO() {
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public String getPicture() {
    return picture;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public String getSalutation() {
    return salutation;
  }

  public void setSalutation(String salutation) {
    this.salutation = salutation;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public Integer getRevision() {
    return revision;
  }

  public void setRevision(Integer revision) {
    this.revision = revision;
  }

  /**
   * The annotations sit on the accessors: the serializer applies when the getter is written, the
   * deserializer when the setter is fed from JSON.
   */
  @JsonSerialize(using = DateSerializer.class)
  public java.util.Date getBirthday() {
    return birthday;
  }

  @JsonDeserialize(using = DateDeserializer.class)
  public void setBirthday(java.util.Date birthday) {
    this.birthday = birthday;
  }

  public long[] getCategories() {
    return categories;
  }

  public void setCategories(long[] categories) {
    this.categories = categories;
  }
}
