/*
 * Gives PromotionSearchActivity its DmsPromotionPresenter. The injector holds one provider, and
 * each injectMembers call draws a presenter from it and writes it with injectPresenter, which can
 * also be called on its own.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.activity;

import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PromotionSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class PromotionSearchActivity_MembersInjector
    implements MembersInjector<PromotionSearchActivity> {
  /**
   * Only the provider is kept here, not a presenter, so no presenter is obtained until injection
   * is requested.
   */
  private final Provider<DmsPromotionPresenter> presenterProvider;

  public PromotionSearchActivity_MembersInjector(
      Provider<DmsPromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionSearchActivity> create(
      Provider<DmsPromotionPresenter> presenterProvider) {
    return new PromotionSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionSearchActivity instance,
      DmsPromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
