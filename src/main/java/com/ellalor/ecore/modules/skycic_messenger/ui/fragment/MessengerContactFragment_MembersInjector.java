/*
 * Sets orgPresenter on a MessengerContactFragment that already exists, taking the OrgPresenter
 * from the Provider given to create or the constructor. injectMembers calls get() once and passes
 * the result to injectOrgPresenter, which writes the field.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.fragment;

import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orgPresenter field of a MessengerContactFragment that was created outside Dagger's constructor
 * injection.
 */
public final class MessengerContactFragment_MembersInjector implements MembersInjector<MessengerContactFragment> {
  private final Provider<OrgPresenter> orgPresenterProvider;

  public MessengerContactFragment_MembersInjector(Provider<OrgPresenter> orgPresenterProvider) {
    this.orgPresenterProvider = orgPresenterProvider;
  }

  public static MembersInjector<MessengerContactFragment> create(Provider<OrgPresenter> orgPresenterProvider) {
    return new MessengerContactFragment_MembersInjector(orgPresenterProvider);
  }

  @Override
  public void injectMembers(MessengerContactFragment instance) {
    injectOrgPresenter(instance, orgPresenterProvider.get());
  }

  public static void injectOrgPresenter(MessengerContactFragment instance, OrgPresenter orgPresenter) {
    // Replaces any earlier value. The field must be reachable from this package for the assignment
    // to compile.
    instance.orgPresenter = orgPresenter;
  }
}
