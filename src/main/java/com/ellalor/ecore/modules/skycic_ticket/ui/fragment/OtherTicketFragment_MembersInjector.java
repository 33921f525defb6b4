/*
 * Sets an OtherTicketFragment's ticketPresenter from a Provider held by this injector;
 * injectMembers resolves the provider and delegates to the static injectTicketPresenter, which a
 * component can also call directly with a presenter in hand.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter field of a OtherTicketFragment that was created outside Dagger's constructor
 * injection.
 */
public final class OtherTicketFragment_MembersInjector implements MembersInjector<OtherTicketFragment> {
  private final Provider<TicketPresenter> ticketPresenterProvider;

  public OtherTicketFragment_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
  }

  public static MembersInjector<OtherTicketFragment> create(Provider<TicketPresenter> ticketPresenterProvider) {
    return new OtherTicketFragment_MembersInjector(ticketPresenterProvider);
  }

  @Override
  public void injectMembers(OtherTicketFragment instance) {
    injectTicketPresenter(instance, ticketPresenterProvider.get());
  }

  public static void injectTicketPresenter(OtherTicketFragment instance, TicketPresenter ticketPresenter) {
    // Plain field write without checks: a null presenter is stored as null, and the field must not
    // be private.
    instance.ticketPresenter = ticketPresenter;
  }
}
