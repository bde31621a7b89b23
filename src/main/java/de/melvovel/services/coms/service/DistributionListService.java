package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectAlreadyExistsException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.DistributionListDTO;
import de.melvovel.services.coms.service.dto.OrderDTO;
import de.melvovel.services.coms.service.dto.SearchDTO;

/**
 * Distribution lists of an account; getAll carries no ReadonlyMethod or ModifyingMethod
 * annotation.
 */
public interface DistributionListService {

	/**
	 * Returns an Array of all distribution lists within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pSkip This can be set to define the start at a dedicated offset. If this value is not set, the value is like 0. This parameter is used for paging.
	 * @param pMax This can be set to define the maximum number of results returned. If this value is not set, the value is like Integer.MAX_VALUE. This parameter is used for paging.
	 * @param pOrder The way the DistributionLists should be sorted.
	 * @param pSearch The search criteria.
	 * @return A DistributionListDTO Array.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	public DistributionListDTO[] getAll(String pAccount, Integer pSkip, Integer pMax, OrderDTO pOrder, SearchDTO pSearch) throws AccountNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Returns an Array of all Distribution lists specified by the ID array that match the order and search criteria within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The IDs of the Distribution lists.
	 * @param pOrder The way the Distribution lists should be sorted.
	 * @param pSearch The search criteria.
	 * @return An array of DistributionListDTO
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if the Distribution list can not be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public DistributionListDTO[] getByIds(String pAccount, long[] pID, OrderDTO pOrder, SearchDTO pSearch) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Delete a DistributionList from an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The IDs of the Distribution list to delete.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the Distribution list can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void delete(String pAccount, long[] pID) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;

	/**
	 * Saves an Distribution lists to an account.
	 *
	 * @param pAccount The requested account.
	 * @param pDL the Distribution list to save.
	 * @return the Distribution list object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the Distribution list can not be found.
	 * @throws ObjectAlreadyExistsException If the object exists with the same name.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws QuotaException Thrown if an quota rule is violated.
	 */
	@ModifyingMethod
	public DistributionListDTO save(String pAccount, DistributionListDTO pDL) throws AccountNotFoundException, ObjectAlreadyExistsException, ObjectNotFoundException, ParameterValidationException, QuotaException, ComsSystemException;

	/**
	 * Adds Persons to an DistributionList.
	 *
	 * @param pAccount The requested account.
	 * @param pDistributionListId The ID of the distribution list object.
	 * @param pPersonIds The IDs of the Person objects.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the Person or the DistributionList can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void addToDistributionList(String pAccount, long pDistributionListId, long[] pPersonIds) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, QuotaException, ComsSystemException;

	/**
	 * Removes Persons from a Distribution list.
	 *
	 * @param pAccount The requested account.
	 * @param pDistributionListId The ID of the distribution list object.
	 * @param pPersonIds An array of person ids.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if the Person or the DistributionList can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void deleteFromDistributionList(String pAccount, long pDistributionListId, long[] pPersonIds) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;
}
