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
         int phoneType = 13;
         // The last of HOME, WORK or OTHER decides; other values, including FAX itself, leave the
         // result untouched, so FAX alone gives 13 and FAX with HOME gives 5 in either order.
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
                  phoneType = 13;
                  break;

               default:
                  // no change
                  break;
            }
         }
         return phoneType;
      }

      if (types.contains(TelephoneType.CELL))
      {
         int phoneType = 2;
         for (TelephoneType telephoneType : types)
         {
            // The last of HOME or WORK decides; other values, including CELL itself, leave the
            // result untouched, so WORK with CELL gives 17 in either order.
            switch (telephoneType.getValue().toUpperCase(Locale.ENGLISH))
            {
               case "HOME":
                  phoneType = 2;
                  break;

               case "WORK":
                  phoneType = 17;
                  break;

               default:
                  // no change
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
