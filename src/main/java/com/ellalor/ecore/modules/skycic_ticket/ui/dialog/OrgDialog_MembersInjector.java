/*
 * Wires an OrgDialog to an OrgPresenter through a stored Provider; every injectMembers call asks
 * the provider again, so whether dialogs share one presenter depends on how the binding is scoped.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog;

import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orgPresenter field of an OrgDialog that was created outside Dagger's constructor
 * injection.
 */
public final class OrgDialog_MembersInjector implements MembersInjector<OrgDialog> {
  private final Provider<OrgPresenter> orgPresenterProvider;

  public OrgDialog_MembersInjector(Provider<OrgPresenter> orgPresenterProvider) {
    this.orgPresenterProvider = orgPresenterProvider;
  }

  public static MembersInjector<OrgDialog> create(Provider<OrgPresenter> orgPresenterProvider) {
    return new OrgDialog_MembersInjector(orgPresenterProvider);
  }

  @Override
  public void injectMembers(OrgDialog instance) {
    injectOrgPresenter(instance, orgPresenterProvider.get());
  }

  /**
   * Plain assignment with no null check; a second injection simply overwrites the earlier
   * presenter.
   */
  public static void injectOrgPresenter(OrgDialog instance, OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }
}
