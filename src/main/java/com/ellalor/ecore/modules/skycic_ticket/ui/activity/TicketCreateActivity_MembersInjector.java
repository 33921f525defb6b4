/*
 * Fills five presenter fields of a TicketCreateActivity that already exists: upload, visitor,
 * chat, org and ticket. Each field has its own Provider, stored by the constructor or create.
 * injectMembers fetches from the Providers one at a time and stores each result through its own
 * static setter. The setters are public and static, so a single field can be set without the
 * others.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity;

import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.VisitorPresenter;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the uploadFilePresenter and infoConPresenter and chatPresenter and orgPresenter and ticketPresenter fields of a TicketCreateActivity that was created outside Dagger's constructor
 * injection.
 */
public final class TicketCreateActivity_MembersInjector implements MembersInjector<TicketCreateActivity> {
  private final Provider<UploadFilePresenter> uploadFilePresenterProvider;
  /**
   * Supplies the VisitorPresenter that is stored in infoConPresenter. The field name differs from
   * the presenter type.
   */
  private final Provider<VisitorPresenter> infoConPresenterProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<OrgPresenter> orgPresenterProvider;
  private final Provider<TicketPresenter> ticketPresenterProvider;

  /**
   * Each parameter is a Provider of a different type, so passing them in the wrong order fails to
   * compile rather than mixing up presenters.
   */
  public TicketCreateActivity_MembersInjector(Provider<UploadFilePresenter> uploadFilePresenterProvider, Provider<VisitorPresenter> infoConPresenterProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<OrgPresenter> orgPresenterProvider, Provider<TicketPresenter> ticketPresenterProvider) {
    this.uploadFilePresenterProvider = uploadFilePresenterProvider;
    this.infoConPresenterProvider = infoConPresenterProvider;
    this.chatPresenterProvider = chatPresenterProvider;
    this.orgPresenterProvider = orgPresenterProvider;
    this.ticketPresenterProvider = ticketPresenterProvider;
  }

  public static MembersInjector<TicketCreateActivity> create(Provider<UploadFilePresenter> uploadFilePresenterProvider, Provider<VisitorPresenter> infoConPresenterProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<OrgPresenter> orgPresenterProvider, Provider<TicketPresenter> ticketPresenterProvider) {
    return new TicketCreateActivity_MembersInjector(uploadFilePresenterProvider, infoConPresenterProvider, chatPresenterProvider, orgPresenterProvider, ticketPresenterProvider);
  }

  @Override
  public void injectMembers(TicketCreateActivity instance) {
    // The fields are set in this order, each from a fresh get(). If one Provider throws, the
    // fields before it are already set and the ones after it keep their old values.
    injectUploadFilePresenter(instance, uploadFilePresenterProvider.get());
    injectInfoConPresenter(instance, infoConPresenterProvider.get());
    injectChatPresenter(instance, chatPresenterProvider.get());
    injectOrgPresenter(instance, orgPresenterProvider.get());
    injectTicketPresenter(instance, ticketPresenterProvider.get());
  }

  public static void injectUploadFilePresenter(TicketCreateActivity instance, UploadFilePresenter uploadFilePresenter) {
    instance.uploadFilePresenter = uploadFilePresenter;
  }

  public static void injectInfoConPresenter(TicketCreateActivity instance, VisitorPresenter infoConPresenter) {
    // Stores a VisitorPresenter into the infoConPresenter field. Like the other setters, it
    // overwrites any earlier value.
    instance.infoConPresenter = infoConPresenter;
  }

  public static void injectChatPresenter(TicketCreateActivity instance, ChatPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }

  public static void injectOrgPresenter(TicketCreateActivity instance, OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }

  public static void injectTicketPresenter(TicketCreateActivity instance, TicketPresenter ticketPresenter) {
    // This is last in the injection order, so when injectMembers returns normally all five fields
    // are set.
    instance.ticketPresenter = ticketPresenter;
  }
}
