/*
 * Injects two presenters into a TicketChatFragment: the constructor keeps a Provider for each, and
 * injectMembers resolves them in turn and hands each result to its own static setter. The two
 * fields are independent, so a component may also call either setter alone.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketChatPresenter and uploadFilePresenter fields of a TicketChatFragment that was created outside Dagger's constructor
 * injection.
 */
public final class TicketChatFragment_MembersInjector implements MembersInjector<TicketChatFragment> {
  /**
   * Its type is TicketPresenter although the field and setter are named ticketChatPresenter.
   */
  private final Provider<TicketPresenter> ticketChatPresenterProvider;
  private final Provider<UploadFilePresenter> uploadFilePresenterProvider;

  public TicketChatFragment_MembersInjector(Provider<TicketPresenter> ticketChatPresenterProvider, Provider<UploadFilePresenter> uploadFilePresenterProvider) {
    this.ticketChatPresenterProvider = ticketChatPresenterProvider;
    this.uploadFilePresenterProvider = uploadFilePresenterProvider;
  }

  public static MembersInjector<TicketChatFragment> create(Provider<TicketPresenter> ticketChatPresenterProvider, Provider<UploadFilePresenter> uploadFilePresenterProvider) {
    return new TicketChatFragment_MembersInjector(ticketChatPresenterProvider, uploadFilePresenterProvider);
  }

  @Override
  public void injectMembers(TicketChatFragment instance) {
    // Order is fixed: ticketChatPresenter is written first, so if the upload provider throws, the
    // fragment is left with only that one field set.
    injectTicketChatPresenter(instance, ticketChatPresenterProvider.get());
    injectUploadFilePresenter(instance, uploadFilePresenterProvider.get());
  }

  public static void injectTicketChatPresenter(TicketChatFragment instance, TicketPresenter ticketChatPresenter) {
    instance.ticketChatPresenter = ticketChatPresenter;
  }

  public static void injectUploadFilePresenter(TicketChatFragment instance, UploadFilePresenter uploadFilePresenter) {
    instance.uploadFilePresenter = uploadFilePresenter;
  }
}
