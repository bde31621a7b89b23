package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectAlreadyExistsException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.OrderDTO;
import de.melvovel.services.coms.service.dto.SearchDTO;
import de.melvovel.services.coms.service.dto.VariableDTO;

/**
 * Contract for reading, saving and deleting the variables of one account. Reads carry the
 * ReadonlyMethod marker and writes carry ModifyingMethod, so any new method needs the matching
 * annotation.
 */
public interface VariableService {

	/**
	 *
	 * Resolves all defined variables for the given account.
	 *
	 * @param accountId
	 * @param offset
	 * @param maxResults
	 * @param orderProperties
	 * @param filter
	 * @return
	 * @throws AccountNotFoundException
	 * @throws ParameterValidationException
	 * @throws ComsSystemException
	 */
	@ReadonlyMethod
	VariableDTO[] getAll(String accountId, int offset, int maxResults, OrderDTO orderProperties, SearchDTO filter)
			throws AccountNotFoundException, ParameterValidationException, ComsSystemException;

	/**
	 *
	 * Resolves the desired variables for the given filer criteria.
	 *
	 * @param accountId
	 * @param variableIds
	 * @param orderProperties
	 * @param filter
	 * @return
	 * @throws AccountNotFoundException
	 * @throws ObjectNotFoundException
	 * @throws ParameterValidationException
	 * @throws ComsSystemException
	 */
	@ReadonlyMethod
	VariableDTO[] getByIds(String accountId, long[] variableIds, OrderDTO orderProperties, SearchDTO filter)
			throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException,
			ComsSystemException;

	/**
	 *
	 * Saves new variables.
	 *
	 * @param accountId
	 * @param variable
	 * @return
	 * @throws AccountNotFoundException
	 * @throws ObjectAlreadyExistsException
	 * @throws ObjectNotFoundException
	 * @throws ParameterValidationException
	 * @throws QuotaException
	 * @throws ComsSystemException
	 */
	@ModifyingMethod
	VariableDTO save(String accountId, VariableDTO variable) throws AccountNotFoundException,
			ObjectAlreadyExistsException, ObjectNotFoundException, ParameterValidationException, QuotaException,
			ComsSystemException;

	/**
	 *
	 * Deletes defined variables for desired criteria.
	 *
	 * @param accountId
	 * @param variableId
	 * @throws AccountNotFoundException
	 * @throws ObjectNotFoundException
	 * @throws ComsSystemException
	 */
	@ModifyingMethod
	void delete(String accountId, long[] variableId) throws AccountNotFoundException, ObjectNotFoundException,
			ComsSystemException;
}
