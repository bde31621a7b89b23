/*
 * Defines what every XMPP protocol state must handle. Each operation runs in the current state and
 * returns the state that should handle the next call. getState reports the coarse phase as a State
 * value. sendDeliveredAcknowledgement is the only operation that returns nothing, so it leaves the
 * state as it is. Subclasses hand asynchronous work to executeOnBackgroundThread, which feeds one
 * thread shared by all states.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.AcknowledgementListener;
import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.ConnectionFactory;
import com.meltarix.portal.mobilemessenger.protocol.BuddyListener;
import com.meltarix.portal.mobilemessenger.protocol.Contact;
import com.meltarix.portal.mobilemessenger.protocol.DiscoveryListener;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;

import org.jivesoftware.smack.ConnectionListener;

/**
 * Base class for the states of the XMPP protocol; each operation returns the next state.
 */
public abstract class XMPPProtocolState {
  /**
   * Static, so all states and all instances share this one thread; tasks run one at a time in the
   * order they were submitted, so background work queued by an earlier state finishes before work
   * queued later.
   */
  private static Executor executor = Executors.newSingleThreadExecutor();

  /**
   * Returns as soon as the task is queued; the task runs later on the shared thread, so any result
   * must come back through a callback or listener rather than a return value.
   */
  protected void executeOnBackgroundThread(Runnable task) {
    executor.execute(task);
  }

  /**
   * Coarse phase reported by getState, which lets callers check the phase without knowing the
   * concrete state class.
   */
  public enum State {
    OFFLINE, WAITING_FOR_AUTH, ONLINE
  }

  public abstract XMPPProtocolState connect(ConnectionFactory connectionFactory, HostnameVerifier hostnameVerifier,
                                            String serviceName, String host,
                                            int port, ConnectionListener listener) throws IOException;

  public abstract XMPPProtocolState login(String userName, String password, String profileId, XMPPChatListener listener)
      throws IOException;

  public abstract XMPPProtocolState logout();

  public abstract XMPPProtocolState sendPing() throws IOException;

  public abstract XMPPProtocolState sendInvite(String username, String message, String profileId,
                                               Callback<Void, InvitationError> callback) throws IOException;

  public abstract XMPPProtocolState sendReadAcknowledgement(List<ChatMessage> chatMessages, AcknowledgementListener receiptListener)
      throws IOException;

  public abstract void sendDeliveredAcknowledgement(ChatMessage chatMessage) throws IOException;

  public abstract XMPPProtocolState isFeatureSupported(String feature, DiscoveryListener listener);

  public abstract XMPPProtocolState registerPushToken(String token, String profileId, PushTokenListener listener);

  public abstract XMPPProtocolState registerSms(Callback<Void, Throwable> callback);

  public abstract State getState();

  public abstract XMPPProtocolState getUploadUrlsForFiles(List<XFile> files, String profileId, Callback<List<XFile>, Throwable> callback);

  public abstract XMPPProtocolState addContacts(List<Contact> list, BuddyListener listener);

  public abstract XMPPProtocolState getContacts(String username, String filter, BuddyListener listener);

  public abstract XMPPProtocolState getDownloadUrlsForFiles(List<XFile> files, String profileId, Callback<List<XFile>, Throwable> callback);

  public abstract XMPPProtocolState getDownloadUrlForFile(XFile file, String profileId, Callback<XFile, Throwable> callback);


}
