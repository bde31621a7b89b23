/*
 * Callbacks a listener implements to react to private-key password prompts and to key sync
 * requests for an account.
 */
package com.meltarix.portal.ui.pgp.keychain;

public interface PublicKeySync {
  void onCancelPrivateKeyPassword(boolean b);

  void onKeySync(long accountId, boolean b);

  void onPasswordEntered(String password, boolean exportPrivateKey, boolean syncKey);
}
