/*
 * Fills the two injected fields of an InbrandFragment, mailGatePresenter and presenter, each from
 * its own Provider, following Dagger's MembersInjector contract. injectMembers fetches both values
 * when it is called and passes them to the static setters, mail-gate presenter first. The static
 * setters can also be called directly with values already at hand.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter;
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InbrandFragment_MembersInjector implements MembersInjector<InbrandFragment> {
  private final Provider<MailGatePresenter> mailGatePresenterProvider;

  private final Provider<InbrandPresenter> presenterProvider;

  public InbrandFragment_MembersInjector(Provider<MailGatePresenter> mailGatePresenterProvider, Provider<InbrandPresenter> presenterProvider) {
    this.mailGatePresenterProvider = mailGatePresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InbrandFragment> create(Provider<MailGatePresenter> mailGatePresenterProvider, Provider<InbrandPresenter> presenterProvider) {
    return new InbrandFragment_MembersInjector(mailGatePresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InbrandFragment instance) {
    // Each call draws fresh values from both providers; whether they are shared instances depends
    // on the bindings behind them.
    injectMailGatePresenter(instance, mailGatePresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMailGatePresenter(InbrandFragment instance, MailGatePresenter mailGatePresenter) {
    instance.mailGatePresenter = mailGatePresenter;
  }

  public static void injectPresenter(InbrandFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
