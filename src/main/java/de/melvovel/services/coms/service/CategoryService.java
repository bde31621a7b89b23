package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectAlreadyExistsException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.CategoryDTO;
import de.melvovel.services.coms.service.dto.OrderDTO;
import de.melvovel.services.coms.service.dto.SearchDTO;

public interface CategoryService {

	/**
	 * Returns an Array of all categories within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pSkip This can be set to define the start at a dedicated offset. If this value is not set, the value is like 0. This parameter is used for paging.
	 * @param pMax This can be set to define the maximum number of results returned. If this value is not set, the value is like Integer.MAX_VALUE. This parameter is used for paging.
	 * @param pOrder The way the Category should be sorted.
	 * @param pSearch The search criteria.
	 * @return A CategoryDTO Array.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public CategoryDTO[] getAll(String pAccount, Integer pSkip, Integer pMax, OrderDTO pOrder, SearchDTO pSearch) throws AccountNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Returns an Array of all Categories specified by the ID array that match the order and search criteria within an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The IDs of the Categories.
	 * @param pOrder The way the Category should be sorted.
	 * @param pSearch The search criteria.
	 * @return An array of CategoryDTO
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ObjectNotFoundException Thrown if one of the categories cannot be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ReadonlyMethod
	public CategoryDTO[] getByIds(String pAccount, long[] pID, OrderDTO pOrder, SearchDTO pSearch) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Delete a Category from an account.
	 *
	 * @param pAccount The requested account.
	 * @param pID The IDs of the Categories to delete.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if one of the categories cannot be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 */
	@ModifyingMethod
	public void delete(String pAccount, long[] pID) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 * Save of a Category of an account.
	 *
	 * @param pAccount The requested account.
	 * @param pCategory The Category.
	 * @return The Category object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectAlreadyExistsException If the object exists with the same name.
	 * @throws ObjectNotFoundException Thrown if the Category can not be found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws QuotaException if the quota for categories has been exceeded.
	 */
	@ModifyingMethod
	public CategoryDTO save(String pAccount, CategoryDTO pCategory) throws AccountNotFoundException, ObjectAlreadyExistsException, ObjectNotFoundException, ParameterValidationException, QuotaException, ComsSystemException;

	/**
	 * Adds a person to a category and returns the updated category; can fail on the category
	 * quota.
	 */
	@ModifyingMethod
	public CategoryDTO addToCategory(String pAccount, long pCategoryId, long pPersonId) throws AccountNotFoundException, ObjectNotFoundException, QuotaException, ComsSystemException;

	/**
	 * Removes a person from a category and returns the updated category.
	 */
	@ModifyingMethod
	public CategoryDTO deleteFromCategory(String pAccount, long pCategoryId, long pPersonId) throws AccountNotFoundException, ObjectNotFoundException, ComsSystemException;
}
