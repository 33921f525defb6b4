/*
 * Sets a TicketFragment's orgPresenter: the OrgPresenter Provider passed to create is stored, and
 * injectMembers resolves it on each call and writes the result through injectOrgPresenter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment;

import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orgPresenter field of a TicketFragment that was created outside Dagger's constructor
 * injection.
 */
public final class TicketFragment_MembersInjector implements MembersInjector<TicketFragment> {
  private final Provider<OrgPresenter> orgPresenterProvider;

  public TicketFragment_MembersInjector(Provider<OrgPresenter> orgPresenterProvider) {
    this.orgPresenterProvider = orgPresenterProvider;
  }

  public static MembersInjector<TicketFragment> create(Provider<OrgPresenter> orgPresenterProvider) {
    return new TicketFragment_MembersInjector(orgPresenterProvider);
  }

  @Override
  public void injectMembers(TicketFragment instance) {
    // The provider is asked anew on every call, so injecting twice may or may not swap in a
    // different presenter, depending on the binding's scope.
    injectOrgPresenter(instance, orgPresenterProvider.get());
  }

  public static void injectOrgPresenter(TicketFragment instance, OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }
}
