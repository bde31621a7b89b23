package de.melvovel.services.coms.service.dto;

import java.io.Serializable;

/**
 * This is the root of our object model hierarchy.
 */
public interface DataTransferObject extends Serializable {

}
