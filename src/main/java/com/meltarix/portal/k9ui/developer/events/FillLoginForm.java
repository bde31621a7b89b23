/*
 * Immutable holder that pairs a user's email and password, set once in the constructor and read
 * back through two getters.
 */
package com.meltarix.portal.k9ui.developer.events;

public class FillLoginForm {

    private final String userEmail;
    private final String userPw;

    public FillLoginForm(String userEmail, String userPw) {
        this.userEmail = userEmail;
        this.userPw = userPw;
    }

    public String getUserEmail(){
        return userEmail;
    }

    public String getUserPw(){
        return userPw;
    }
}
