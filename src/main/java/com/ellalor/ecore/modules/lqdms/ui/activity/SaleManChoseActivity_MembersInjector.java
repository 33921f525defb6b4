/*
 * Gives a SaleManChoseActivity its LQDmsPresenter: injectMembers asks the stored provider once and
 * routes the value through injectPresenter, which only assigns the field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a SaleManChoseActivity that was created outside Dagger's constructor
 * injection.
 */
public final class SaleManChoseActivity_MembersInjector
    implements MembersInjector<SaleManChoseActivity> {
  /**
   * Final and set once by the constructor; the injector keeps no other state.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public SaleManChoseActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaleManChoseActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new SaleManChoseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaleManChoseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SaleManChoseActivity instance, LQDmsPresenter presenter) {
    // A null presenter is stored as given, and the field needs non-private access.
    instance.presenter = presenter;
  }
}
