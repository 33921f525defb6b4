/*
 * Builds ErrorDialog's dependencies after construction by writing a MailGatePresenter into its
 * presenter field. It implements Dagger's MembersInjector. injectMembers asks the stored provider
 * for a presenter and hands it to the static setter, which other code can also call directly.
 */
package com.ellalor.ecore.main.ui.dialog;

import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorDialog_MembersInjector implements MembersInjector<ErrorDialog> {
  private final Provider<MailGatePresenter> presenterProvider;

  public ErrorDialog_MembersInjector(Provider<MailGatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ErrorDialog> create(
      Provider<MailGatePresenter> presenterProvider) {
    return new ErrorDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ErrorDialog instance) {
    // The provider is queried once per call, so each injected dialog gets whatever instance the
    // provider supplies at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ErrorDialog instance, MailGatePresenter presenter) {
    instance.presenter = presenter;
  }
}
