/*
 * Gives a TypeTicketDialog its TicketPresenter: the constructor stores the Provider, and
 * injectMembers resolves it once per call and forwards the result to injectTicketPresenter for the
 * field write.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter field of a TypeTicketDialog that was created outside Dagger's
 * constructor injection.
 */
public final class TypeTicketDialog_MembersInjector implements MembersInjector<TypeTicketDialog> {
  private final Provider<TicketPresenter> ticketPresenterProvider;

  public TypeTicketDialog_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
  }

  public static MembersInjector<TypeTicketDialog> create(
      Provider<TicketPresenter> ticketPresenterProvider) {
    return new TypeTicketDialog_MembersInjector(ticketPresenterProvider);
  }

  @Override
  public void injectMembers(TypeTicketDialog instance) {
    // If the provider's get throws, nothing is written and the dialog's field keeps whatever it
    // held before.
    injectTicketPresenter(instance, ticketPresenterProvider.get());
  }

  public static void injectTicketPresenter(TypeTicketDialog instance,
      TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }
}
