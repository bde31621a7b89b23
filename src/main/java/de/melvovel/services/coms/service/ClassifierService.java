package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectAlreadyExistsException;
import de.melvovel.services.coms.exception.ObjectNotFoundException;
import de.melvovel.services.coms.exception.ObjectReferencedException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.exception.QuotaException;
import de.melvovel.services.coms.service.dto.ClassifierDTO;

/**
 * Classifiers of an account; a classifier still in use cannot be deleted.
 */
public interface ClassifierService {

	/**
	 * Returns an Array of all classifiers within an account.
	 *
	 * @param pAccount The requested account.
	 * @return A ClassifierDTO Array.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public ClassifierDTO[] getAll(String pAccount) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Delete a Classifier from an account.
	 *
	 * @param pAccount The requested account.
	 * @param pIDs The IDs of the Classifier to delete.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectNotFoundException Thrown if one of the classifiers can not be found.
	 * @throws ObjectReferencedException if the classifier is still in use by other objects
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void delete(String pAccount, long[] pIDs) throws AccountNotFoundException, ObjectNotFoundException, ObjectReferencedException, ComsSystemException;

	/**
	 * Save of a Classifier of an account.
	 *
	 * @param pAccount The requested account.
	 * @param pClassifier The Classifier.
	 * @return The Classifier object.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ObjectAlreadyExistsException If the object exists with the same name.
	 * @throws ObjectNotFoundException Thrown if the classifier can not be found.
	 * @throws ParameterValidationException Thrown in case of an invalid parameter.
	 * @throws QuotaException Thrown if an quota rule is violated.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public ClassifierDTO save(String pAccount, ClassifierDTO pClassifier) throws AccountNotFoundException, ObjectAlreadyExistsException, ObjectNotFoundException, ParameterValidationException, QuotaException, ComsSystemException;
}
