/*
 * Supplies PromotionInfoFragment with its DmsPromotionPresenter: the provider is stored once, a
 * presenter is fetched on each injectMembers call, and injectPresenter writes it.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment;

import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PromotionInfoFragment that was created outside Dagger's
 * constructor injection.
 */
public final class PromotionInfoFragment_MembersInjector
    implements MembersInjector<PromotionInfoFragment> {
  /**
   * Final and never swapped, so every injection done by this injector draws from the same
   * provider.
   */
  private final Provider<DmsPromotionPresenter> presenterProvider;

  public PromotionInfoFragment_MembersInjector(Provider<DmsPromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionInfoFragment> create(
      Provider<DmsPromotionPresenter> presenterProvider) {
    return new PromotionInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionInfoFragment instance) {
    // The fragment's presenter stays at its prior value until this call, so injection has to come
    // before the fragment uses it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionInfoFragment instance,
      DmsPromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
