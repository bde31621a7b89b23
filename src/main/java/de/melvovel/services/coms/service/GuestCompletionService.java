package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.service.dto.AccountDTO;
import de.melvovel.services.coms.service.dto.ClassifierDTO;
import de.melvovel.services.coms.service.dto.PersonDTO;

/**
 * Calls for the public guest completion pages. Apart from getAccount they are keyed by token, not
 * by account name.
 */
public interface GuestCompletionService {

	/**
	 * Used by the publicly callable web services to get all account relevant data
	 *
	 * @param pToken - the token created by Coms while creating the request
	 * @throws AccountNotFoundException - thrown if the account was not found
	 * @throws ComsSystemException - unexpected errors
	 */
	@ReadonlyMethod
	public AccountDTO getAccount(String pToken) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Used by the publicly callable web services to get all account relevant data.
	 *
	 * @param pToken - the token created by Coms while creating the request
	 * @return an Array of classes which have been setup during account configuration
	 * @throws ObjectNotFoundException - thrown if the token was not found
	 * @throws ComsSystemException - unexpected errors
	 */
	public ClassifierDTO[] getClassifiers(String pToken) throws ObjectNotFoundException, ComsSystemException;

	/**
	 * Used by the publicly callable web services to get the data, that is to be completed by the user.
	 *
	 * @param pToken - the token created by Coms while creating the request
	 * @return PersonDTO containing the data from the original person.
	 * @throws ObjectNotFoundException - thrown if the token was not found
	 * @throws ComsSystemException - unexpected errors
	 */
	public PersonDTO getRequestData(String pToken) throws ObjectNotFoundException, ComsSystemException;

	/**
	 * Used by the publicly callable web services to store data completed by the user to the guest completion db table.
	 *
	 * @param pToken - the token created by Coms while creating the request
	 * @param pPerson the completed person info
	 * @throws ObjectNotFoundException - thrown if the token was not found
	 * @throws ParameterValidationException - thrown if the validation of a parameter fails
	 * @throws ComsSystemException - unexpected errors
	 */
	public void updateRequestData(String pToken, PersonDTO pPerson) throws ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Used by the publicly callable web services to store a profile picture during guest completion
	 *
	 * @param pToken - the token created by Coms while creating the request
	 * @param pPicture - the picture stored in the CSB, returned by the setProfilePicture Web Service
	 * @throws ObjectNotFoundException - thrown if the token was not found
	 * @throws ParameterValidationException - thrown if the validation of a parameter fails
	 * @throws ComsSystemException - unexpected errors
	 */
	public void savePicture(String pToken, String pPicture) throws ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Used by the publicly callable web services to delete the profile picture during guest completion
	 *
	 * @param pToken - the token created by Coms while creating the request
	 * @throws ObjectNotFoundException - thrown if the token was not found
	 * @throws ComsSystemException - unexpected errors
	 */
	public void deletePicture(String pToken) throws ObjectNotFoundException, ComsSystemException;

}
