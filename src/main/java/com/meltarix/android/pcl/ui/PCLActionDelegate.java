package com.meltarix.android.pcl.ui;

import android.net.Uri;
import android.net.Uri.Builder;

import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.lib.string.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PCLActionDelegate {

  /**
   * This pattern is used with matches(), so the whole scheme must be http or https. The match is
   * case-sensitive, so a scheme written as HTTPS is treated like any other scheme and gets
   * enriched.
   */
  public static final Pattern PATTERN_SCHEME_INTERNET_INTENT_HTTPS =
      Pattern.compile("https?");

  /**
   * pclProvider, actionExecutor and uriBuilderWrapper are dereferenced without null checks, so
   * every caller must supply them. The callbacks and the tracking delegate may be null.
   */
  public final PCLProvider pclProvider;
  public final PCLActionExecutor actionExecutor;
  public final PCLActionCallback pclActionCallback;
  public final PCLActionExectutedCallback pclActionExectutedCallback;
  public final UriBuilderWrapper uriBuilderWrapper;

    // region ~ PCLTracking2

    public final PCLTracking2Delegate pclTracking2Delegate;

    // endregion ~ PCLTracking2

  public PCLActionDelegate(
      final PCLProvider pclProvider,
      final PCLActionExecutor actionExecutor,
      final UriBuilderWrapper uriBuilderWrapper) {
    // Each shorter constructor chains toward the six-argument one and passes null for what it
    // omits, which turns off the matching callback or tracking call.
    this(
        pclProvider,
        actionExecutor,
        null,
        null,
        uriBuilderWrapper);
  }

    // region ~ PCLActionCallback

  public PCLActionDelegate(
          final PCLProvider pclProvider,
          final PCLActionExecutor actionExecutor,
          final PCLActionCallback pclActionCallback,
          final UriBuilderWrapper uriBuilderWrapper) {
    this(
            pclProvider,
            actionExecutor,
            pclActionCallback,
            null,
            uriBuilderWrapper);
  }

    // endregion ~ PCLActionCallback

    public PCLActionDelegate(
      final PCLProvider pclProvider,
      final PCLActionExecutor actionExecutor,
      final PCLActionCallback pclActionCallback,
      final PCLActionExectutedCallback pclActionExectutedCallback,
      final UriBuilderWrapper uriBuilderWrapper) {

      // region ~ PCLTracking2

    this(
        pclProvider,
        actionExecutor,
        pclActionCallback,
        pclActionExectutedCallback,
        uriBuilderWrapper,
        null);

      // endregion ~ PCLTracking2
  }

  // region ~ PCLTracking2

  public PCLActionDelegate(
      final PCLProvider pclProvider,
      final PCLActionExecutor actionExecutor,
      final PCLActionCallback pclActionCallback,
      final PCLActionExectutedCallback pclActionExectutedCallback,
      final UriBuilderWrapper uriBuilderWrapper,
      final PCLTracking2Delegate pclTracking2Delegate) {
    this.pclProvider = pclProvider;
    this.actionExecutor = actionExecutor;
    this.pclActionCallback = pclActionCallback;
    this.pclActionExectutedCallback = pclActionExectutedCallback;
    this.uriBuilderWrapper = uriBuilderWrapper;
    this.pclTracking2Delegate = pclTracking2Delegate;
  }

  // endregion ~ PCLTracking2

  public void executeFirstAction(PCLMessage pclMessage) {
      // A null or empty first action does nothing at all, and no tracking is sent either.
      final String firstAction = pclMessage.getFirstAction();

    if (!StringUtils.isEmpty(firstAction)) {
        executeAction(pclMessage, firstAction);

        // region ~ PCLTracking2

        if (pclTracking2Delegate != null && pclMessage.getUclTrackingData() != null) {
            pclTracking2Delegate.actionExecuted(
                    pclMessage.getUclTrackingData(),
                    firstAction
            );
        }

        // endregion ~ PCLTracking2
    }
  }

  public final void executeAction(PCLMessage pclMessage, String action) {
    if (action.equalsIgnoreCase("close://")) {
      executeClose(pclMessage, PCLCloseSource.ACTION);
      return;
    }

    Builder builder = uriBuilderWrapper.provideUriBuilder(action);
    Uri uri = builder.build();

    String actionScheme = uri.getScheme();
    // A URI with no scheme, such as a bare relative path, skips enrichment and reaches the
    // executor unchanged.
    if (actionScheme != null) {
      Matcher schemeMatcher =
          PATTERN_SCHEME_INTERNET_INTENT_HTTPS.matcher(actionScheme);
      // For example, take an action with scheme app and a message with id 7, campaign c and a null
      // variant. The action gains id=7&campaign=c in its query. An http or https URI is passed on
      // exactly as built.
      if (!schemeMatcher.matches()) {
        // internal links, enrich with PCL identifiers
        uri = enrichActionUri(uri, pclMessage);
      }
    }

    // On success the provider records the user action and the executor is told of the click. On
    // failure the message is removed from the provider by its id instead.
    final boolean actionSuccess = actionExecutor.executeAction(uri);
    if (actionSuccess) {
      pclProvider.setMessageActionUserAction(pclMessage);
      actionExecutor.actionClicked(pclMessage);
    } else {
      pclProvider.deleteMessage(pclMessage.getId());
    }

    if (pclActionExectutedCallback != null) {
      pclActionExectutedCallback.onPclActionExecuted();
    }
  }

  public void executeSecondAction(PCLMessage pclMessage) {
    final String secondAction = pclMessage.getSecondAction();
    if (!StringUtils.isEmpty(secondAction)) {
        // This mirrors executeFirstAction for the second action string, with the same empty check
        // and post-action tracking.
        executeAction(pclMessage, secondAction);

        // region ~ PCLTracking2

        if (pclTracking2Delegate != null && pclMessage.getUclTrackingData() != null) {
            pclTracking2Delegate.actionExecuted(
                    pclMessage.getUclTrackingData(),
                    secondAction
            );
        }

        // endregion ~ PCLTracking2
    }
  }

  public final Uri enrichActionUri(Uri uri, PCLMessage pclMessage) {
    // appendQueryParameter adds a parameter rather than replacing one, so a URI that already
    // carries id keeps its own value and gains a second one. Null fields are left out, and the
    // fields that are present follow the order id, campaign, variant.
    Builder builder = uri.buildUpon();

    String pclId = pclMessage.getId();
    String pclCampaign = pclMessage.getCampaign();
    String pclVariant = pclMessage.getVariant();

    if (pclId != null) {
      builder.appendQueryParameter("id", pclId);
    }
    if (pclCampaign != null) {
      builder.appendQueryParameter("campaign", pclCampaign);
    }
    if (pclVariant != null) {
      builder.appendQueryParameter("variant", pclVariant);
    }

    return builder.build();
  }

  public void executeClose(PCLMessage pclMessage, PCLCloseSource source) {
    pclProvider.setMessageActionClose(pclMessage);
    actionExecutor.pclClosed(pclMessage);
    if (pclActionCallback != null) {
      pclActionCallback.onPCLClosed();
    }

      // region ~ PCLTracking2

    if (pclTracking2Delegate != null && pclMessage.getUclTrackingData() != null) {
        pclTracking2Delegate.pclClosed(pclMessage.getUclTrackingData(), source);
    }

      // endregion ~ PCLTracking2
  }

  public void setShown(final PCLMessage pclMessage) {
    // This uses the same order as executeClose. Tracking runs only when both the delegate and the
    // message's tracking data are present.
    pclProvider.setMessageWasShown(pclMessage);
    actionExecutor.pclShown(pclMessage);

    // region ~ PCLTracking2

    if (pclTracking2Delegate != null && pclMessage.getUclTrackingData() != null) {
      pclTracking2Delegate.pclShown(pclMessage.getUclTrackingData());
    }

    // endregion ~ PCLTracking2
  }
}
