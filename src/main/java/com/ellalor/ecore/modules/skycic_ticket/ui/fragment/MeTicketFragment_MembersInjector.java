/*
 * Gives a MeTicketFragment its TicketPresenter: the Provider passed to create is kept, and each
 * injectMembers call asks it for an instance and writes it through injectTicketPresenter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter field of a MeTicketFragment that was created outside Dagger's constructor
 * injection.
 */
public final class MeTicketFragment_MembersInjector implements MembersInjector<MeTicketFragment> {
  private final Provider<TicketPresenter> ticketPresenterProvider;

  public MeTicketFragment_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
  }

  public static MembersInjector<MeTicketFragment> create(Provider<TicketPresenter> ticketPresenterProvider) {
    return new MeTicketFragment_MembersInjector(ticketPresenterProvider);
  }

  @Override
  public void injectMembers(MeTicketFragment instance) {
    // Until this runs, ticketPresenter holds only the fragment's own initial value; the provider
    // is consulted anew on each call.
    injectTicketPresenter(instance, ticketPresenterProvider.get());
  }

  public static void injectTicketPresenter(MeTicketFragment instance, TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }
}
