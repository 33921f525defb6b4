/*
 * The constructor and create() keep three providers. injectMembers asks each for one presenter and
 * writes them into the fragment in a fixed order: orgPresenter, accountPresenter, then
 * mailGatePresenter. The three static inject methods each set one field alone, so a caller holding
 * a presenter can assign it without the providers. Fields are written by direct access and stay
 * unset until injection runs.
 */
package com.ellalor.ecore.modules.account.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orgPresenter, accountPresenter and mailGatePresenter fields of a ProFileInosFragment
 * that was created outside Dagger's constructor injection.
 */
public final class ProFileInosFragment_MembersInjector implements MembersInjector<ProFileInosFragment> {
  /**
   * Kept as providers, so every injection calls get() again; whether fragments share a presenter
   * depends on each binding.
   */
  private final Provider<OrgPresenter> orgPresenterProvider;

  private final Provider<AccountPresenter> accountPresenterProvider;

  private final Provider<MailGatePresenter> mailGatePresenterProvider;

  public ProFileInosFragment_MembersInjector(Provider<OrgPresenter> orgPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<MailGatePresenter> mailGatePresenterProvider) {
    this.orgPresenterProvider = orgPresenterProvider;
    this.accountPresenterProvider = accountPresenterProvider;
    this.mailGatePresenterProvider = mailGatePresenterProvider;
  }

  public static MembersInjector<ProFileInosFragment> create(
      Provider<OrgPresenter> orgPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<MailGatePresenter> mailGatePresenterProvider) {
    return new ProFileInosFragment_MembersInjector(orgPresenterProvider, accountPresenterProvider, mailGatePresenterProvider);
  }

  @Override
  public void injectMembers(ProFileInosFragment instance) {
    // If a provider throws, the fields after it in this order are left unset.
    injectOrgPresenter(instance, orgPresenterProvider.get());
    injectAccountPresenter(instance, accountPresenterProvider.get());
    injectMailGatePresenter(instance, mailGatePresenterProvider.get());
  }

  public static void injectOrgPresenter(ProFileInosFragment instance, OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }

  public static void injectAccountPresenter(ProFileInosFragment instance,
      AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }

  public static void injectMailGatePresenter(ProFileInosFragment instance,
      MailGatePresenter mailGatePresenter) {
    instance.mailGatePresenter = mailGatePresenter;
  }
}
