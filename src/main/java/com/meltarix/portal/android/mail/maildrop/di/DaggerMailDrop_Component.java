/*
 * Assembles the MailDrop component from a Context, a PayMailAdapter and a StorageAdapter supplied
 * through a fluent builder obtained from builder(). Each setter rejects null at once and returns
 * the same builder so that calls can be chained. build then checks that all three values were set
 * before constructing ComponentImpl.
 */
package com.meltarix.portal.android.mail.maildrop.di;

import android.content.Context;

import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter;

import dagger.internal.Preconditions;

public final class DaggerMailDrop_Component {
  private DaggerMailDrop_Component() {
  }

  public static MailDrop.Component.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements MailDrop.Component.Builder {
    private Context context;

    private PayMailAdapter bindPayMailAdapter;

    private StorageAdapter bindStorageAdapter;

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      // checkNotNull throws on a null argument, so a bad value fails at this setter rather than
      // later in build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder bindPayMailAdapter(PayMailAdapter adapter) {
      this.bindPayMailAdapter = Preconditions.checkNotNull(adapter);
      return this;
    }

    @Override
    public Builder bindStorageAdapter(StorageAdapter adapter) {
      this.bindStorageAdapter = Preconditions.checkNotNull(adapter);
      return this;
    }

    @Override
    public MailDrop.Component build() {
      // Each check makes build fail if that setter was never called. The checks run in this order,
      // so when several values are missing, the missing Context is reported first.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(bindPayMailAdapter, PayMailAdapter.class);
      Preconditions.checkBuilderRequirement(bindStorageAdapter, StorageAdapter.class);
      return new ComponentImpl(context, bindPayMailAdapter, bindStorageAdapter);
    }
  }

  public static final class ComponentImpl implements MailDrop.Component {
    private final ComponentImpl componentImpl = this;

    public ComponentImpl(Context context, PayMailAdapter bindPayMailAdapter,
        StorageAdapter bindStorageAdapter) {
    }
  }
}
