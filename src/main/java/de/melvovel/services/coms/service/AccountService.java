package de.melvovel.services.coms.service;

import de.melvovel.services.coms.annotation.ModifyingMethod;
import de.melvovel.services.coms.annotation.ReadonlyMethod;
import de.melvovel.services.coms.exception.AccountNotFoundException;
import de.melvovel.services.coms.exception.ComsSystemException;
import de.melvovel.services.coms.exception.ObjectAlreadyExistsException;
import de.melvovel.services.coms.exception.ParameterValidationException;
import de.melvovel.services.coms.service.dto.AccountDTO;

/**
 * Account lifecycle operations. Annotations mark which calls change the domain model, and thus the
 * revision.
 */
public interface AccountService {

	/**
	 * Returns the coms API version.
	 *
	 * @return The coms API version of the server.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public String getComsApiVersion() throws ComsSystemException;

	/**
	 * Returns an Account object.
	 *
	 * @param pAccount The requested account.
	 * @return The matching Account object.
	 * @throws AccountNotFoundException A AccountNotFoundException is thrown if the account does not exist
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public AccountDTO getAccount(String pAccount) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Creates a new account in the database
	 *
	 * @param pAccount The account to create.
	 * @throws ObjectAlreadyExistsException Thrown if the account already exists.
	 * @throws ParameterValidationException Thrown if the account is not valid.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public AccountDTO createAccount(String pAccount) throws ObjectAlreadyExistsException, ParameterValidationException, ComsSystemException;

	/**
	 * Deletes an account in the database
	 *
	 * @param pAccount The account to delete.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void deleteAccount(String pAccount) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Deletes the data from an account in the database
	 *
	 * @param pAccount The account to reset.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void resetAccount(String pAccount) throws ComsSystemException;

	/**
	 * Checks whether an account exists
	 *
	 * @param pAccount The account to existence check.
	 * @return true if the account exists, otherwise false.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public boolean existsAccount(String pAccount) throws ComsSystemException;

	/**
	 * Returns the revision of the account.<br>
	 * The revision is a sequence number that is increased whenever a persistent change within the associated data occurs. An important
	 * consequence of this is that read only operations do not modify this value!<br>
	 * A new Account object that has been created without any additional data has revision 1, subsequent write operations on the persistent
	 * domain model increase this value by 1<br>
	 * In case of any issues with the revision, this function provides a replacement value of 0. Clients can assume these cases are errors
	 * but will also see the data and operations will ideed be denied if the revision value is 0.
	 *
	 * @param pAccount The account to query revision number for.
	 * @return The actual account revision, a number greater than 0 that is increased whenever the domain model changes.
	 *         A new Account object that just has been created without any additional data has revision 1, in case of any issues with the
	 *         revision, this function provides revision 0.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ReadonlyMethod
	public Integer getRevision(String pAccount) throws AccountNotFoundException, ComsSystemException;

	/**
	 * Sets the modification date of an account. This should be done, if external modifications to the account's domain model, that are
	 * not done by regular application code, are made. The purpose is, to notify the client about revision changes of the applications data
	 * model.
	 *
	 * @param pAccount The account to set the modification date.
	 * @throws AccountNotFoundException Thrown if the account was not found.
	 * @throws ComsSystemException Thrown in case of unexpected problems.
	 */
	@ModifyingMethod
	public void setModificationDate(String pAccount) throws AccountNotFoundException, ComsSystemException;
}
