/*
 * injectMembers takes one DmsPresenter and one DealerOrderPresenter from the providers passed to
 * create() or the constructor and assigns them to the activity's fields, dmsPresenter first.
 * Either static inject method sets its field alone from an instance the caller already has.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter and dealerOrderPresenter fields of a DealerOrderCreateActivity that was
 * created outside Dagger's constructor injection.
 */
public final class DealerOrderCreateActivity_MembersInjector
    implements MembersInjector<DealerOrderCreateActivity> {
  /**
   * Providers rather than instances are held, so each injection calls get() again and receives
   * whatever each binding yields.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;
  private final Provider<DealerOrderPresenter> dealerOrderPresenterProvider;

  public DealerOrderCreateActivity_MembersInjector(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<DealerOrderPresenter> dealerOrderPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
    this.dealerOrderPresenterProvider = dealerOrderPresenterProvider;
  }

  public static MembersInjector<DealerOrderCreateActivity> create(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<DealerOrderPresenter> dealerOrderPresenterProvider) {
    return new DealerOrderCreateActivity_MembersInjector(
        dmsPresenterProvider, dealerOrderPresenterProvider);
  }

  @Override
  public void injectMembers(DealerOrderCreateActivity instance) {
    // Order matters only on failure: if the first get() throws, neither field is set; if the
    // second throws, only dmsPresenter is.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
    injectDealerOrderPresenter(instance, dealerOrderPresenterProvider.get());
  }

  public static void injectDmsPresenter(DealerOrderCreateActivity instance,
      DmsPresenter dmsPresenter) {
    instance.dmsPresenter = dmsPresenter;
  }

  public static void injectDealerOrderPresenter(DealerOrderCreateActivity instance,
      DealerOrderPresenter dealerOrderPresenter) {
    instance.dealerOrderPresenter = dealerOrderPresenter;
  }
}
