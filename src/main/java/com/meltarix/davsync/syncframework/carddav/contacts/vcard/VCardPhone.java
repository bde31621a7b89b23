package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Phone;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.parameter.TelephoneType;
import ezvcard.property.Telephone;

import java.util.List;
import java.util.Locale;

public final class VCardPhone implements Phone
{

   public final Telephone phoneProperty;


   public VCardPhone(Telephone phoneProperty)
   {
      this.phoneProperty = phoneProperty;
   }


   @Override
   public String number()
   {
      // Falls back to the tel: URI when there is no text form; a property with neither would fail
      // here.
      return phoneProperty.getText() != null ? phoneProperty.getText() : phoneProperty.getUri().getNumber();
   }


   @Override
   public int getType()
   {
      List<TelephoneType> types = phoneProperty.getTypes();
      // FAX is checked first, so a number typed both FAX and CELL is mapped as a fax.
      if (types.contains(TelephoneType.FAX))
      {
         int phoneType = 7;
         // The last type in the list decides, and any unrecognised value including FAX itself sets
         // 13; so FAX with HOME gives 5 only when HOME comes last.
         for (TelephoneType telephoneType : types)
         {
            // Type values are compared uppercased with a fixed English locale so case differences
            // and locale-specific casing do not affect matching.
            switch (telephoneType.getValue().toUpperCase(Locale.ENGLISH))
            {
               case "HOME":
                  phoneType = 5;
                  break;

               case "WORK":
                  phoneType = 4;
                  break;

               case "OTHER":
               default:
                  phoneType = 13;
                  break;
            }
         }
         return phoneType;
      }

      if (types.contains(TelephoneType.CELL))
      {
         int phoneType = 7;
         for (TelephoneType telephoneType : types)
         {
            // Any value other than WORK, including CELL itself, resets to 2, so CELL followed by
            // WORK gives 17 but WORK followed by CELL gives 2.
            switch (telephoneType.getValue().toUpperCase(Locale.ENGLISH))
            {
               case "HOME":
                  phoneType = 2;
                  break;

               case "WORK":
                  phoneType = 17;
                  break;

               default:
                  phoneType = 2;
                  break;
            }
         }
         return phoneType;
      }

      // Without FAX or CELL, unknown values leave the result untouched, so it stays 7 unless HOME,
      // WORK or OTHER appear; the last of those wins.
      int phoneType = 7;
      for (TelephoneType telephoneType : types)
      {
         switch (telephoneType.getValue().toUpperCase(Locale.ENGLISH))
         {
            case "HOME":
               phoneType = 1;
               break;

            case "WORK":
               phoneType = 3;
               break;

            case "OTHER":
               phoneType = 7;
               break;

            default:
               // no change
               break;
         }
      }
      return phoneType;
   }


   @Override
   public Id<Phone> id()
   {
      return TYPE.idOf(this);
   }
}
