package com.meltarix.portal.mobilemessenger.gateway.registration;

import com.meltarix.portal.mobilemessenger.gateway.Brand;

import rx.Observable;

/**
 * User login logic.
 */
public interface LoginLogicProvider {

    /**
     * Load the user hid by logging in with the given credentials.
     *
     * @param login Login
     * @param password Password
     * @return The hid of the given user
     */
    Observable<String> loadHID(String login, String password);

    /**
     * Login using the given UAS token.
     *
     * @param uasToken The UAS token
     * @param preferredBrand Brand
     * @return Token for the given brand
     */
    Observable<String> loginUas(String uasToken, Brand preferredBrand);
}
