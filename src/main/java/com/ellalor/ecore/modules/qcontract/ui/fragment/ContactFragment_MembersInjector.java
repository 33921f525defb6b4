/*
 * Field injection for ContactFragment: the injector wraps one QContractPresenter provider and
 * copies its value into the fragment's presenter field whenever injectMembers runs.
 */
package com.ellalor.ecore.modules.qcontract.ui.fragment;

import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ContactFragment that was created outside Dagger's constructor
 * injection.
 */
public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<QContractPresenter> presenterProvider;

  public ContactFragment_MembersInjector(Provider<QContractPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<QContractPresenter> presenterProvider) {
    return new ContactFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // A provider failure surfaces here and leaves the field untouched, because the write in
    // injectPresenter happens only after get returns.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContactFragment instance, QContractPresenter presenter) {
    instance.presenter = presenter;
  }
}
