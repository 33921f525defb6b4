/*
 * Fills the presenter field of ExportInvOutProductFragment for Dagger: injectMembers takes one
 * InbrandPresenter from the provider on each call and passes it to injectPresenter.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportInvOutProductFragment_MembersInjector implements MembersInjector<ExportInvOutProductFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportInvOutProductFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportInvOutProductFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportInvOutProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportInvOutProductFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportInvOutProductFragment instance, InbrandPresenter presenter) {
    // This is the presenter that checkData's block mode calls for getBlock; it is assigned
    // directly, so the field has to stay visible to this package.
    instance.presenter = presenter;
  }
}
