/*
 * Injects a DmsPromotionPresenter into PromotionDetailFragment. The constructor only captures the
 * provider; each injectMembers call obtains a presenter from it and stores it in the fragment's
 * presenter field through injectPresenter.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment;

import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PromotionDetailFragment that was created outside Dagger's
 * constructor injection.
 */
public final class PromotionDetailFragment_MembersInjector
    implements MembersInjector<PromotionDetailFragment> {
  private final Provider<DmsPromotionPresenter> presenterProvider;

  public PromotionDetailFragment_MembersInjector(
      Provider<DmsPromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionDetailFragment> create(
      Provider<DmsPromotionPresenter> presenterProvider) {
    return new PromotionDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionDetailFragment instance) {
    // Each injection simply takes what get returns, so whether this fragment shares a presenter
    // with other promotion screens depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionDetailFragment instance,
      DmsPromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
