/*
 * Fills the single presenter field of a DealerOrderFragment. The provider is stored at
 * construction, and one value is taken from it on each injectMembers call.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orderDealerPresenter field of a DealerOrderFragment that was created outside Dagger's
 * constructor injection.
 */
public final class DealerOrderFragment_MembersInjector
    implements MembersInjector<DealerOrderFragment> {
  /**
   * Never replaced after construction. A null provider fails only when injectMembers calls get on
   * it.
   */
  private final Provider<DealerOrderPresenter> orderDealerPresenterProvider;

  public DealerOrderFragment_MembersInjector(
      Provider<DealerOrderPresenter> orderDealerPresenterProvider) {
    this.orderDealerPresenterProvider = orderDealerPresenterProvider;
  }

  public static MembersInjector<DealerOrderFragment> create(
      Provider<DealerOrderPresenter> orderDealerPresenterProvider) {
    return new DealerOrderFragment_MembersInjector(orderDealerPresenterProvider);
  }

  @Override
  public void injectMembers(DealerOrderFragment instance) {
    // Each call asks the provider again, so a fragment that is injected twice may end up with a
    // different presenter instance, depending on the provider.
    injectOrderDealerPresenter(instance, orderDealerPresenterProvider.get());
  }

  public static void injectOrderDealerPresenter(DealerOrderFragment instance,
      DealerOrderPresenter orderDealerPresenter) {
    // Writes orderDealerPresenter directly, so that field must not be private. Null is accepted
    // and stored.
    instance.orderDealerPresenter = orderDealerPresenter;
  }
}
