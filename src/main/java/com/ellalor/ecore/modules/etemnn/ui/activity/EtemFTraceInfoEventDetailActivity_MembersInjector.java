/*
 * Sets the EtemFPresenter of EtemFTraceInfoEventDetailActivity, the screen the trace list opens
 * with the CTECODE and ELTSEventId extras. create wraps the provider, and each injectMembers call
 * fetches one presenter and assigns it through injectPresenter.
 */
package com.ellalor.ecore.modules.etemnn.ui.activity;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFTraceInfoEventDetailActivity_MembersInjector implements MembersInjector<EtemFTraceInfoEventDetailActivity> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFTraceInfoEventDetailActivity_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFTraceInfoEventDetailActivity> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFTraceInfoEventDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFTraceInfoEventDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EtemFTraceInfoEventDetailActivity instance,
      EtemFPresenter presenter) {
    // Assigns the field with no checks; any presenter passed here replaces the current one.
    instance.presenter = presenter;
  }
}
