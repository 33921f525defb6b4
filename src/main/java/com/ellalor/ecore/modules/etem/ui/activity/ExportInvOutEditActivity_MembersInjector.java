/*
 * Sets the InbrandPresenter of ExportInvOutEditActivity. The provider is kept from construction
 * and read once per injectMembers call, and its result goes straight into the presenter field.
 */
package com.ellalor.ecore.modules.etem.ui.activity;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportInvOutEditActivity_MembersInjector implements MembersInjector<ExportInvOutEditActivity> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportInvOutEditActivity_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportInvOutEditActivity> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportInvOutEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportInvOutEditActivity instance) {
    // There is no null check between get and the assignment, so the field holds exactly what the
    // provider returns.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportInvOutEditActivity instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
