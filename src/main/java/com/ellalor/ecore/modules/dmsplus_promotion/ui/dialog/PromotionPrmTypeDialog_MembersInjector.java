/*
 * Writes a DmsPromotionPresenter into PromotionPrmTypeDialog. The stored provider is the only
 * source: injectMembers calls get on it and passes the result to injectPresenter, which assigns it
 * without any checks.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog;

import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PromotionPrmTypeDialog that was created outside Dagger's
 * constructor injection.
 */
public final class PromotionPrmTypeDialog_MembersInjector
    implements MembersInjector<PromotionPrmTypeDialog> {
  private final Provider<DmsPromotionPresenter> presenterProvider;

  public PromotionPrmTypeDialog_MembersInjector(Provider<DmsPromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionPrmTypeDialog> create(
      Provider<DmsPromotionPresenter> presenterProvider) {
    return new PromotionPrmTypeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionPrmTypeDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a presenter can set the field without going
   * through a provider.
   */
  public static void injectPresenter(PromotionPrmTypeDialog instance,
      DmsPromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
