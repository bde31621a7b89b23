package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.CEPClassListDTO;
import de.melvovel.services.coms.service.dto.CEPContainerDTO;
import de.melvovel.services.coms.service.dto.CountryDTO;
import de.melvovel.services.coms.service.dto.MessengerServiceDTO;
import de.melvovel.services.coms.service.dto.OrderDTO;
import de.melvovel.services.coms.service.dto.PersonCEPContainerDTO;
import de.melvovel.services.coms.service.dto.SearchDTO;

public interface CEPService {

	/**
	 * Returns an Array of all CEPs that match the search criteria within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pSkip This can be set to define the start at a dedicated offset. If this value is not set, the value is like 0. This
	 *        parameter is used for paging.
	 * @param pMax This can be set to define the maximum number of results returned. If this value is not set, the value is like
	 *        Integer.MAX_VALUE. This parameter is used for paging.
	 * @param pOrder The way the CEPDTOs should be sorted.
	 * @param pSearch The search criteria.
	 * @param pCepClassList If this parameter is set, only persons with one of those classes will be returned.
	 * @return A PersonCEPContainerDTO Array.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public PersonCEPContainerDTO[] getAll(String pAccount, Integer pSkip, Integer pMax, OrderDTO pOrder, SearchDTO pSearch,
		CEPClassListDTO pCepClassList) throws AccountNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Returns an Array of all CEPs specified by the ID array that match the order and search criteria within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The IDs of the CEPs.
	 * @param pOrder The way the CEP should be sorted.
	 * @param pSearch The search criteria.
	 * @return An array of PersonCEPContainerDTO
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if the CEP can not be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public PersonCEPContainerDTO[] getByIds(String pAccount, long[] pID, OrderDTO pOrder, SearchDTO pSearch)
		throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Delete a CEP from an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The ID of the CEP to delete.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the CEP can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void delete(String pAccount, long[] pID) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;

	/**
	 * Save of a CEP of an account.
	 *
	 * @param pAccount The requested account.
	 * @param pCep The CEPContainerDTO.
	 * @return PersonCEPContainerDTO The CEP object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the CEP can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws QuotaException Thrown if an quota rule is violated.
	 */
	@ModifyingMethod
	public PersonCEPContainerDTO save(String pAccount, CEPContainerDTO pCep) throws AccountNotFoundException, ObjectNotFoundException,
		ParameterValidationException, QuotaException, ComsSystemException;

	/**
	 * Object Service for the CountryDTO
	 *
	 */
	@ReadonlyMethod
	public CountryDTO[] getCountries() throws ComsSystemException;

	/**
	 * Object Service for the Messanger Service DTO
	 */
	@ReadonlyMethod
	public MessengerServiceDTO[] getSupportedMessengerServices() throws ComsSystemException;

	/**
	 * Check if a given email address already exists
	 *
	 * @param pAccount The requested account.
	 * @param pEMail The email address to test.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod(writeCacheHeader = false)
	public boolean existsEmail(String pAccount, String pEMail) throws ComsSystemException;

	/**
	 * Check if a given phone or fax number already exists for a given account
	 *
	 * @param pAccount The requested account.
	 * @param pTelephoneNumber the phone or fax number to test.
	 * @return whether the phone or fax number already exists in the account
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public boolean existsPhone(String pAccount, String pTelephoneNumber) throws AccountNotFoundException, ComsSystemException;
}
