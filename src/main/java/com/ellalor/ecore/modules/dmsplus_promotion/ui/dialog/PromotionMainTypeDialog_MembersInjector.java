/*
 * Fills PromotionMainTypeDialog's presenter field with a DmsPromotionPresenter. Data flows from
 * the provider to injectMembers, then to injectPresenter, then to the field; the dialog has a
 * presenter only once that chain has run.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog;

import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PromotionMainTypeDialog that was created outside Dagger's
 * constructor injection.
 */
public final class PromotionMainTypeDialog_MembersInjector
    implements MembersInjector<PromotionMainTypeDialog> {
  private final Provider<DmsPromotionPresenter> presenterProvider;

  public PromotionMainTypeDialog_MembersInjector(
      Provider<DmsPromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionMainTypeDialog> create(
      Provider<DmsPromotionPresenter> presenterProvider) {
    return new PromotionMainTypeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionMainTypeDialog instance) {
    // Calling injectMembers twice asks the provider twice and overwrites the field with whatever
    // the second call returned.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionMainTypeDialog instance,
      DmsPromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
