/*
 * Populates a TicketCreateFragment with three presenters, TicketPresenter, OrgPresenter and
 * UploadFilePresenter, each supplied by its own Provider held in a final field. The constructor
 * and create only store the providers, and nothing is requested from them until injectMembers
 * runs. injectMembers then calls the three static setters in a fixed order.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketCreateFragment_MembersInjector implements MembersInjector<TicketCreateFragment> {
  private final Provider<TicketPresenter> ticketPresenterProvider;

  private final Provider<OrgPresenter> orgPresenterProvider;

  private final Provider<UploadFilePresenter> uploadFilePresenterProvider;

  public TicketCreateFragment_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider,
      Provider<OrgPresenter> orgPresenterProvider,
      Provider<UploadFilePresenter> uploadFilePresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
    this.orgPresenterProvider = orgPresenterProvider;
    this.uploadFilePresenterProvider = uploadFilePresenterProvider;
  }

  public static MembersInjector<TicketCreateFragment> create(
      Provider<TicketPresenter> ticketPresenterProvider,
      Provider<OrgPresenter> orgPresenterProvider,
      Provider<UploadFilePresenter> uploadFilePresenterProvider) {
    return new TicketCreateFragment_MembersInjector(ticketPresenterProvider, orgPresenterProvider, uploadFilePresenterProvider);
  }

  @Override
  public void injectMembers(TicketCreateFragment instance) {
    // The ticket presenter is obtained first, then the org and upload presenters. If a provider
    // throws, the fields after it stay unset.
    injectTicketPresenter(instance, ticketPresenterProvider.get());
    injectOrgPresenter(instance, orgPresenterProvider.get());
    injectUploadFilePresenter(instance, uploadFilePresenterProvider.get());
  }

  public static void injectTicketPresenter(TicketCreateFragment instance,
      TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }

  /**
   * Each setter stands alone and assigns one package-visible field without touching the others.
   */
  public static void injectOrgPresenter(TicketCreateFragment instance, OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }

  public static void injectUploadFilePresenter(TicketCreateFragment instance,
      UploadFilePresenter uploadFilePresenter) {
    // Any value passed in, null included, replaces the current field.
    instance.uploadFilePresenter = uploadFilePresenter;
  }
}
