package com.ellalor.ecore.di.component;
import com.ellalor.ecore.di.module.ApplicationModule;
import com.ellalor.ecore.main.ui.dialog.ErrorDialog;
import com.ellalor.ecore.main.ui.dialog.ErrorDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog;
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.ProductInfoFragment;
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog;
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity;
import com.ellalor.ecore.modules.etem.ui.dialog.ChoseTypeInvOutDialog;
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingInventoryDialog;
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingInventoryDialog_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditProductFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditProductFragment_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment;
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog;
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditInfoFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutProductFragment;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AreaChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AreaChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.DistricChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.DistricChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.ProvinceChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.ProvinceChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.WardChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.WardChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCommissionFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDebtFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDebtFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionDetailFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionInfoFragment;
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog;
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.activity.QinvoiceChoseTypeActivity;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseInvoiceTypeDialog;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseInvoiceTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceInFragment;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceInFragment_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceOutFragment;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceOutFragment_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment_MembersInjector;
import com.ellalor.ecore.modules.setting.ui.activity.NotificationActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.AssignDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.OrgDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.OrgDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.SourceDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TicketChatPictureDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment;
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Component that fills presenter fields on screens and dialogs. Each private inject method hands a
 * presenter from its getter to the matching MembersInjector and returns the same instance, so a
 * caller can inject and keep using the object in one expression. The injection overrides below
 * that have empty bodies leave their argument unchanged.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private LQDmsOrderInfoFragment injectLQDmsOrderInfoFragment(LQDmsOrderInfoFragment instance) {
    // Each inject method asks its getter for a presenter at injection time. Whether two screens
    // end up sharing one presenter object depends on those getters, not on this method.
    LQDmsOrderInfoFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsDebtFragment injectLQDmsDebtFragment(LQDmsDebtFragment instance) {
    LQDmsDebtFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsFragment injectLQDmsFragment(LQDmsFragment instance) {
    LQDmsFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    // Only LQDmsFragment gets a second presenter from getUrlPresenrter; the other LQDms fragments
    // and dialogs take only getLQDmsPresenter.
    LQDmsFragment_MembersInjector.injectUrlPresenter(instance, getUrlPresenrter());
    return instance;
  }

  private LQDmsOrderCustomerFragment injectLQDmsOrderCustomerFragment(
      LQDmsOrderCustomerFragment instance) {
    LQDmsOrderCustomerFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPaymentFragment injectLQDmsPaymentFragment(LQDmsPaymentFragment instance) {
    LQDmsPaymentFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerPotentialFragment injectLQDmsCustomerPotentialFragment(
      LQDmsCustomerPotentialFragment instance) {
    LQDmsCustomerPotentialFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerInfoMoreFragment injectLQDmsCustomerInfoMoreFragment(
      LQDmsCustomerInfoMoreFragment instance) {
    LQDmsCustomerInfoMoreFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPromotionFragment injectLQDmsPromotionFragment(LQDmsPromotionFragment instance) {
    LQDmsPromotionFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private InvoiceOutFragment injectInvoiceOutFragment(InvoiceOutFragment instance) {
    // InvoiceOutFragment is the only target that takes three presenters. Each is written to its
    // own field, and no shown step reads one field before another is set, so this order is not
    // needed by anything here.
    InvoiceOutFragment_MembersInjector.injectMailGatePresenter(instance, getMailGatePresenter());
    InvoiceOutFragment_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    InvoiceOutFragment_MembersInjector.injectGenPDFPresenter(instance, getGenPDFPresenter());
    return instance;
  }

  private QInvoiceFragment injectQInvoiceFragment(QInvoiceFragment instance) {
    QInvoiceFragment_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private InvoiceInFragment injectInvoiceInFragment(InvoiceInFragment instance) {
    // InvoiceInFragment shares the qinvoice and PDF presenters with InvoiceOutFragment but takes
    // no mail gate presenter.
    InvoiceInFragment_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    InvoiceInFragment_MembersInjector.injectGenPDFPresenter(instance, getGenPDFPresenter());
    return instance;
  }

  private EtemFEventFragment injectEtemFEventFragment(EtemFEventFragment instance) {
    EtemFEventFragment_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private ExportInvOutEditInfoFragment injectExportInvOutEditInfoFragment(
      ExportInvOutEditInfoFragment instance) {
    // Both ExportInvOut edit fragments take getInbrandPresenter, not getInventoryPresenter, even
    // though they sit next to inventory screens.
    ExportInvOutEditInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportInvOutEditProductFragment injectExportInvOutEditProductFragment(
      ExportInvOutEditProductFragment instance) {
    ExportInvOutEditProductFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private TraceInfoEtemFEventFragment injectTraceInfoEtemFEventFragment(
      TraceInfoEtemFEventFragment instance) {
    TraceInfoEtemFEventFragment_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private OrgDialog injectOrgDialog(OrgDialog instance) {
    // In the skycic_ticket dialogs, OrgDialog is the only one given getOrgPresenter. The
    // department, website and ticket type dialogs all take getTicketPresenter.
    OrgDialog_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    return instance;
  }

  private DepartmentDialog injectDepartmentDialog(DepartmentDialog instance) {
    DepartmentDialog_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private WebSiteDialog injectWebSiteDialog(WebSiteDialog instance) {
    WebSiteDialog_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private TypeTicketDialog injectTypeTicketDialog(TypeTicketDialog instance) {
    TypeTicketDialog_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private ChosingInventoryDialog injectChosingInventoryDialog(ChosingInventoryDialog instance) {
    ChosingInventoryDialog_MembersInjector.injectPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvProductUnitDialog injectInvProductUnitDialog(InvProductUnitDialog instance) {
    // InvProductUnitDialog writes through injectInventoryPresenter while ChosingInventoryDialog
    // uses injectPresenter. Both get the value from the same getter.
    InvProductUnitDialog_MembersInjector.injectInventoryPresenter(
        instance, getInventoryPresenter());
    return instance;
  }

  private PromotionMainTypeDialog injectPromotionMainTypeDialog(
      PromotionMainTypeDialog instance) {
    PromotionMainTypeDialog_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private PromotionPrmTypeDialog injectPromotionPrmTypeDialog(PromotionPrmTypeDialog instance) {
    PromotionPrmTypeDialog_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private ContractTypeDialog injectContractTypeDialog(ContractTypeDialog instance) {
    ContractTypeDialog_MembersInjector.injectPresenter(instance, getQContractPresenter());
    return instance;
  }

  private SalesmanChosingDialog injectSalesmanChosingDialog(SalesmanChosingDialog instance) {
    SalesmanChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ErrorDialog injectErrorDialog(ErrorDialog instance) {
    // ErrorDialog takes the mail gate presenter, the same getter that InvoiceOutFragment uses.
    ErrorDialog_MembersInjector.injectPresenter(instance, getMailGatePresenter());
    return instance;
  }

  private AreaChosingDialog injectAreaChosingDialog(AreaChosingDialog instance) {
    AreaChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ProvinceChosingDialog injectProvinceChosingDialog(ProvinceChosingDialog instance) {
    ProvinceChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private WardChosingDialog injectWardChosingDialog(WardChosingDialog instance) {
    WardChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private DistricChosingDialog injectDistricChosingDialog(DistricChosingDialog instance) {
    DistricChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private GovIdTypeChosingDialog injectGovIdTypeChosingDialog(
      GovIdTypeChosingDialog instance) {
    GovIdTypeChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private AddVoucherDialog injectAddVoucherDialog(AddVoucherDialog instance) {
    AddVoucherDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private PartnerChosingDailog injectPartnerChosingDailog(PartnerChosingDailog instance) {
    PartnerChosingDailog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private BizFieldChoseDialog injectBizFieldChoseDialog(BizFieldChoseDialog instance) {
    BizFieldChoseDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private GovTaxIdChoseDialog injectGovTaxIdChoseDialog(GovTaxIdChoseDialog instance) {
    GovTaxIdChoseDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ChoseNNTDialog injectChoseNNTDialog(ChoseNNTDialog instance) {
    ChoseNNTDialog_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private ChoseInvoiceTypeDialog injectChoseInvoiceTypeDialog(ChoseInvoiceTypeDialog instance) {
    ChoseInvoiceTypeDialog_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private EtemFTraceInfoEventDetailDialog injectEtemFTraceInfoEventDetailDialog(
      EtemFTraceInfoEventDetailDialog instance) {
    EtemFTraceInfoEventDetailDialog_MembersInjector.injectPresenter(
        instance, getEtemFPresenter());
    return instance;
  }

  private EtemFProductDialog injectEtemFProductDialog(EtemFProductDialog instance) {
    EtemFProductDialog_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private EtemFCustomerDialog injectEtemFCustomerDialog(EtemFCustomerDialog instance) {
    EtemFCustomerDialog_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private AddVoucherDMSDialog injectAddVoucherDMSDialog(AddVoucherDMSDialog instance) {
    // AddVoucherDMSDialog takes getPaymentPresenter, while the lqdms AddVoucherDialog above takes
    // getLQDmsPresenter. Keep the two apart when changing either one.
    AddVoucherDMSDialog_MembersInjector.injectPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private ChosePrdPriceDialog injectChosePrdPriceDialog(ChosePrdPriceDialog instance) {
    // The injector method here is injectDmsPresenter and the getter is getDmsPresenter, which
    // differs from getLQDmsPresenter. A rename on the dialog must change this call.
    ChosePrdPriceDialog_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    return instance;
  }

  private EtemFOrgDetailDialog injectEtemFOrgDetailDialog(EtemFOrgDetailDialog instance) {
    EtemFOrgDetailDialog_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  /**
   * This override does nothing, so any field on ProductInfoFragment stays as the fragment set it.
   * The same holds for every empty injection override that follows. Putting code in one of these
   * bodies is the only way such a type would receive values from this component.
   */
  @Override
  public void injection(ProductInfoFragment productInfoFragment) {
  }

  @Override
  public void injection(BlockActivity blockActivity) {
  }

  @Override
  public void injection(ChoseTypeInvOutDialog choseTypeInvOutDialog) {
  }

  @Override
  public void injection(InvSearchActivity invSearchActivity) {
  }

  @Override
  public void injection(InvAuditInfoFragment invAuditInfoFragment) {
  }

  @Override
  public void injection(InvOutProductFragment invOutProductFragment) {
  }

  @Override
  public void injection(LQDmsCommissionFragment lqDmsCommissionFragment) {
  }

  @Override
  public void injection(LQDmsPromotionDetailFragment lqDmsPromotionDetailFragment) {
  }

  @Override
  public void injection(LQDmsPromotionInfoFragment lqDmsPromotionInfoFragment) {
  }

  @Override
  public void injection(QinvoiceChoseTypeActivity qinvoiceChoseTypeActivity) {
  }

  @Override
  public void injection(NotificationActivity notificationActivity) {
  }

  @Override
  public void injection(TicketActivity ticketActivity) {
  }

  /**
   * AssignDialog and SourceDialog get nothing here, while the other ticket dialogs in the same
   * package are injected above.
   */
  @Override
  public void injection(AssignDialog assignDialog) {
  }

  @Override
  public void injection(SourceDialog sourceDialog) {
  }

  @Override
  public void injection(TicketChatPictureDialog ticketChatPictureDialog) {
  }

  /**
   * Builder that holds the one module the component needs.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    /**
     * The constructor is private, so only code inside DaggerApplicationComponent can create a
     * Builder.
     */
    private Builder() {
    }

    /**
     * Sets the module and returns the builder for chaining. If this is called again, the later
     * module replaces the earlier one.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Passing null throws NullPointerException at once, instead of failing later inside build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Each call makes a new, separate component from the stored module. Two calls on one builder
     * share that module object.
     */
    public ApplicationComponent build() {
      // If applicationModule was never called, this throws IllegalStateException naming
      // ApplicationModule, and no component is created.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
