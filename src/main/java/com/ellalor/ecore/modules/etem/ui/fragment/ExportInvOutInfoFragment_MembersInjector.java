/*
 * Fills the presenter field of ExportInvOutInfoFragment for Dagger: each injectMembers call takes
 * one InbrandPresenter from the provider and passes it to injectPresenter.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportInvOutInfoFragment_MembersInjector implements MembersInjector<ExportInvOutInfoFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportInvOutInfoFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportInvOutInfoFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportInvOutInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportInvOutInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportInvOutInfoFragment instance, InbrandPresenter presenter) {
    // The field is written directly, so it has to stay visible to this package; nothing else in
    // this class assigns it.
    instance.presenter = presenter;
  }
}
