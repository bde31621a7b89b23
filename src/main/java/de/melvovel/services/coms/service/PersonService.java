package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.GuestCompletionDTO;
import de.melvovel.services.coms.service.dto.GuestCompletionTextDTO;
import de.melvovel.services.coms.service.dto.OrderDTO;
import de.melvovel.services.coms.service.dto.PersonDTO;
import de.melvovel.services.coms.service.dto.PersonSearchDTO;

public interface PersonService {

	/**
	 * Returns an Array of all Persons within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pSkip This can be set to define the start at a dedicated offset. If this value is not set, the value is like 0. This parameter is used for paging.
	 * @param pMax This can be set to define the maximum number of results returned. If this value is not set, the value is like Integer.MAX_VALUE. This parameter is used for paging.
	 * @param pOrder The way the Person should be sorted.
	 * @param pSearch The search criteria.
	 * @return A PersonDTO Array.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public PersonDTO[] getAll(String pAccount, Integer pSkip, Integer pMax, OrderDTO pOrder, PersonSearchDTO pSearch) throws AccountNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Returns an Array of all Persons and PersonCompanies within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pSkip This can be set to define the start at a dedicated offset. If this value is not set, the value is like 0. This parameter is used for paging.
	 * @param pMax This can be set to define the maximum number of results returned. If this value is not set, the value is like Integer.MAX_VALUE. This parameter is used for paging.
	 * @param pOrder The way the Person should be sorted.
	 * @param pSearch The search criteria.
	 * @return A PersonDTO Array.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public PersonDTO[] getAllPersonsOnly(String pAccount, Integer pSkip, Integer pMax, OrderDTO pOrder, PersonSearchDTO pSearch) throws AccountNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Returns an Array of all Persons specified by the ID array that match the order and search criteria within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The IDs of the Persons.
	 * @param pOrder The way the Person should be sorted.
	 * @param pSearch The search criteria.
	 * @return An array of PersonDTO
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 */
	@ReadonlyMethod
	public PersonDTO[] getByIds(String pAccount, long[] pID, OrderDTO pOrder, PersonSearchDTO pSearch) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Delete a person from an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The ID of the person to delete.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void delete(String pAccount, long[] pID) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;

	/**
	 * Saves a person within an account. In case of an creation, the xId attribute has to be null.
	 *
	 * @param pAccount The requested account.
	 * @param pPerson The PersonDTO.
	 * @return The PersonDTO object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws QuotaException Thrown if an quota rule is violated.
	 */
	@ModifyingMethod
	public PersonDTO savePerson(String pAccount, PersonDTO pPerson) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException, QuotaException;

	/**
	 * Saves an account owner PersonDTO within an account. In any other case than creation of a new account this method acts exactly like savePerson(); In case of an creation, the xId attribute has to be null.
	 *
	 * @param pAccount the requested account.
	 * @param pPerson the PersonDTO.
	 * @return the PersonDTO object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws QuotaException Thrown if an quota rule is violated.
	 */
	@ModifyingMethod
	public PersonDTO saveAccountOwner(String pAccount, PersonDTO pPerson) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, QuotaException, ComsSystemException;

	/**
	 * Gets the PersonDTO that represents the owner of the account.
	 *
	 * @param pAccount The requested account.
	 * @return the PersonDTO of the account owner.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public PersonDTO getAccountOwner(String pAccount) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Saves the picture of a person within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pPersonId the person object to set the picture to
	 * @param pPicture the picture object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ModifyingMethod
	public void savePicture(String pAccount, long pPersonId, String pPicture) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Deletes the picture of a person within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pId The ID of the person whose picture is deleted.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void deletePicture(String pAccount, long pId) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;

	/**
	 * Saves several persons in the given account
	 *
	 * @param pAccount the account; the lisence plate of the owner of the account
	 * @param pPersons a list of persons to bes stored
	 * @return the list of stored persons with their xIds set
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws QuotaException Thrown if an quota rule is violated.
	 */
	@ModifyingMethod
	public PersonDTO[] savePersons(String pAccount, PersonDTO[] pPersons) throws AccountNotFoundException, QuotaException;

	/**
	 * Returns the URL on which the picture with the given id can be downloaded
	 *
	 * @param pPictureId - the id of the picture
	 * @return the URL of the downloadable picture
	 * @throws ComsSystemException the picture id was invalid
	 */
	@ReadonlyMethod(writeCacheHeader = false)
	public String getUrlFromPictureId(String pPictureId) throws ComsSystemException;

	/**
	 * Returns the number of persons within an account. No filters are applied except the search criteria.
	 *
	 * @param pAccount The requested account.
	 * @param pSearch The search criteria.
	 * @return The number of persons
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public int getCount(String pAccount, PersonSearchDTO pSearch) throws AccountNotFoundException, ParameterValidationException, ComsSystemException;


	/**
	 * Lists the open guest completion requests of the account; no cache header is written for the
	 * result.
	 */
	@ReadonlyMethod(writeCacheHeader = false)
	public GuestCompletionDTO[] getAllGuestCompletionRequests(String pAccount) throws AccountNotFoundException, ComsSystemException;
	
	/**
	 * Gets the GuestCompletionText of a person within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pId The Id of Person.
	 * @return the GuestCompletionTextDTO.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public GuestCompletionTextDTO getGuestCompletionText(String pAccount, long pId) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;
	
	/**
	 * Sets the GuestCompletionText of a person within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pId The Id of Person.
	 * @param pTitle The title of the e-mail.
	 * @param pText The text of the e-mail.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void setGuestCompletionText(String pAccount, long pId, String pTitle, String pText) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Deletes a guest completion requests of a person within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pIds The Ids of Persons.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void deleteGuestCompletionRequests(String pAccount, long[] pIds)  throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;

	/**
	 * Returns a new GuestCompletionToken of a person within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pId The Id of Person.
	 * @return a new GuestCompletionToken as String.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the person can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public String newGuestCompletionRequest(String pAccount, long pId)  throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;
	
}
