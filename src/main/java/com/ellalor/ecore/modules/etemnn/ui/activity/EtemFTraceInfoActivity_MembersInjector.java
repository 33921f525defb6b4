/*
 * Fills the lateinit presenter of EtemFTraceInfoActivity. The activity calls presenter.attachView
 * right after its component injection, so this must have run by then, or reading the lateinit
 * property throws. create stores the provider.
 */
package com.ellalor.ecore.modules.etemnn.ui.activity;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFTraceInfoActivity_MembersInjector implements MembersInjector<EtemFTraceInfoActivity> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFTraceInfoActivity_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFTraceInfoActivity> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFTraceInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFTraceInfoActivity instance) {
    // The provider is queried on each call, and the presenter it returns is assigned through
    // injectPresenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EtemFTraceInfoActivity instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
