/*
 * Connects a MailComposeFragment, or a subclass of it, to its inflated layout. bind finds each
 * required view by resource id, casts it to the field's widget type and stores it on the target.
 * It also attaches click listeners that forward to the target's handler methods. unbind drops the
 * stored view references. bind must run after the layout exists and before the fields are used,
 * and unbind once the views are gone, so the fragment stops holding them.
 */
package com.meltarix.portal.k9ui.fragment.compose;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melletix.k9.R;
import com.melletix.k9.view.QuotedMessageWebView;
import com.meltarix.portal.android.chips.RecipientEditTextView;

public class MailComposeFragment$$ViewBinder<T extends MailComposeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch variable for every lookup; the quoted text after each id is the
    // description ButterKnife puts in its error message when the view is missing or has the wrong
    // type.
    View view;
    // findRequiredView throws instead of returning null, so a layout lacking any of these ids
    // makes bind fail rather than leave a field null.
    view = finder.findRequiredView(source, R.id.layQuotaExceeded, "field 'notificationView'");
    target.notificationView = finder.<LinearLayout>castView(view, R.id.layQuotaExceeded, "field 'notificationView'");
    view = finder.findRequiredView(source, R.id.localOnlyNote, "field 'localOnlyNotification'");
    target.localOnlyNotification = finder.<LinearLayout>castView(view, R.id.localOnlyNote, "field 'localOnlyNotification'");
    view = finder.findRequiredView(source, R.id.spinnerFrom, "field 'fromView'");
    target.fromView = finder.<Spinner>castView(view, R.id.spinnerFrom, "field 'fromView'");
    view = finder.findRequiredView(source, R.id.compose_to, "field 'toView'");
    target.toView = finder.<RecipientEditTextView>castView(view, R.id.compose_to, "field 'toView'");
    view = finder.findRequiredView(source, R.id.compose_cc, "field 'ccView'");
    target.ccView = finder.<RecipientEditTextView>castView(view, R.id.compose_cc, "field 'ccView'");
    view = finder.findRequiredView(source, R.id.compose_bcc, "field 'bccView'");
    target.bccView = finder.<RecipientEditTextView>castView(view, R.id.compose_bcc, "field 'bccView'");
    view = finder.findRequiredView(source, R.id.txtComposeSubjectAndMessage, "field 'subjectView'");
    target.subjectView = finder.<EditText>castView(view, R.id.txtComposeSubjectAndMessage, "field 'subjectView'");
    view = finder.findRequiredView(source, R.id.body, "field 'bodyView'");
    target.bodyView = finder.<EditText>castView(view, R.id.body, "field 'bodyView'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signatureView'");
    target.signatureView = finder.<EditText>castView(view, R.id.signature, "field 'signatureView'");
    view = finder.findRequiredView(source, R.id.attachments, "field 'attachmentGroupView'");
    target.attachmentGroupView = finder.<ViewGroup>castView(view, R.id.attachments, "field 'attachmentGroupView'");
    view = finder.findRequiredView(source, R.id.quoted_mail, "field 'quoteView'");
    target.quoteView = finder.<QuotedMessageWebView>castView(view, R.id.quoted_mail, "field 'quoteView'");
    view = finder.findRequiredView(source, R.id.quote_group, "field 'quoteGroup'");
    target.quoteGroup = finder.<ViewGroup>castView(view, R.id.quote_group, "field 'quoteGroup'");
    view = finder.findRequiredView(source, R.id.attachments_progress, "field 'attachmentProgress'");
    target.attachmentProgress = finder.<ProgressBar>castView(view, R.id.attachments_progress, "field 'attachmentProgress'");
    view = finder.findRequiredView(source, R.id.switch_toggle_pgp, "field 'pgpSwitch'");
    target.pgpSwitch = finder.<Switch>castView(view, R.id.switch_toggle_pgp, "field 'pgpSwitch'");
    // One lookup serves both the ccBccButton field and the expandCcBcc listener; the listener goes
    // on the uncast view, which is the same object as the stored button.
    view = finder.findRequiredView(source, R.id.expand_cc_bcc, "field 'ccBccButton' and method 'expandCcBcc'");
    target.ccBccButton = finder.<ImageButton>castView(view, R.id.expand_cc_bcc, "field 'ccBccButton'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCcBcc();
      }
    });
    view = finder.findRequiredView(source, R.id.cc_group, "field 'ccGroupView'");
    target.ccGroupView = finder.<ViewGroup>castView(view, R.id.cc_group, "field 'ccGroupView'");
    view = finder.findRequiredView(source, R.id.bcc_group, "field 'bccGroupView'");
    target.bccGroupView = finder.<ViewGroup>castView(view, R.id.bcc_group, "field 'bccGroupView'");
    // pgpSwitchRoot is stored as a plain View with no cast, so any widget type at this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.pgp_switch_root, "field 'pgpSwitchRoot' and method 'onPGPSwitchClicked'");
    target.pgpSwitchRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPGPSwitchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txtUpsellingLink, "field 'txtUpsellingLink'");
    target.txtUpsellingLink = finder.<TextView>castView(view, R.id.txtUpsellingLink, "field 'txtUpsellingLink'");
    view = finder.findRequiredView(source, R.id.txtSyncErrorMessage, "field 'txtSyncErrorMessage'");
    target.txtSyncErrorMessage = finder.<TextView>castView(view, R.id.txtSyncErrorMessage, "field 'txtSyncErrorMessage'");
    view = finder.findRequiredView(source, R.id.messageComposeRoot, "field 'messageComposeRoot'");
    target.messageComposeRoot = finder.<LinearLayout>castView(view, R.id.messageComposeRoot, "field 'messageComposeRoot'");
    view = finder.findRequiredView(source, R.id.message_compose_root_scrollview, "field 'scrollView'");
    target.scrollView = finder.<ScrollView>castView(view, R.id.message_compose_root_scrollview, "field 'scrollView'");
    // quote_hide, add_to, add_cc and add_bcc only get listeners; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.quote_hide, "method 'removeQuote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeQuote();
      }
    });
    view = finder.findRequiredView(source, R.id.add_to, "method 'addContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three add buttons call the same addContactClick, and the clicked view is the only
        // argument that differs between them. castParam casts it to ImageButton, so any other
        // widget type at these ids would make the cast throw.
        target.addContactClick(
          finder.<ImageButton>castParam(p0, "doClick", 0, "addContactClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.add_cc, "method 'addContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContactClick(
          finder.<ImageButton>castParam(p0, "doClick", 0, "addContactClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.add_bcc, "method 'addContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContactClick(
          finder.<ImageButton>castParam(p0, "doClick", 0, "addContactClick", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields bind assigned, so the target keeps no references into the
    // old view hierarchy; the listeners stay on the views and still refer to the target.
    target.notificationView = null;
    target.localOnlyNotification = null;
    target.fromView = null;
    target.toView = null;
    target.ccView = null;
    target.bccView = null;
    target.subjectView = null;
    target.bodyView = null;
    target.signatureView = null;
    target.attachmentGroupView = null;
    target.quoteView = null;
    target.quoteGroup = null;
    target.attachmentProgress = null;
    target.pgpSwitch = null;
    target.ccBccButton = null;
    target.ccGroupView = null;
    target.bccGroupView = null;
    target.pgpSwitchRoot = null;
    target.txtUpsellingLink = null;
    target.txtSyncErrorMessage = null;
    target.messageComposeRoot = null;
    target.scrollView = null;
  }
}
