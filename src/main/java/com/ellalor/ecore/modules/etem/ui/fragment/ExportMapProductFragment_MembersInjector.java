/*
 * Gives an ExportMapProductFragment its InbrandPresenter through Dagger's MembersInjector: create
 * wraps a Provider, and injectMembers takes one presenter from it and hands it to injectPresenter,
 * which writes the fragment's presenter field.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportMapProductFragment_MembersInjector implements MembersInjector<ExportMapProductFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportMapProductFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportMapProductFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportMapProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportMapProductFragment instance) {
    // get() runs on every injection, so each injected fragment may receive a different presenter,
    // depending on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportMapProductFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
