/*
 * Fills the presenter field of an ExportInvOutEditProductFragment for Dagger. create wraps a
 * Provider, and each injectMembers call takes an InbrandPresenter from it and passes it to
 * injectPresenter, which assigns the fragment's field directly.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportInvOutEditProductFragment_MembersInjector implements MembersInjector<ExportInvOutEditProductFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportInvOutEditProductFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportInvOutEditProductFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportInvOutEditProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportInvOutEditProductFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called with a presenter already at hand, with no Provider involved.
   */
  public static void injectPresenter(ExportInvOutEditProductFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
