/*
 * Wraps an ez-vcard NICKNAME property as a Nickname, with its id taken from the Nickname type.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.contracts.contacts.Nickname;
import com.meltarix.davsync.syncframework.model.Id;

public final class VCardNickname implements Nickname
{

   public final ezvcard.property.Nickname nickname;


   public VCardNickname(ezvcard.property.Nickname nickname)
   {
      this.nickname = nickname;
   }


   @Override
   public Id<Nickname> id()
   {
      return TYPE.idOf(this);
   }


   /**
    * Joins every value with a bare comma, so the values Bob and Bobby give "Bob,Bobby", and a
    * single value comes back unchanged.
    */
   @Override
   public String nickname()
   {
      return TextUtils.join(",", nickname.getValues());
   }
}
