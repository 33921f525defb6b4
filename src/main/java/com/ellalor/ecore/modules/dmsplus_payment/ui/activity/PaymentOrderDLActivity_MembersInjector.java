/*
 * Assigns a DealerOrderPresenter to a PaymentOrderDLActivity. create wraps a provider,
 * injectMembers asks it for a presenter and passes that to the static injectPresenter, which
 * writes the field directly.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PaymentOrderDLActivity that was created outside Dagger's
 * constructor injection.
 */
public final class PaymentOrderDLActivity_MembersInjector
    implements MembersInjector<PaymentOrderDLActivity> {
  private final Provider<DealerOrderPresenter> presenterProvider;

  public PaymentOrderDLActivity_MembersInjector(Provider<DealerOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentOrderDLActivity> create(
      Provider<DealerOrderPresenter> presenterProvider) {
    return new PaymentOrderDLActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentOrderDLActivity instance) {
    // The provider is asked on every call, so whether the activity gets a shared presenter or a
    // new one depends only on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentOrderDLActivity instance,
      DealerOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
