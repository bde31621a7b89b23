/*
 * Combines an ez-vcard ORG property and a separate TITLE property into one Organization. Either
 * may be null, and a null one reads as an empty string.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.contracts.contacts.Organization;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.property.Title;

public class VCardOrganization implements Organization {

  public final ezvcard.property.Organization organization;
  public final Title title;

  public VCardOrganization(ezvcard.property.Organization organization, Title title){
    this.organization = organization;
    this.title        = title;
  }

  @Override
  public Id<Organization> id()
  {
    return TYPE.idOf(this);
  }

  /**
   * Joins all ORG values with bare commas, so the units Acme and Sales give "Acme,Sales".
   */
  @Override
  public String company() {
    if(organization == null)
      return "";

    return TextUtils.join(",", organization.getValues());
  }

  @Override
  public String title() {
    if (title == null)
      return "";

    return title.getValue();
  }

  @Override
  public int type(){
    //todo: need logic to have different type values.
    return 0;
  }

}
