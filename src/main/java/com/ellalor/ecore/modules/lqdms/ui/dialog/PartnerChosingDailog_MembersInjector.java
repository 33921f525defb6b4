/*
 * Fills the presenter field of a PartnerChosingDailog by taking a LQDmsPresenter from the held
 * provider in injectMembers and handing it to the static setter.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PartnerChosingDailog that was created outside Dagger's constructor
 * injection.
 */
public final class PartnerChosingDailog_MembersInjector
    implements MembersInjector<PartnerChosingDailog> {
  /**
   * Final, set by the constructor, and queried on each injectMembers call.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public PartnerChosingDailog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartnerChosingDailog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new PartnerChosingDailog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartnerChosingDailog instance) {
    // Repeating the injection asks the provider again and replaces the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PartnerChosingDailog instance, LQDmsPresenter presenter) {
    // A null argument is stored unchanged; this assignment needs a field that is not private.
    instance.presenter = presenter;
  }
}
