package com.ellalor.ecore.di.component;

import com.ellalor.ecore.api.ApiService;
import com.ellalor.ecore.di.module.ApplicationModule;
import com.ellalor.ecore.di.module.ApplicationModule_ExecutorThreadFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiService$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServiceInos$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServicePDF$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServiceSkycic$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_UiThreadFactory;
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter;
import com.ellalor.ecore.main.mvp.presenter.SolutionPresenter;
import com.ellalor.ecore.main.mvp.presenter.TokenRefreshPresenter;
import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter;
import com.ellalor.ecore.main.mvp.presenter.UrlPresenrter;
import com.ellalor.ecore.main.mvp.presenter.UserStatusPresenter;
import com.ellalor.ecore.main.ui.activity.FirstActivity;
import com.ellalor.ecore.main.ui.activity.MainActivity;
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.LoginPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;
import com.ellalor.ecore.modules.account.ui.activity.ActivateActivity;
import com.ellalor.ecore.modules.account.ui.activity.ForgotPasswordActivity;
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity;
import com.ellalor.ecore.modules.account.ui.activity.RegisterActivity;
import com.ellalor.ecore.modules.account.ui.activity.ResetPasswordActivity;
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity;
import com.ellalor.ecore.modules.customer.mvp.presenter.CustomerPresenter;
import com.ellalor.ecore.modules.customer.ui.activity.CustomerActivity;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsCustomerPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.GroupPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddLotActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddSerialActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity;
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter;
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;
import com.ellalor.ecore.modules.setting.mvp.presenter.AliasPresenter;
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity;
import com.ellalor.ecore.modules.setting.ui.activity.NewAliasesActivity;
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.VisitorPresenter;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.GroupChatPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessageManagerPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.UserInosPresenter;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationFileActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationImageActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.CreateGroupActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupChatInfoActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupMemberActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerContactActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity;
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity;
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;
import com.ellalor.ecore.modules.statistics.ui.activity.CommissionDetailActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentTotalActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity;
import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter;
import com.ellalor.ecore.modules.workspace.mvp.presenter.WSReportPresenter;
import com.ellalor.ecore.modules.workspace.mvp.presenter.WorkSpacePresenter;

import dagger.internal.DoubleCheck;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Holds one memoized provider per binding of ApplicationModule and builds presenters from them.
 * Every ApiService and Scheduler handed out by one instance of this class is the same object for
 * that instance's lifetime. Each presenter getter builds a new presenter on every call, so
 * presenters share only those services and schedulers, not each other.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * The five ApiService providers all have the same type, so only the field name tells them apart.
   * Passing one where another belongs still compiles and sends a presenter's calls to the wrong
   * service.
   */
  private Provider<ApiService> provideApiServiceInos$app_releaseProvider;

  private Provider<ApiService> provideApiServiceSkycic$app_releaseProvider;

  /**
   * Always passed just ahead of executorThreadProvider. Both are Scheduler, so swapping them
   * compiles silently and swaps the two schedulers a presenter receives.
   */
  private Provider<Scheduler> uiThreadProvider;

  /**
   * Paired with uiThreadProvider. Every presenter below takes it as its last argument.
   */
  private Provider<Scheduler> executorThreadProvider;
  private Provider<ApiService> provideApiService$app_releaseProvider;
  private Provider<ApiService> provideApiServicePDF$app_releaseProvider;
  private Provider<ApiService> provideApiServiceMailGate$app_releaseProvider;

  /**
   * Private, so instances only come from Builder. The provider fields stay null until initialize
   * runs, and every getter dereferences them, so initialize has to run before anything else uses
   * the object. Each instance creates its own DoubleCheck providers, so two components share no
   * ApiService or Scheduler.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    initialize(applicationModuleParam);
  }

  /**
   * Each call returns a new Builder, which is the only route to the private constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Argument order follows LoginPresenter's constructor: the Inos service first, then Skycic, then
   * the UI and executor schedulers. Both services are ApiService, so the compiler cannot catch a
   * swap here.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private AccountPresenter getAccountPresenter() {
    return new AccountPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Receives the Inos service, the same instance LoginPresenter gets, not the Skycic one.
   */
  private TokenRefreshPresenter getTokenRefreshPresenter() {
    return new TokenRefreshPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private UserStatusPresenter getUserStatusPresenter() {
    return new UserStatusPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Takes two services, Skycic first and the default one second. They share a type, so the order
   * must match NotificationPresenter's constructor exactly.
   */
  private NotificationPresenter getNotificationPresenter() {
    return new NotificationPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private MessengerPresenter getMessengerPresenter() {
    return new MessengerPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private UserInosPresenter getUserInosPresenter() {
    return new UserInosPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private TicketPresenter getTicketPresenter() {
    return new TicketPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Same argument order as the other single-service presenters, only written on one line.
   */
  private WorkSpacePresenter getWorkSpacePresenter() {
    return new WorkSpacePresenter(
        provideApiService$app_releaseProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  private ChatPresenter getChatPresenter() {
    return new ChatPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private OrgPresenter getOrgPresenter() {
    return new OrgPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private VisitorPresenter getVisitorPresenter() {
    return new VisitorPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private UploadFilePresenter getUploadFilePresenter() {
    return new UploadFilePresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private StatisticPresenter getStatisticPresenter() {
    return new StatisticPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private MonitoringPresenter getMonitoringPresenter() {
    return new MonitoringPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private MessageManagerPresenter getMessageManagerPresenter() {
    return new MessageManagerPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private MessagingPresenter getMessagingPresenter() {
    return new MessagingPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private AliasPresenter getAliasPresenter() {
    return new AliasPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private GroupChatPresenter getGroupChatPresenter() {
    return new GroupChatPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private CustomerPresenter getCustomerPresenter() {
    return new CustomerPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private InventoryPresenter getInventoryPresenter() {
    return new InventoryPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private DmsProductPresenter getDmsProductPresenter() {
    return new DmsProductPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private DmsPresenter getDmsPresenter() {
    return new DmsPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private DmsCustomerPresenter getDmsCustomerPresenter() {
    return new DmsCustomerPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private DealerOrderPresenter getDealerOrderPresenter() {
    return new DealerOrderPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private OrderSellOutPresenter getOrderSellOutPresenter() {
    return new OrderSellOutPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private OrderRetaiPresenter getOrderRetaiPresenter() {
    return new OrderRetaiPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private PaymentPresenter getPaymentPresenter() {
    return new PaymentPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private GroupPresenter getGroupPresenter() {
    return new GroupPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private QContractPresenter getQContractPresenter() {
    return new QContractPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private ScanInfoPresenter getScanInfoPresenter() {
    return new ScanInfoPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private DmsPromotionPresenter getDmsPromotionPresenter() {
    return new DmsPromotionPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private InbrandPresenter getInbrandPresenter() {
    return new InbrandPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private LQDmsPresenter getLQDmsPresenter() {
    return new LQDmsPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private QinvoicePresenter getQinvoicePresenter() {
    return new QinvoicePresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * The PDF service comes first and the default service second, matching GenPDFPresenter's
   * constructor. This is the only consumer of provideApiServicePDF$app_releaseProvider in this
   * class.
   */
  private GenPDFPresenter getGenPDFPresenter() {
    return new GenPDFPresenter(
        provideApiServicePDF$app_releaseProvider.get(),
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Only consumer of the MailGate service provider in this class.
   */
  private MailGatePresenter getMailGatePresenter() {
    return new MailGatePresenter(
        provideApiServiceMailGate$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private EtemFPresenter getEtemFPresenter() {
    return new EtemFPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private SolutionPresenter getSolutionPresenter() {
    return new SolutionPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private WSReportPresenter getWSReportPresenter() {
    return new WSReportPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  private UrlPresenrter getUrlPresenrter() {
    return new UrlPresenrter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Wraps each module factory in DoubleCheck so the first get() creates the value and later calls,
   * from any thread, return that same object. Creation is lazy: nothing is built here, only when a
   * presenter first asks for it. The seven providers do not depend on each other, so the order of
   * these assignments carries no meaning. All of them read from the one module passed in.
   */
  private void initialize(final ApplicationModule applicationModuleParam) {
    this.provideApiServiceInos$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceInos$app_releaseFactory.create(
                applicationModuleParam));
    // Shared as one instance by the account, live chat, ticket, monitor, statistics, alias and
    // customer presenters, and as the first argument of LoginPresenter's and
    // NotificationPresenter's pair of services.
    this.provideApiServiceSkycic$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceSkycic$app_releaseFactory.create(
                applicationModuleParam));
    // The UI scheduler is memoized like the services, so every presenter gets the same Scheduler
    // object.
    this.uiThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_UiThreadFactory.create(applicationModuleParam));
    this.executorThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ExecutorThreadFactory.create(applicationModuleParam));
    // Default service, shared as one instance by the largest group of presenters, from inventory
    // and the DMS modules to contracts, invoices and reports.
    this.provideApiService$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiService$app_releaseFactory.create(
                applicationModuleParam));
    this.provideApiServicePDF$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServicePDF$app_releaseFactory.create(
                applicationModuleParam));
    this.provideApiServiceMailGate$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory.create(
                applicationModuleParam));
  }

  /**
   * Each overload forwards to its own inject method. Java picks the overload from the static type
   * of the argument, so a caller must hold the concrete activity type. A reference typed only as a
   * common supertype would not match any of these overloads.
   */
  @Override
  public void injection(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void injection(FirstActivity activity) {
    injectFirstActivity(activity);
  }

  @Override
  public void injection(SkycicActivity activity) {
    injectSkycicActivity(activity);
  }

  @Override
  public void injection(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void injection(ChatDetailActivity activity) {
    injectChatDetailActivity(activity);
  }

  @Override
  public void injection(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  @Override
  public void injection(TicketCreateActivity activity) {
    injectTicketCreateActivity(activity);
  }

  @Override
  public void injection(TicketSearchActivity activity) {
    injectTicketSearchActivity(activity);
  }

  @Override
  public void injection(MonitorActivity activity) {
    injectMonitorActivity(activity);
  }

  @Override
  public void injection(MessengerChatDetailActivity activity) {
    injectMessengerChatDetailActivity(activity);
  }

  @Override
  public void injection(MessagingTrashActivity activity) {
    injectMessagingTrashActivity(activity);
  }

  @Override
  public void injection(MessagingSearchActivity activity) {
    injectMessagingSearchActivity(activity);
  }

  @Override
  public void injection(AliasesActivity activity) {
    injectAliasesActivity(activity);
  }

  @Override
  public void injection(NewAliasesActivity activity) {
    injectNewAliasesActivity(activity);
  }

  @Override
  public void injection(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void injection(ActivateActivity activity) {
    injectActivateActivity(activity);
  }

  @Override
  public void injection(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity(activity);
  }

  @Override
  public void injection(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  @Override
  public void injection(MessengerContactActivity activity) {
    injectMessengerContactActivity(activity);
  }

  @Override
  public void injection(MessengerSearchActivity activity) {
    injectMessengerSearchActivity(activity);
  }

  @Override
  public void injection(CreateGroupActivity activity) {
    injectCreateGroupActivity(activity);
  }

  @Override
  public void injection(GroupChatInfoActivity activity) {
    injectGroupChatInfoActivity(activity);
  }

  @Override
  public void injection(GroupMemberActivity activity) {
    injectGroupMemberActivity(activity);
  }

  @Override
  public void injection(ConversationImageActivity activity) {
    injectConversationImageActivity(activity);
  }

  @Override
  public void injection(ConversationFileActivity activity) {
    injectConversationFileActivity(activity);
  }

  @Override
  public void injection(NewConversationActivity activity) {
    injectNewConversationActivity(activity);
  }

  @Override
  public void injection(CustomerActivity activity) {
    injectCustomerActivity(activity);
  }

  @Override
  public void injection(CoordinateDeploymentActivity activity) {
    injectCoordinateDeploymentActivity(activity);
  }

  @Override
  public void injection(CoordinateDeploymentTotalActivity activity) {
    injectCoordinateDeploymentTotalActivity(activity);
  }

  @Override
  public void injection(ResultAdviceStatisticActivity activity) {
    injectResultAdviceStatisticActivity(activity);
  }

  @Override
  public void injection(CommissionDetailActivity activity) {
    injectCommissionDetailActivity(activity);
  }

  @Override
  public void injection(InvProductSearchActivity activity) {
    injectInvProductSearchActivity(activity);
  }

  @Override
  public void injection(InvInProductAddLotActivity activity) {
    injectInvInProductAddLotActivity(activity);
  }

  @Override
  public void injection(InvInProductAddSerialActivity activity) {
    injectInvInProductAddSerialActivity(activity);
  }

  @Override
  public void injection(InvInCreateActivity activity) {
    injectInvInCreateActivity(activity);
  }

  @Override
  public void injection(InvInProductDetailActivity activity) {
    injectInvInProductDetailActivity(activity);
  }

  @Override
  public void injection(InvOutProductDetailActivity activity) {
    injectInvOutProductDetailActivity(activity);
  }

}
