/*
 * Fills the presenter field of an ExportInvOutEditInfoFragment for Dagger. create wraps a
 * Provider, and each injectMembers call takes an InbrandPresenter from it and passes it to
 * injectPresenter, which assigns the fragment's field directly.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportInvOutEditInfoFragment_MembersInjector implements MembersInjector<ExportInvOutEditInfoFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportInvOutEditInfoFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportInvOutEditInfoFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportInvOutEditInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportInvOutEditInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called with a presenter already at hand, with no Provider involved.
   */
  public static void injectPresenter(ExportInvOutEditInfoFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
