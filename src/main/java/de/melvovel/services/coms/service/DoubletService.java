package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.CEPContainerDTO;
import de.melvovel.services.coms.service.dto.CategoryDTO;
import de.melvovel.services.coms.service.dto.DistributionListDTO;
import de.melvovel.services.coms.service.dto.PersonDTO;

/**
 * Duplicate checks within an account; all are read-only, including mergePersons.
 */
public interface DoubletService {

	/**
	 * Checks whether two persons are equal with respect to functional key data. The UUID attribute is ignored in this check.
	 *
	 * @param pAccount The account the person data belongs to
	 * @param pPerson The person data to check.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public boolean existsPerson(String pAccount, PersonDTO pPerson) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Checks whether a category already exists. Two categories are equal if they reference the same name.
	 *
	 * @param pAccount The account the category belongs to
	 * @param pCategory The category to check.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public boolean existsCategory(String pAccount, CategoryDTO pCategory) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Checks whether a distribution list already exists. Two distribution lists differ if they reference different persons.
	 *
	 * @param pAccount The account the distribution list belongs to.
	 * @param pDistributionList The distribution list to check.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public boolean existsDistributionList(String pAccount, DistributionListDTO pDistributionList) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Tells whether an equal CEP container already exists in the account.
	 */
	@ReadonlyMethod
	public boolean existsCEP(String pAccount, CEPContainerDTO pCep) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Returns the ids of persons found as duplicates for the given owner data.
	 */
	@ReadonlyMethod
	public Long[] findDoubletPersons(String pAccount, PersonDTO pAccountOwner) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Merges the given person with the source person id; may fail on quotas or unknown ids.
	 */
	@ReadonlyMethod
	public PersonDTO mergePersons(String pAccount, PersonDTO pPerson, Long pSourcePersonId) throws AccountNotFoundException, ObjectNotFoundException, ParameterValidationException, ComsSystemException, QuotaException;
}
