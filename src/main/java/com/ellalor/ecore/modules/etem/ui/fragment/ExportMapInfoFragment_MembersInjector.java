/*
 * Sets the presenter of an ExportMapInfoFragment through Dagger's MembersInjector: create wraps a
 * Provider of InbrandPresenter, and injectMembers takes one presenter from it and passes it to
 * injectPresenter, which writes the field.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportMapInfoFragment_MembersInjector implements MembersInjector<ExportMapInfoFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportMapInfoFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportMapInfoFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportMapInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportMapInfoFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportMapInfoFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
