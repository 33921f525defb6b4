/*
 * Assigns a DmsPromotionPresenter to PromotionDmsFragment. create builds the injector around a
 * provider; injectMembers draws one presenter and hands it to injectPresenter, which sets the
 * fragment's field directly.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment;

import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PromotionDmsFragment that was created outside Dagger's constructor
 * injection.
 */
public final class PromotionDmsFragment_MembersInjector
    implements MembersInjector<PromotionDmsFragment> {
  private final Provider<DmsPromotionPresenter> presenterProvider;

  public PromotionDmsFragment_MembersInjector(Provider<DmsPromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionDmsFragment> create(
      Provider<DmsPromotionPresenter> presenterProvider) {
    return new PromotionDmsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionDmsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Because the assignment is direct, the fragment's presenter field cannot be private; a second
   * call simply replaces the earlier presenter.
   */
  public static void injectPresenter(PromotionDmsFragment instance,
      DmsPromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
