/*
 * Provides a TicketRelatedFragment with its TicketPresenter: this injector keeps the Provider, and
 * injectMembers fetches one instance per call and stores it via the static injectTicketPresenter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter field of a TicketRelatedFragment that was created outside Dagger's constructor
 * injection.
 */
public final class TicketRelatedFragment_MembersInjector implements MembersInjector<TicketRelatedFragment> {
  private final Provider<TicketPresenter> ticketPresenterProvider;

  public TicketRelatedFragment_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
  }

  public static MembersInjector<TicketRelatedFragment> create(Provider<TicketPresenter> ticketPresenterProvider) {
    return new TicketRelatedFragment_MembersInjector(ticketPresenterProvider);
  }

  @Override
  public void injectMembers(TicketRelatedFragment instance) {
    injectTicketPresenter(instance, ticketPresenterProvider.get());
  }

  /**
   * Static and public so a component holding a presenter can assign it without building an
   * injector; the write needs a non-private field.
   */
  public static void injectTicketPresenter(TicketRelatedFragment instance, TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }
}
