/*
 * Gives ExportInvOutCreateActivity an InbrandPresenter: injectMembers asks the stored provider for
 * one and passes it to injectPresenter, which writes the activity's presenter field.
 */
package com.ellalor.ecore.modules.etem.ui.activity;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportInvOutCreateActivity_MembersInjector implements MembersInjector<ExportInvOutCreateActivity> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportInvOutCreateActivity_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportInvOutCreateActivity> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportInvOutCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportInvOutCreateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called without an injector by code that already holds an InbrandPresenter; it
   * overwrites any presenter set before.
   */
  public static void injectPresenter(ExportInvOutCreateActivity instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
