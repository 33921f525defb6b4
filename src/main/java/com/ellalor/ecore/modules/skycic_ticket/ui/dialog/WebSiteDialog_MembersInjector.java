/*
 * Supplies a WebSiteDialog's ticketPresenter: create wraps a Provider in a new injector, and each
 * injectMembers call fetches a TicketPresenter and stores it through the static
 * injectTicketPresenter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter field of a WebSiteDialog that was created outside Dagger's constructor
 * injection.
 */
public final class WebSiteDialog_MembersInjector implements MembersInjector<WebSiteDialog> {
  private final Provider<TicketPresenter> ticketPresenterProvider;

  public WebSiteDialog_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
  }

  public static MembersInjector<WebSiteDialog> create(
      Provider<TicketPresenter> ticketPresenterProvider) {
    return new WebSiteDialog_MembersInjector(ticketPresenterProvider);
  }

  @Override
  public void injectMembers(WebSiteDialog instance) {
    injectTicketPresenter(instance, ticketPresenterProvider.get());
  }

  /**
   * Direct field write, so the dialog's ticketPresenter must be reachable from this package;
   * calling it again replaces the held presenter.
   */
  public static void injectTicketPresenter(WebSiteDialog instance,
      TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }
}
