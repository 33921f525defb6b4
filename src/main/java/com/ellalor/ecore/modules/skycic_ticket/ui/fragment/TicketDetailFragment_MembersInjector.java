/*
 * Fills two fields of a TicketDetailFragment, a TicketPresenter and an OrgPresenter, each from its
 * own Provider. injectMembers calls get on each provider once per call and writes the results
 * through the static setters, which a component can also invoke separately.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment;

import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter and orgPresenter fields of a TicketDetailFragment that was created outside Dagger's constructor
 * injection.
 */
public final class TicketDetailFragment_MembersInjector implements MembersInjector<TicketDetailFragment> {
  private final Provider<TicketPresenter> ticketPresenterProvider;
  private final Provider<OrgPresenter> orgPresenterProvider;

  public TicketDetailFragment_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider, Provider<OrgPresenter> orgPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
    this.orgPresenterProvider = orgPresenterProvider;
  }

  public static MembersInjector<TicketDetailFragment> create(Provider<TicketPresenter> ticketPresenterProvider, Provider<OrgPresenter> orgPresenterProvider) {
    return new TicketDetailFragment_MembersInjector(ticketPresenterProvider, orgPresenterProvider);
  }

  @Override
  public void injectMembers(TicketDetailFragment instance) {
    // Written in this order; if resolving the OrgPresenter throws, ticketPresenter is already set
    // while orgPresenter keeps its old value.
    injectTicketPresenter(instance, ticketPresenterProvider.get());
    injectOrgPresenter(instance, orgPresenterProvider.get());
  }

  public static void injectTicketPresenter(TicketDetailFragment instance, TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }

  /**
   * Direct assignment, so orgPresenter must stay visible to this package; repeated calls overwrite
   * it.
   */
  public static void injectOrgPresenter(TicketDetailFragment instance, OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }
}
