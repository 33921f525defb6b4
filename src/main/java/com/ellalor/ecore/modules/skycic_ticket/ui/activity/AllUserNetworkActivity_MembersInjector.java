/*
 * Sets the presenter field of an AllUserNetworkActivity that already exists to a TicketPresenter
 * from the stored Provider. injectMembers does one get() per call and passes the result to
 * injectPresenter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an AllUserNetworkActivity that was created outside Dagger's
 * constructor injection.
 */
public final class AllUserNetworkActivity_MembersInjector
    implements MembersInjector<AllUserNetworkActivity> {
  private final Provider<TicketPresenter> presenterProvider;

  public AllUserNetworkActivity_MembersInjector(Provider<TicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllUserNetworkActivity> create(
      Provider<TicketPresenter> presenterProvider) {
    return new AllUserNetworkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllUserNetworkActivity instance) {
    // The fetch happens on every call, so a second injection may store another instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AllUserNetworkActivity instance, TicketPresenter presenter) {
    // A plain assignment. The field must stay non-private, and any null passed in is kept.
    instance.presenter = presenter;
  }
}
