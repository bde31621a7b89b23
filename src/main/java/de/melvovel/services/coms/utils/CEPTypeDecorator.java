/*
 * Maps each kind of contact entry to the code that reads and writes it. Each constant knows its
 * array slot in a contact container, how to create an empty entry, and which single string field
 * stands for the entry's value. Callers look a constant up by its type name through get, which
 * reads a map filled once when the enum is initialized. The four phone-like constants share two
 * private helpers that read and write the number of any phone-based entry, while location has no
 * string value and throws on both value calls.
 */
package de.melvovel.services.coms.utils;

import de.melvovel.services.coms.service.dto.AbstractCEPDTO;
import de.melvovel.services.coms.service.dto.AbstractPhoneDTO;
import de.melvovel.services.coms.service.dto.CEPContainerDTO;
import de.melvovel.services.coms.service.dto.EmailDTO;
import de.melvovel.services.coms.service.dto.FaxDTO;
import de.melvovel.services.coms.service.dto.LocationDTO;
import de.melvovel.services.coms.service.dto.MessagingDTO;
import de.melvovel.services.coms.service.dto.MobilePhoneDTO;
import de.melvovel.services.coms.service.dto.PhoneDTO;
import de.melvovel.services.coms.service.dto.UrlDTO;
import de.melvovel.services.coms.service.dto.VoipDTO;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constant's string is its external type name, and toString returns it. Because the eight
 * names are distinct, get(c.toString()) returns c for every constant.
 */
public enum CEPTypeDecorator {
  EMAIL("email") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      // The instanceof test checks the array's runtime component type, not its elements. An
      // AbstractCEPDTO[] that holds only EmailDTO objects still fails it, and the call returns
      // without touching the container. A null array passes and clears the email slot.
      if (null != ceps && !(ceps instanceof EmailDTO[])) {
        return;
      }
      container.setEmail((EmailDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getEmail();
    }

    @Override
    public String getValue(AbstractCEPDTO cep) {
      String result;
      // A null entry yields an empty string, and an entry of any other kind is rejected with a
      // RuntimeException instead of being read.
      if (null == cep) {
        result = "";
      } else if (cep instanceof EmailDTO) {
        result = ((EmailDTO) cep).getAddress();
      } else {
        throw new RuntimeException("illegal argument on enum for email");
      }
      return result;
    }

    @Override
    public void setValue(AbstractCEPDTO cep, String value) {
      // Unlike getValue, this ignores a null or foreign entry without error, so the value is
      // simply dropped.
      if (cep instanceof EmailDTO) {
        ((EmailDTO) cep).setAddress(value);
      }
    }

    @Override
    public AbstractCEPDTO createInstance() {
      // Each call returns a new, separate entry.
      return new EmailDTO();
    }
  },
  PHONE("phone") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      // Same array-type guard as for email: only a runtime PhoneDTO[] or null reaches the
      // container.
      if (null != ceps && !(ceps instanceof PhoneDTO[])) {
        return;
      }
      container.setPhone((PhoneDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getPhone();
    }

    @Override
    public String getValue(AbstractCEPDTO phone) {
      // The shared helper accepts any phone-based entry, so a VoipDTO passed here returns its
      // number instead of failing.
      return getAbstractPhoneValue(phone);
    }

    @Override
    public void setValue(AbstractCEPDTO phone, String value) {
      setAbstractPhoneValue(phone, value);
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new PhoneDTO();
    }
  },
  FAX("fax") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      // A wrong array type leaves the container's existing fax array in place.
      if (null != ceps && !(ceps instanceof FaxDTO[])) {
        return;
      }
      container.setFax((FaxDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getFax();
    }

    @Override
    public String getValue(AbstractCEPDTO fax) {
      return getAbstractPhoneValue(fax);
    }

    @Override
    public void setValue(AbstractCEPDTO fax, String value) {
      setAbstractPhoneValue(fax, value);
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new FaxDTO();
    }
  },
  /**
   * The type name is mixed case, so a lookup must use exactly "mobilePhone".
   */
  MOBILEPHONE("mobilePhone") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      if (null != ceps && !(ceps instanceof MobilePhoneDTO[])) {
        return;
      }
      container.setMobilePhone((MobilePhoneDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getMobilePhone();
    }

    @Override
    public String getValue(AbstractCEPDTO mobilePhone) {
      return getAbstractPhoneValue(mobilePhone);
    }

    @Override
    public void setValue(AbstractCEPDTO mobilePhone, String value) {
      setAbstractPhoneValue(mobilePhone, value);
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new MobilePhoneDTO();
    }
  },
  VOIP("voip") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      if (null != ceps && !(ceps instanceof VoipDTO[])) {
        return;
      }
      container.setVoip((VoipDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getVoip();
    }

    @Override
    public String getValue(AbstractCEPDTO voip) {
      return getAbstractPhoneValue(voip);
    }

    @Override
    public void setValue(AbstractCEPDTO voip, String value) {
      setAbstractPhoneValue(voip, value);
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new VoipDTO();
    }
  },
  MESSAGING("messaging") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      if (null != ceps && !(ceps instanceof MessagingDTO[])) {
        return;
      }
      container.setMessaging((MessagingDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getMessaging();
    }

    @Override
    public String getValue(AbstractCEPDTO cep) {
      String result;
      if (null == cep) {
        result = "";
      } else if (cep instanceof MessagingDTO) {
        // For a messaging entry, the value is the messenger account string.
        result = ((MessagingDTO) cep).getMessengerAccount();
      } else {
        throw new RuntimeException("illegal argument on enum for messaging");
      }
      return result;
    }

    @Override
    public void setValue(AbstractCEPDTO cep, String value) {
      if (cep instanceof MessagingDTO) {
        ((MessagingDTO) cep).setMessengerAccount(value);
      }
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new MessagingDTO();
    }
  },
  URL("url") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      if (null != ceps && !(ceps instanceof UrlDTO[])) {
        return;
      }
      container.setUrl((UrlDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getUrl();
    }

    @Override
    public String getValue(AbstractCEPDTO cep) {
      String result;
      if (null == cep) {
        result = "";
      } else if (cep instanceof UrlDTO) {
        // For a URL entry, the value is its URI string.
        result = ((UrlDTO) cep).getUri();
      } else {
        throw new RuntimeException("illegal argument on enum for url");
      }
      return result;
    }

    @Override
    public void setValue(AbstractCEPDTO cep, String value) {
      if (cep instanceof UrlDTO) {
        ((UrlDTO) cep).setUri(value);
      }
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new UrlDTO();
    }
  },
  LOCATION("location") {
    @Override
    public void setInContainer(CEPContainerDTO container, AbstractCEPDTO[] ceps) {
      if (null != ceps && !(ceps instanceof LocationDTO[])) {
        return;
      }
      container.setLocation((LocationDTO[]) ceps);
    }

    @Override
    public AbstractCEPDTO[] getFromContainer(CEPContainerDTO container) {
      return container.getLocation();
    }

    @Override
    public String getValue(AbstractCEPDTO cep) {
      // Location entries have no single string value, so both value methods always throw. Only the
      // container and instance methods work for this constant.
      throw new RuntimeException("getValue for " + "enum location "
          + "not implemented");
    }

    @Override
    public void setValue(AbstractCEPDTO cep, String value) {
      throw new RuntimeException("setValue for " + "enum location "
          + "not implemented");
    }

    @Override
    public AbstractCEPDTO createInstance() {
      return new LocationDTO();
    }
  };

  /**
   * Keyed by type name. It is filled once in the static block below and only read after that.
   */
  private static Map<String, CEPTypeDecorator> lookUp =
      new HashMap<String, CEPTypeDecorator>();
  private String type;

  static {
    // The constants are created before this map field is initialized, so the constructor cannot
    // register them. This loop runs once the map and all eight constants exist.
    for (CEPTypeDecorator dec : EnumSet.allOf(CEPTypeDecorator.class)) {
      lookUp.put(dec.type(), dec);
    }
  }

  private CEPTypeDecorator(String type) {
    this.type = type;
  }

  private String type() {
    return this.type;
  }

  /**
   * A null entry maps to an empty string, any AbstractPhoneDTO subclass yields its number, and any
   * other entry type throws.
   */
  private static String getAbstractPhoneValue(AbstractCEPDTO phone) {
    String result;
    if (null == phone) {
      result = "";
    } else if (phone instanceof AbstractPhoneDTO) {
      result = ((AbstractPhoneDTO) phone).getNumber();
    } else {
      throw new RuntimeException("illegal argument on enum for phone");
    }
    return result;
  }

  /**
   * A null entry or one that is not phone-based is skipped without error.
   */
  private static void setAbstractPhoneValue(AbstractCEPDTO phone, String value) {
    if (phone instanceof AbstractPhoneDTO) {
      ((AbstractPhoneDTO) phone).setNumber(value);
    }
  }

  @Override
  public String toString() {
    return type();
  }

  /**
   * The lookup is exact and case sensitive: "mobilePhone" gives MOBILEPHONE, while "mobilephone",
   * "MOBILEPHONE" or null find nothing and raise a NullPointerException that names the input.
   */
  public static CEPTypeDecorator get(String cepname) {
    CEPTypeDecorator ret = lookUp.get(cepname);
    if (ret != null) {
      return ret;
    }
    throw new NullPointerException("illegal cepname " + cepname);
  }

  /**
   * Returns whatever the container's getter for this kind returns, typed as the common base array.
   */
  public abstract AbstractCEPDTO[] getFromContainer(CEPContainerDTO container);

  /**
   * Each constant accepts only its own runtime array type or null and silently ignores any other
   * type.
   */
  public abstract void setInContainer(CEPContainerDTO container,
      AbstractCEPDTO[] ceps);

  public abstract AbstractCEPDTO createInstance();

  public abstract String getValue(AbstractCEPDTO cep);

  public abstract void setValue(AbstractCEPDTO cep, String value);
}
