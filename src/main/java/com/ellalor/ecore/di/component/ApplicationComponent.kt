/*
 * Declares the app-wide Dagger component: a single interface, scoped @Singleton and fed by
 * ApplicationModule, whose 256 members are all one-argument methods named injection, one for each
 * activity, fragment or dialog class imported above. A screen passes itself to the overload whose
 * parameter type matches it, and Dagger writes that object's @Inject fields and methods from the
 * module's bindings or from @Inject constructors. Objects bound as @Singleton are created once per
 * component instance and then shared by every screen injected through that same instance, so the
 * app must build the component once and hand that one instance to every caller.
 */
package com.ellalor.ecore.di.component

import com.ellalor.ecore.di.module.ApplicationModule
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment
import com.ellalor.ecore.main.ui.fragment.SolutionFragment
import com.ellalor.ecore.modules.account.ui.activity.ActivateActivity
import com.ellalor.ecore.modules.account.ui.activity.ForgotPasswordActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.RegisterActivity
import com.ellalor.ecore.modules.account.ui.activity.ResetPasswordActivity
import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment
import com.ellalor.ecore.modules.customer.ui.activity.CustomerActivity
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.GroupProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.InfoProductActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionDetailActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.ProductInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentDetailActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentGateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderDLActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderSOActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderSRActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.etem.ui.activity.OutOrderNoSearchActivity
import com.ellalor.ecore.modules.etem.ui.dialog.ChoseTypeInvOutDialog
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingInventoryDialog
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditProductFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutProductFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapProductFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportProductFragment
import com.ellalor.ecore.modules.etem.ui.fragment.InbrandFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapBoxCartonFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapBoxQrFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQRFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrInfoFragment
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventCreateActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoEventDetailActivity
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductLotActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductSerialActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvChoseProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvCustomerSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddLotActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddSerialActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInventorySearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddLotActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddSerialActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceLotActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceSerialActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductComboActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutRefCodeSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.SearchProductGroupTypeActivity
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutProductFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryInputFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryOutFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryReportBalanceFragment
import com.ellalor.ecore.modules.lqdms.ui.activity.AreaChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseLQDmsOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseProductPotentialActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionPayHisActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderChoseSalesManActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPolicyCommissionActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductBomActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.SaleManChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.WardChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.AreaChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.DistricChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog
import com.ellalor.ecore.modules.lqdms.ui.dialog.ProvinceChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.WardChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCommissionFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDebtFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsProductFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionDetailFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionInfoFragment
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.modules.qcontract.ui.activity.AddUserContractActivity
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.QinvoiceChoseTypeActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseInvoiceTypeDialog
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceInFragment
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceOutFragment
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity
import com.ellalor.ecore.modules.setting.ui.activity.NewAliasesActivity
import com.ellalor.ecore.modules.setting.ui.activity.NotificationActivity
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity
import com.ellalor.ecore.modules.skycic.ui.fragment.ProfileFragment
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.BookmarkFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InfoFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatIncomingFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatJoinedFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessageFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingAllFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingMeFragment
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationFileActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationImageActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.CreateGroupActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupChatInfoActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupMemberActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerContactActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerContactFragment
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerConversationFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.ActiveMonitorFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.IdleFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.SeverdFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.UnanswerFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.AssignDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.OrgDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.SourceDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TicketChatPictureDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.MeTicketFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.OtherTicketFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketChatFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketDetailFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketRelatedFragment
import com.ellalor.ecore.modules.statistics.ui.activity.CommissionDetailActivity
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentActivity
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentTotalActivity
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.ContractDetailActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.ViewPdfActivity
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportInventoryFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.TicketCreateFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApplicationModule::class))
interface ApplicationComponent {
    /**
     * Each method here takes one object and returns nothing, which Dagger treats as members
     * injection: the call writes into the object passed in rather than creating anything. The name
     * injection carries no meaning for Dagger; only the parameter type selects what gets injected.
     * Kotlin picks the overload from the static type of the argument, so callers pass their own
     * concrete type, usually this.
     */
    fun injection(activity: FirstActivity)
    /**
     * Fields filled by this call stay unset until it runs, so it has to run before anything in the
     * class reads them, which for an activity means early in its own start-up code. A fresh
     * instance of the same class, such as one the system recreates, starts with none of the
     * earlier values and must make the call again.
     */
    fun injection(activity: MainActivity)
    /**
     * Dialogs get no special handling from this component: like any other class, one is injected
     * only when it passes itself to its overload, and nothing in this interface makes that call on
     * its behalf.
     */
    fun injection(dialog: ErrorDialog)
    fun injection(fragment: MySolutionFragment)
    fun injection(fragment: SolutionFragment)
    fun injection(activity: ActivateActivity)
    fun injection(activity: ForgotPasswordActivity)
    fun injection(activity: LoginActivity)
    fun injection(activity: RegisterActivity)
    fun injection(activity: ResetPasswordActivity)
    fun injection(activity: UserInfoActivity)
    fun injection(activity: WelcomeActivity)
    fun injection(fragment: ProFileInosFragment)
    fun injection(activity: CustomerActivity)
    fun injection(fragment: CustomerManagerFragment)
    /**
     * Calling an injection method twice on the same object writes its fields again. Singleton
     * bindings come back as the same instances, while unscoped ones are replaced by new objects,
     * and any state held by the earlier ones is lost to that screen.
     */
    fun injection(activity: DealerOrderCreateActivity)
    fun injection(activity: DmsCustomerSearchActivity)
    fun injection(activity: GroupProductSearchActivity)
    fun injection(activity: InfoProductActivity)
    fun injection(activity: OrderPromotionDetailActivity)
    fun injection(activity: ProductSearchActivity)
    fun injection(activity: RetailOrderCreateActivity)
    fun injection(activity: SellOutOrderCreateActivity)
    fun injection(dialog: ChosePrdPriceDialog)
    fun injection(fragment: DealerOrderFragment)
    fun injection(fragment: DealerOrderProductsFragment)
    fun injection(fragment: DmsPlusFragment)
    fun injection(fragment: ProductInfoFragment)
    fun injection(fragment: RetailOrderFragment)
    fun injection(fragment: RetailOrderProductsFragment)
    fun injection(fragment: SellOutOderFragment)
    fun injection(fragment: SellOutOrderProductsFragment)
    /**
     * Kotlin rejects two functions in one interface that have the same name and the same parameter
     * type as conflicting overloads, so each class can appear in this list at most once; a second
     * entry for a class already present fails to compile.
     */
    fun injection(activity: DmsPaymentCreateActivity)
    fun injection(activity: DmsPaymentDetailActivity)
    fun injection(activity: DmsPaymentGateActivity)
    fun injection(activity: PaymentOrderDLActivity)
    fun injection(activity: PaymentOrderSOActivity)
    fun injection(activity: PaymentOrderSRActivity)
    fun injection(dialog: AddVoucherDMSDialog)
    fun injection(fragment: DmsPaymentFragment)
    fun injection(activity: PromotionSearchActivity)
    fun injection(dialog: PromotionMainTypeDialog)
    fun injection(dialog: PromotionPrmTypeDialog)
    fun injection(fragment: PromotionDetailFragment)
    fun injection(fragment: PromotionDmsFragment)
    fun injection(fragment: PromotionInfoFragment)
    fun injection(activity: BlockActivity)
    fun injection(activity: ExportInvOutCreateActivity)
    fun injection(activity: ExportInvOutEditActivity)
    fun injection(activity: ExportMapCreateActivity)
    fun injection(activity: InbrandCustomerSearchActivity)
    fun injection(activity: OutOrderNoSearchActivity)
    fun injection(dialog: ChoseTypeInvOutDialog)
    fun injection(dialog: ChosingInventoryDialog)
    fun injection(fragment: BlockCreateFragment)
    fun injection(fragment: BlockEditFragment)
    fun injection(fragment: ExportFragment)
    fun injection(fragment: ExportInfoFragment)
    fun injection(fragment: ExportInvOutEditInfoFragment)
    fun injection(fragment: ExportInvOutEditProductFragment)
    fun injection(fragment: ExportInvOutInfoFragment)
    fun injection(fragment: ExportInvOutProductFragment)
    fun injection(fragment: ExportMapFragment)
    fun injection(fragment: ExportMapInfoFragment)
    fun injection(fragment: ExportMapProductFragment)
    fun injection(fragment: ExportProductFragment)
    fun injection(fragment: InbrandFragment)
    fun injection(fragment: MapBoxCartonFragment)
    fun injection(fragment: MapBoxQrFragment)
    fun injection(fragment: MapProductQRFragment)
    fun injection(fragment: MapProductQrBoxFragment)
    /**
     * The parameter name plays no part in Dagger's handling or in Kotlin's choice of overload;
     * only the declared type matters, so fragmnet here behaves exactly like fragment elsewhere.
     */
    fun injection(fragmnet: MapProductQrBoxInfoFragment)
    fun injection(fragment: MapProductQrInfoFragment)
    fun injection(activity: EtemFEventCreateActivity)
    fun injection(activity: EtemFTraceInfoActivity)
    fun injection(activity: EtemFTraceInfoEventDetailActivity)
    fun injection(dialog: EtemFCustomerDialog)
    fun injection(dialog: EtemFOrgDetailDialog)
    fun injection(dialog: EtemFProductDialog)
    fun injection(dialog: EtemFTraceInfoEventDetailDialog)
    fun injection(fragment: EtemFEventFragment)
    fun injection(activity: BarcodeScanerActivity)
    fun injection(activity: InvAuditDetailActivity)
    fun injection(activity: InvAuditProductDetailActivity)
    fun injection(activity: InvAuditProductLotActivity)
    fun injection(activity: InvAuditProductSerialActivity)
    fun injection(activity: InvChoseProductSearchActivity)
    fun injection(activity: InvCustomerSearchActivity)
    fun injection(activity: InvInCreateActivity)
    fun injection(activity: InvInProductAddLotActivity)
    fun injection(activity: InvInProductAddSerialActivity)
    fun injection(activity: InvInProductDetailActivity)
    fun injection(activity: InvInventorySearchActivity)
    fun injection(activity: InvMoveCreateActivity)
    fun injection(activity: InvMoveProductAddActivity)
    fun injection(activity: InvMoveProductAddLotActivity)
    fun injection(activity: InvMoveProductAddSerialActivity)
    fun injection(activity: InvMoveProductDetailActivity)
    fun injection(activity: InvOutCreateActivity)
    fun injection(activity: InvOutInventoryBalanceActivity)
    fun injection(activity: InvOutInventoryBalanceLotActivity)
    fun injection(activity: InvOutInventoryBalanceSerialActivity)
    fun injection(activity: InvOutProductComboActivity)
    fun injection(activity: InvOutProductDetailActivity)
    fun injection(activity: InvOutRefCodeSearchActivity)
    fun injection(activity: InvProductSearchActivity)
    fun injection(activity: InvSearchActivity)
    fun injection(activity: SearchProductGroupTypeActivity)
    fun injection(dialog: InvProductUnitDialog)
    fun injection(fragment: InvAuditFragment)
    fun injection(fragment: InvAuditInfoFragment)
    fun injection(fragment: InvInInfoFragment)
    fun injection(fragment: InvMoveFragment)
    fun injection(fragment: InvOutInfoFragment)
    fun injection(fragment: InvOutProductFragment)
    fun injection(fragment: InventoryFragment)
    fun injection(fragment: InventoryInputFragment)
    fun injection(fragment: InventoryOutFragment)
    fun injection(fragment: InventoryReportBalanceFragment)
    /**
     * Dagger supplies the implementation of this interface together with a builder. If
     * ApplicationModule needs constructor arguments, an instance of it must be handed to that
     * builder before build is called; otherwise the component cannot be created.
     */
    fun injection(activity: AreaChosingActivity)
    fun injection(activity: ChoseLQDmsOrderActivity)
    fun injection(activity: ChoseProductPotentialActivity)
    fun injection(activity: DistrictChosingActivity)
    fun injection(activity: GroupChoseActivity)
    fun injection(activity: LQDmsCommissionPayHisActivity)
    fun injection(activity: LQDmsCommissionReportActivity)
    fun injection(activity: LQDmsCommissionReportDetailActivity)
    fun injection(activity: LQDmsCreateOrderActivity)
    fun injection(activity: LQDmsCustomerChoseActivity)
    fun injection(activity: LQDmsCustomerCreateActivity)
    fun injection(activity: LQDmsCustomerPotentialCreatActivity)
    fun injection(activity: LQDmsCustomerSearchActivity)
    fun injection(activity: LQDmsDebtReportActivity)
    fun injection(activity: LQDmsDebtReportDetailActivity)
    fun injection(activity: LQDmsOrderChoseSalesManActivity)
    fun injection(activity: LQDmsOrderPromotionDetailActivity)
    fun injection(activity: LQDmsOrderSearchActivity)
    fun injection(activity: LQDmsPaymentActivity)
    /**
     * Here too the parameter name, createActivity, has no effect; the overload is chosen by
     * LQDmsPaymentCreateActivity alone.
     */
    fun injection(createActivity: LQDmsPaymentCreateActivity)
    fun injection(activity: LQDmsPolicyCommissionActivity)
    fun injection(activity: LQDmsProductActivity)
    fun injection(activity: LQDmsProductBomActivity)
    fun injection(activity: LQDmsProductDetailActivity)
    fun injection(activity: LQDmsPromotionDetailActivity)
    fun injection(activity: LQDmsPromotionSearchActivity)
    fun injection(activity: ProvinceChosingActivity)
    fun injection(activity: SaleManChoseActivity)
    fun injection(activity: WardChosingActivity)
    fun injection(dialog: AddVoucherDialog)
    fun injection(dialog: AreaChosingDialog)
    fun injection(dialog: BizFieldChoseDialog)
    fun injection(dialog: DistricChosingDialog)
    fun injection(dialog: GovIdTypeChosingDialog)
    fun injection(dialog: GovTaxIdChoseDialog)
    fun injection(dialog: PartnerChosingDailog)
    fun injection(dialog: ProvinceChosingDialog)
    fun injection(dialog: SalesmanChosingDialog)
    fun injection(dialog: WardChosingDialog)
    fun injection(fragment: LQDmsCommissionFragment)
    fun injection(fragment: LQDmsCustomerFragment)
    fun injection(fragment: LQDmsCustomerInfoMainFragment)
    fun injection(fragment: LQDmsCustomerInfoMoreFragment)
    fun injection(fragment: LQDmsCustomerPotentialFragment)
    fun injection(fragment: LQDmsDebtFragment)
    fun injection(fragment: LQDmsFragment)
    fun injection(fragment: LQDmsOrderCustomerFragment)
    fun injection(fragment: LQDmsOrderFragment)
    fun injection(fragment: LQDmsOrderInfoFragment)
    fun injection(fragment: LQDmsOrderProductFragment)
    fun injection(fragment: LQDmsPaymentFragment)
    fun injection(fragment: LQDmsProductFragment)
    fun injection(fragment: LQDmsPromotionDetailFragment)
    fun injection(fragment: LQDmsPromotionFragment)
    fun injection(fragment: LQDmsPromotionInfoFragment)
    /**
     * A fragment the system restores after its host is recreated is a new object, so its injection
     * call has to run again on that instance; values injected into the previous one are not
     * carried over.
     */
    fun injection(fragment: NotificationFragment)
    /**
     * The order of methods in this interface has no effect on behaviour; Dagger treats each
     * overload on its own, so entries can be added in any position without changing how the others
     * work.
     */
    fun injection(activity: AddUserContractActivity)
    fun injection(activity: ContractCreateActivity)
    fun injection(activity: ContractSearchActivity)
    fun injection(dialog: ContractTypeDialog)
    fun injection(fragment: ContactFragment)
    fun injection(fragment: ContractInfoFragment)
    /**
     * Every parameter is a non-null Kotlin type, so Kotlin callers cannot pass null to any of
     * these methods and must hold a real instance of the screen when making the call.
     */
    fun injection(activity: InvoiceInActivity)
    fun injection(activity: InvoiceInSearchActivity)
    fun injection(activity: InvoiceOutActivity)
    fun injection(activity: InvoiceOutSearchActivity)
    fun injection(activity: QinvoiceChoseTypeActivity)
    fun injection(activity: ViewPDFInvoiceActivity)
    fun injection(dialog: ChoseInvoiceTypeDialog)
    fun injection(dialog: ChoseNNTDialog)
    fun injection(fragment: InvoiceInFragment)
    fun injection(fragment: InvoiceOutFragment)
    fun injection(fragment: QInvoiceFragment)
    fun injection(activity: AliasesActivity)
    fun injection(activity: NewAliasesActivity)
    fun injection(activity: NotificationActivity)
    /**
     * Dagger cannot write to private members, so any field these classes expect to receive through
     * this call has to be visible to Dagger rather than private; a private field is reported as an
     * error when the app is built.
     */
    fun injection(activity: SkycicActivity)
    fun injection(fragment: ProfileFragment)
    fun injection(fragment: SkycicFragment)
    /**
     * A binding that the injected classes need but ApplicationModule does not provide is detected
     * across all 256 signatures at once, so a missing binding in one screen stops the whole app
     * from building, not just that screen.
     */
    fun injection(activity: ChatDetailActivity)
    fun injection(activity: MessagingSearchActivity)
    fun injection(activity: MessagingTrashActivity)
    fun injection(fragment: BookmarkFragment)
    fun injection(fragment: InfoFragment)
    fun injection(fragment: InstantMessageFragment)
    fun injection(fragment: LiveChatIncomingFragment)
    fun injection(fragment: LiveChatJoinedFragment)
    fun injection(fragment: MessageFragment)
    fun injection(fragment: MessagingAllFragment)
    fun injection(fragment: MessagingMeFragment)
    fun injection(activity: ConversationFileActivity)
    fun injection(activity: ConversationImageActivity)
    fun injection(activity: CreateGroupActivity)
    fun injection(activity: GroupChatInfoActivity)
    fun injection(activity: GroupMemberActivity)
    fun injection(activity: MessengerChatDetailActivity)
    fun injection(activity: MessengerContactActivity)
    fun injection(activity: MessengerSearchActivity)
    fun injection(activity: NewConversationActivity)
    fun injection(fragment: MessengerContactFragment)
    fun injection(fragment: MessengerConversationFragment)
    /**
     * If a scoped binding depends on an unscoped one, the unscoped object is created once, inside
     * the singleton, and lives as long as the singleton does, even though separate requests for it
     * would each get a fresh object.
     */
    fun injection(activity: MonitorActivity)
    fun injection(fragment: ActiveMonitorFragment)
    fun injection(fragment: IdleFragment)
    fun injection(fragment: MonitorFragment)
    fun injection(fragment: SeverdFragment)
    fun injection(fragment: UnanswerFragment)
    /**
     * A dependency cycle among bindings, such as A needing B while B needs A, is reported when the
     * app is built, unless one side of the cycle is requested through Provider or Lazy.
     */
    fun injection(activity: AllUserNetworkActivity)
    fun injection(activity: TicketActivity)
    fun injection(activity: TicketCreateActivity)
    fun injection(activity: TicketSearchActivity)
    fun injection(dialog: AssignDialog)
    fun injection(dialog: DepartmentDialog)
    fun injection(dialog: OrgDialog)
    fun injection(dialog: SourceDialog)
    fun injection(dialog: TicketChatPictureDialog)
    fun injection(dialog: TypeTicketDialog)
    fun injection(dialog: WebSiteDialog)
    fun injection(fragment: MeTicketFragment)
    fun injection(fragment: OtherTicketFragment)
    fun injection(fragment: TicketChatFragment)
    fun injection(fragment: TicketDetailFragment)
    fun injection(fragment: TicketFragment)
    fun injection(fragment: TicketRelatedFragment)
    /**
     * Because each signature names a concrete class, renaming or moving any imported class
     * requires updating its import and its overload here as well; until both are updated this
     * interface does not compile.
     */
    fun injection(activity: CommissionDetailActivity)
    fun injection(activity: CoordinateDeploymentActivity)
    fun injection(activity: CoordinateDeploymentTotalActivity)
    fun injection(activity: ResultAdviceStatisticActivity)
    fun injection(activity: ContractDetailActivity)
    fun injection(activity: ScanInforActivity)
    fun injection(activity: TraceInfoProductInfoActivity)
    fun injection(activity: ViewPdfActivity)
    fun injection(fragment: TraceInfoEtemFEventFragment)
    fun injection(activity: WSDealerChosingActivity)
    fun injection(activity: WSProductChoseActivity)
    /**
     * The parameter name fragemnt is ignored like every other name here; the overload is selected
     * by ReportInventoryFragment alone.
     */
    fun injection(fragemnt: ReportInventoryFragment)
    fun injection(fragment: TicketCreateFragment)

}
