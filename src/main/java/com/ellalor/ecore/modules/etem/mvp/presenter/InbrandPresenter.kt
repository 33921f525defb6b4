/*
 * Sends the inbrand screens' server requests for users, products, customers, inventories, orders,
 * QR status, blocks and export slips, and hands each result back to an attached
 * InbrandViewPresenter. Each public method builds one ApiService call, runs it on the injected
 * executor scheduler, switches to the UI scheduler and adds the subscription to one shared
 * CompositeDisposable. Each result reaches a private handler that checks the response's success
 * flag. On success the handler calls the matching view callback; on failure it builds an
 * ErrorInfoData, most often through showError. Transport failures go to onError instead.
 * attachView has to run before results arrive, and dispose cancels every pending request.
 */
package com.ellalor.ecore.modules.etem.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerResponse
import com.ellalor.ecore.modules.etem.mvp.model.body.InvOutDtlResponse
import com.ellalor.ecore.modules.etem.mvp.model.body.InventoryByUserBody
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CheckingDeviceResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOutSearchResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.GetStatusResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.MinVersionResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummaryResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The named qualifiers pick the mobile_gate ApiService and the two schedulers. The schedulers are
 * vars and each request method reads them when it subscribes, so a test can replace them with
 * synchronous schedulers before making any request.
 */
class InbrandPresenter @Inject constructor(
        @Named("mobile_gate") var apiService: ApiService,
        @Named("ui_thread") var uiThread: Scheduler,
        @Named("executor_thread") var executorThread: Scheduler) : Presenter {

    /**
     * Null until attachView runs. Every handler calls it through ?., so a result that arrives
     * before attachView is dropped without error. It is never reset, not even by dispose. It is
     * read when the result arrives, not when the request starts, so a later attachView sends
     * replies to requests already in flight to the new view.
     */
    private var viewPresenter: InbrandViewPresenter? = null
    /**
     * A val with a non-null initial value, so the ?.apply blocks in the request methods always
     * run. It holds every request subscription. Once it is disposed, RxJava disposes anything
     * added to it at once, so a request made after dispose never reaches a handler.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * The cast throws ClassCastException for any View that is not an InbrandViewPresenter. Calling
     * it again replaces the previously attached view.
     */
    override fun attachView(view: View) {
        viewPresenter = view as InbrandViewPresenter
    }

    /**
     * Fetches the current user's info. The fixed literal argument here is the same one every
     * request in this class sends unchanged. On success the handler passes only response.data to
     * the view.
     */
    fun getCurrentForInfo(token: String, networkId: Long, orgId: Long, userCode: String) {
        compositeDisposable?.apply {
            // subscribeOn moves the network call off the caller's thread, and observeOn delivers
            // both results and errors on the UI scheduler, which is why the handlers may touch the
            // view directly. Every request method below repeats this same order.
            add(apiService.getForCurrentUser(token, networkId, orgId, "20210106A", userCode)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiverCurrent(it) }, { onError(it, "WA_Sys_User_GetForCurrentUser") })
            )
        }
    }

    /**
     * Posts the caller-built ProductInbrandBody unchanged. Unlike most handlers, onReceiverProduct
     * hands the whole response to the view, not just its data.
     */
    fun getProducInbrand(token:String,networkId: Long,orgId: Long,body: ProductInbrandBody){
        compositeDisposable?.apply {
            add(apiService.getProductInbrand(token, networkId, orgId, "20210106A", body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiverProduct(it) }, { onError(it, "WA_Mst_Product_Get") })
            )
        }
    }

    /**
     * The inventoryVerifiedID string is sent exactly as given, and this class neither splits nor
     * checks it. Success reaches saveIportMapSuccess with the whole response.
     */
    fun saveIportMap(token:String,networkId: Long,orgId: Long,usercode:String,inventoryVerifiedID:String){
        compositeDisposable?.apply {
            add(apiService.saveImportMap(token, networkId, orgId, "20210106A", usercode,inventoryVerifiedID)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiveSaveIportMap(it) }, { onError(it, "WA_Inv_InventoryVerifiedID_AddMulti_ForGenInvFIn") })
            )
        }
    }

    /**
     * lstMap is a caller-built string sent without parsing. saveMapBoxQr and saveMapCanBox take
     * the same parameters and differ only in the ApiService method, the error label and the view
     * callback they reach.
     */
    fun saveMapBoxQr(token: String, networkId: Long, orgId: Long, usercode: String, lstMap:String){
        compositeDisposable?.apply {
            add(apiService.saveMapBoxQr(token, networkId, orgId, "20210106A",usercode,lstMap)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiveSaveMapBoxQr(it) }, { onError(it, "WA_Inv_InventoryVerifiedID_UpdBox") })
            )
        }
    }

    fun saveMapCanBox(token: String, networkId: Long, orgId: Long, usercode: String, lstMap:String){
        compositeDisposable?.apply {
            add(apiService.saveMapCanBox(token, networkId, orgId, "20210106A",usercode,lstMap)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiveSaveMapCanBox(it) }, { onError(it, "WA_Inv_InventoryVerifiedID_UpdCanFromBox") })
            )
        }
    }

    /**
     * Paged customer search. The keyword, type, pageIndex and pageSize values go to the server
     * unchanged, so this class checks no range and gives no meaning to an empty keyword.
     */
    fun getInbrandCustomer(token: String, networkId: Long, orgId: Long, userCode: String
                           , customerKeyword: String, customerType: String, pageIndex: Int, pageSize: Int){
        compositeDisposable?.apply {
            add(apiService.getInbrandCustomers(token, networkId, orgId, "20210106A", userCode
                                        , customerKeyword, customerType, pageIndex, pageSize)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiverCustomers(it) }, { onError(it, "WA_Mst_Customer_Get") })
            )
        }
    }

    /**
     * Loads output types filtered by invOutType and paged like the customer search. Only the
     * result's data reaches getInventoryOutTypeSuccess.
     */
    fun getInventoryOutType(token: String, networkId: Long, orgId: Long, usercode: String,invOutType:String,pageIndex: Int,
                            pageSize: Int){
        compositeDisposable?.apply {
            add(apiService.getInvOutTypeInbrand(token, networkId, orgId, "20210106A",usercode,invOutType,pageIndex,pageSize)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiverInvOutType(it) }, { onError(it, "WA_Mst_InvOutType_Get") })
            )
        }
    }

    /**
     * Dealer order search with text filters and a date range. fromdate and todate are strings
     * passed as is, so their format is set by the caller and the server, not checked here.
     */
    fun getOrderDealer(token: String, networkId: Long, orgId: Long, WAUserCode: String,prodcutName:String,
                       orderStatus:String,orderDLNoSys:String,fromdate:String,todate:String,pageIndex:Int,pageSize:Int){
        compositeDisposable?.apply {
            add(apiService.getOrderDealerInBrand(token,networkId,orgId,"20210106A",WAUserCode,prodcutName,orderStatus,orderDLNoSys,fromdate,todate,pageIndex,pageSize)
                    .subscribeOn(executorThread)
                    .observeOn((uiThread))
                    .subscribe({onReceiveOderDealer(it) },{onError(it,"WA_Ord_OrderDL_Get")})
            )
        }
    }

    /**
     * Looks up the summary for a single orderNo. A server failure is reported with the same label
     * the transport-error path uses, so the view sees one label for either kind of failure.
     */
    fun getOrderSummary(token: String, networkId: Long, orgId: Long, usercode: String, orderNo: String){
        compositeDisposable?.apply {
            add(apiService.getOrderSummaryInBrand(token, networkId, orgId, "20210106A",usercode, orderNo)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ onReceiverSummary(it) }, { onError(it, "WA_Rpt_OrderSummary_TotalProductForInv") })
            )
        }
    }

    /**
     * flagInOut is an Int forwarded without checking. This method and getInventoryByUser both end
     * in getInventorySuccess, so when both are in flight the view cannot tell from the callback
     * which request answered.
     */
    fun getInbrandInventory(token: String, networkId: Long, orgId: Long, WAUserCode: String
                            , invCode: String, invKeyword: String, flagInOut: Int, pageIndex: Int, pageSize: Int){
        compositeDisposable?.apply {
            add(apiService.getInbrandInventory(token,networkId,orgId,"20210106A",
                    WAUserCode, invCode, invKeyword, flagInOut, pageIndex, pageSize)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverInventory(it)},{onError(it,"WA_Mst_Inventory_Get")})
            )
        }
    }

    /**
     * Reaches the same view callback as getInbrandInventory, but sends a caller-built body. Its
     * error label carries descriptive text after the procedure name, and that text is shown as is.
     */
    fun getInventoryByUser(token: String, networkId: Long, orgId: Long, body: InventoryByUserBody){
        compositeDisposable?.apply {
            add(apiService.getInventoryByUser(token,networkId,orgId,"20210106A",body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverInventoryByUser(it)},{onError(it,"WA_Mst_Inventory_GetByUser: Lấy kho theo User")})
            )
        }
    }

    /**
     * ObjectQRMix is a caller-built string sent unchanged. The returned data goes to
     * getStatusQrSuccess.
     */
    fun getStatusQr(token: String, networkId: Long, orgId: Long, WAUserCode: String, ObjectQRMix: String){
        compositeDisposable?.apply {
            add(apiService.getStatusQr(token,networkId,orgId,"20210106A",WAUserCode,ObjectQRMix)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverStatus(it)},{onError(it,"WA_Inv_InvVerifiedID_GetStatusQR")})
            )
        }
    }

    /**
     * Besides the common arguments, sends only WAUserCode and QRCodeOS. The data of the
     * InvOutDtlResponse goes to getInvOutDtlSuccess.
     */
    fun getOutGenInAndOut(token: String, networkId: Long, orgId: Long, WAUserCode: String, QRCodeOS: String){
        compositeDisposable?.apply {
            add(apiService.calcOutGenInAndOut(token,networkId,orgId,"20210106A",WAUserCode,QRCodeOS)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverInvOutDtl(it)},{onError(it,"WA_Inv_InvVerifiedID_CalcOutGenInAndOut")})
            )
        }
    }

    /**
     * Every parameter is a String forwarded by position, in the same order, to outGenInAndOut.
     * Adding or reordering a field means changing both lists together, because swapping two
     * adjacent String arguments would still compile and send the wrong values.
     */
    fun genInAndOut(token: String, networkId: Long, orgId: Long, WAUserCode: String,
                    FormOutType: String, InvOutCode: String, ProductionDate: String, ShiftInCode: String,
                    ProductionLotNo: String, PlateNo: String, MoocNo: String, DriverName: String,
                    DriverPhoneNo: String, CustomerCode: String, CustomerName: String, Remark: String,
                    UserKCS: String, InvOutType: String, RefNoSys: String, RefNo: String, RefType: String,
                    UserMoveOrder: String, TransportType: String, ReceivePlace: String,
                    QRCodeOS: String, inventoryVerifiedIDs: String, invVerifiedIDInOut: String,
                    createDTime: String, createBy: String){
        compositeDisposable?.apply {
            add(apiService.outGenInAndOut(token,networkId,orgId,"20210106A",WAUserCode,FormOutType,InvOutCode,ProductionDate,ShiftInCode,
                                        ProductionLotNo,PlateNo,MoocNo,DriverName,DriverPhoneNo,CustomerCode,CustomerName,Remark,UserKCS,InvOutType,RefNoSys,RefNo,RefType,
                                        UserMoveOrder,TransportType,ReceivePlace,QRCodeOS,
                                        inventoryVerifiedIDs, invVerifiedIDInOut, createDTime,createBy)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverGenInOutSuccess(it)},{onError(it,"WA_Inv_InvVerifiedID_OutGenInAndOut")})
            )
        }
    }

    /**
     * Takes the same header fields as genInAndOut up to UserKCS, then three list strings in place
     * of the type, reference and transport fields. Success reaches genInvOutSuccess with the whole
     * response.
     */
    fun outGenOut(token: String, networkId: Long, orgId: Long, WAUserCode: String,
                    FormOutType: String, InvOutCode: String, ProductionDate: String, ShiftInCode: String,
                    ProductionLotNo: String, PlateNo: String, MoocNo: String, DriverName: String,
                    DriverPhoneNo: String, CustomerCode: String, CustomerName: String, Remark: String,
                    UserKCS: String, lst_InventoryVerifiedID: String, lst_InventoryGenBox: String,
                    lst_InventoryGenCarton: String){
        compositeDisposable?.apply {
            add(apiService.outGenOut(token,networkId,orgId,"20210106A",WAUserCode,FormOutType,
                                        InvOutCode,ProductionDate,ShiftInCode,
                                        ProductionLotNo,PlateNo,MoocNo,DriverName,DriverPhoneNo,CustomerCode,CustomerName,Remark,UserKCS,
                                        lst_InventoryVerifiedID, lst_InventoryGenBox, lst_InventoryGenCarton)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverGenOutSuccess(it)},{onError(it,"WA_Inv_InvVerifiedID_OutGenOut")})
            )
        }
    }

    /**
     * addBlock, getBlock and updateBlock share one parameter shape. tems and tem are strings
     * passed as is, and the error labels of these three requests add descriptive text after the
     * procedure name.
     */
    fun addBlock(token: String, networkId: Long, orgId: Long, usercode: String, tems: String){
        compositeDisposable?.apply {
            add(apiService.addBlock(token,networkId,orgId,"20210106A",usercode,tems)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverAddBlockSuccess(it)},{onError(it,"WA_Map_IDInBox_Add: Thêm Block")})
            )
        }
    }

    fun getBlock(token: String, networkId: Long, orgId: Long, usercode: String,tem :String){
        compositeDisposable?.apply {
            add(apiService.getBlock(token,networkId,orgId,"20210106A",usercode,tem)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverBlock(it)},{onError(it,"WA_Map_IDInBox_GetAllByIDNo: Lấy Block")})
            )
        }
    }

    /**
     * Calls apiService.aupdateBlock. Success reaches updateBlockSuccess with no arguments, so the
     * view receives no block data from this call.
     */
    fun updateBlock(token: String, networkId: Long, orgId: Long, usercode: String, tems: String){
        compositeDisposable?.apply {
            add(apiService.aupdateBlock(token,networkId,orgId,"20210106A",usercode,tems)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverUpdateBlockSuccess(it)},{onError(it,"WA_Map_IDInBox_Upd: Cập nhật Block")})
            )
        }
    }

    /**
     * On success the handler passes on only one Remark string, not the whole response.
     */
    fun getEtemMinVersion(token: String, networkId: Long, orgId: Long, usercode: String){
        compositeDisposable?.apply {
            add(apiService.getEtemMinVersion(token,networkId,orgId,"20210106A",usercode)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverMinVersion(it)},{onError(it,"WA_MstSv_Mst_Network_GetMinVersion")})
            )
        }
    }

    /**
     * Unlike most requests, a server-side failure here is reported with an empty ErrorInfoData, so
     * the view gets no message or function label for it. A transport failure still carries both.
     */
    fun checkDeviceID(token: String, networkId: Long, orgId: Long, usercode: String,deviceID:String){
        compositeDisposable?.apply {
            add(apiService.inbandCheckDeviceID(token,networkId,orgId,"20210106A",usercode,deviceID)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverCheckDeviceID(it)},{onError(it,"WA_Mst_Device_GetByDeviceID")})
            )
        }
    }

    /**
     * Paged search of export slips by QR code. This request and getExportInvOut share
     * ExportInvOutSearchResponse but end in different view callbacks, which keeps their results
     * apart.
     */
    fun searchExportInvOut(token: String, networkId: Long, orgId: Long, usercode: String,qrCode:String,pageIndex:Int,pageSize:Int){
        compositeDisposable?.apply {
            add(apiService.searchExportInvOut(token,networkId,orgId,"20210106A",usercode,qrCode,pageIndex,pageSize)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverSearchExportInvOut(it)},{onError(it,"WA_Inv_InvVerifiedID_OutGenInAndOut_Search")})
            )
        }
    }

    /**
     * Fetches one export slip by qrCode and exportNo. The data goes to getExportInvOutSuccess.
     */
    fun getExportInvOut(token: String, networkId: Long, orgId: Long, usercode: String
                        ,qrCode:String,exportNo:String){
        compositeDisposable?.apply {
            add(apiService.getExportInvOut(token,networkId,orgId,"20210106A",usercode,qrCode,exportNo)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onReceiverGetExportInvOut(it)},{onError(it,"WA_Inv_InvVerifiedID_OutGenInAndOut_Get")})
            )
        }
    }

    /**
     * Takes the genInAndOut field list without createDTime and createBy, adds exportNo at the end,
     * and forwards everything by position to updateExportInvOut. As in genInAndOut, the argument
     * order has to match the ApiService signature exactly.
     */
    fun updateExportInvOut(token: String, networkId: Long, orgId: Long, WAUserCode: String,
                           FormOutType: String, InvOutCode: String, ProductionDate: String,
                           ShiftInCode: String, ProductionLotNo: String, PlateNo: String,
                           MoocNo: String, DriverName: String, DriverPhoneNo: String, CustomerCode: String,
                           CustomerName: String, Remark: String, UserKCS: String, InvOutType: String,
                           RefNoSys: String, RefNo: String, RefType: String, UserMoveOrder: String,
                           TransportType: String, ReceivePlace: String, QRCodeOS: String,
                           inventoryVerifiedIDs: String, invVerifiedIDInOut: String,
                           exportNo: String
    ){
        compositeDisposable?.apply {
            add(apiService.updateExportInvOut(token,networkId,orgId,"20210106A",WAUserCode,FormOutType,InvOutCode,ProductionDate
                                        ,ShiftInCode,ProductionLotNo,PlateNo,MoocNo,DriverName,DriverPhoneNo,CustomerCode,CustomerName,
                                        Remark,UserKCS,InvOutType,RefNoSys,RefNo,RefType,UserMoveOrder,TransportType,ReceivePlace,QRCodeOS,
                                        inventoryVerifiedIDs,invVerifiedIDInOut,exportNo)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({onUpdateExportInvOut(it)},{onError(it,"WA_Inv_InvVerifiedID_OutGenInAndOut_Upd")})
            )
        }
    }

    /**
     * Like every handler below, it runs on the UI scheduler and branches only on response.success,
     * so a successful response is passed on without checking its data. This one gives the view no
     * data on success and uses the same label as the transport-error path on failure.
     */
    private fun onUpdateExportInvOut(response: SuccessRespone){
        if(response.success){
            viewPresenter?.updateExportInvOutSuccess()
        }else{
            showError(response, "WA_Inv_InvVerifiedID_OutGenInAndOut_Upd")
        }
    }

    private fun onReceiverGetExportInvOut(response: ExportInvOutSearchResponse){
        if(response.success){
            viewPresenter?.getExportInvOutSuccess(response.data)
        }else{
            showError(response, "WA_Inv_InvVerifiedID_OutGenInAndOut_Get")
        }
    }

    private fun onReceiverSearchExportInvOut(response: ExportInvOutSearchResponse){
        if(response.success){
            viewPresenter?.searchExportInvOutSuccess(response.data)
        }else{
            showError(response, "WA_Inv_InvVerifiedID_OutGenInAndOut_Search")
        }
    }

    /**
     * On failure it builds ErrorInfoData() with its defaults instead of calling showError, so any
     * errorData the server sent back is never read.
     */
    private fun onReceiverCheckDeviceID(response: CheckingDeviceResponse){
        if(response.success){
            viewPresenter?.checkDeviceIDSuccess(response.data)
        }else{
            viewPresenter?.showError(ErrorInfoData())
        }
    }

    private fun onReceiverMinVersion(response: MinVersionResponse){
        if(response.success){
            // Only the remark of the first Lst_c_K_DT_SysInfo entry is passed on. An empty list
            // throws IndexOutOfBoundsException here on the UI thread, and that exception is not
            // routed to onError.
            viewPresenter?.getMinVersionSuccess(response.data.c_K_DT_Sys.Lst_c_K_DT_SysInfo[0].Remark)
        }else{
            // Takes the same empty-error path as onReceiverCheckDeviceID, so the server's
            // errorData is ignored here too.
            viewPresenter?.showError(ErrorInfoData())
        }
    }

    /**
     * Reaches the same view callback as onReceiverInventory; only the error label differs between
     * the two handlers.
     */
    private fun onReceiverInventoryByUser(response: InventoryResponse){
        if(response.success){
            viewPresenter?.getInventorySuccess(response.data)
        }else{
            showError(response, "WA_Mst_Inventory_GetByUser: Lấy kho theo User")
        }
    }

    private fun onReceiverUpdateBlockSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.updateBlockSuccess()
        }else{
            showError(response, "WA_Map_IDInBox_Upd: Cập nhật Block")
        }
    }

    /**
     * Hands the whole BlockResponse to getBlockSuccess rather than response.data.
     */
    private fun onReceiverBlock(response: BlockResponse){
        if(response.success){
            viewPresenter?.getBlockSuccess(response)
        }else{
            showError(response, "WA_Map_IDInBox_GetAllByIDNo: Lấy Block")
        }
    }

    private fun onReceiverAddBlockSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.addBlockSuccess()
        }else{
            showError(response, "WA_Map_IDInBox_Add: Thêm Block")
        }
    }

    private fun onReceiverInvOutDtl(response: InvOutDtlResponse){
        if(response.success){
            viewPresenter?.getInvOutDtlSuccess(response.data)
        }else{
            showError(response, "WA_Inv_InvVerifiedID_CalcOutGenInAndOut")
        }
    }

    private fun onReceiverSummary(response: OrderSummaryResponse){
        if(response.success){
            viewPresenter?.getOrderSummarySuccess(response.data)
        }else{
            showError(response, "WA_Rpt_OrderSummary_TotalProductForInv")
        }
    }

    private fun onReceiverInvOutType(response: InventoryOutTypeResponse){
        if(response.success){
            viewPresenter?.getInventoryOutTypeSuccess(response.data)
        }else{
            showError(response, "WA_Mst_InvOutType_Get")
        }
    }

    /**
     * Passes only the order data to getOrderDLSuccess. The failure label matches the one
     * getOrderDealer gives onError.
     */
    private fun onReceiveOderDealer(respone: OrderDealerResponse){
        if(respone.success){
            viewPresenter?.getOrderDLSuccess(respone.data)
        }else{
            showError(respone,"WA_Ord_OrderDL_Get")

        }
    }

    /**
     * Hands the whole SuccessRespone to genInvOutSuccess, so the view can read any fields beyond
     * the success flag.
     */
    private fun onReceiverGenOutSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.genInvOutSuccess(response)
        }else{
            showError(response, "WA_Inv_InvVerifiedID_OutGenOut")
        }
    }

    /**
     * The server-failure label adds descriptive text after the procedure name. It therefore
     * differs from the label genInAndOut gives onError for a transport failure.
     */
    private fun onReceiverGenInOutSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.saveInvOutByInvOutSuccess(response)
        }else{
            showError(response, "WA_Inv_InvVerifiedID_OutGenInAndOut: Tạo phiếu")
        }
    }

    private fun onReceiverStatus(response: GetStatusResponse){
        if(response.success){
            viewPresenter?.getStatusQrSuccess(response.data)
        }else{
            showError(response, "WA_Inv_InvVerifiedID_GetStatusQR")
        }
    }

    /**
     * Reached only from getInbrandInventory. Its data goes to the shared getInventorySuccess
     * callback.
     */
    private fun onReceiverInventory(response: InventoryResponse){
        if(response.success){
            viewPresenter?.getInventorySuccess(response.data)
        }else{
            showError(response, "WA_Mst_Inventory_Get")
        }
    }

    private fun onReceiverCustomers(response: CustomerResponse){
        if(response.success){
            viewPresenter?.getCustomerSuccess(response.data)
        }else{
            showError(response, "WA_Mst_Customer_Get")
        }
    }

    private fun onReceiverCurrent(response: CurrentUserInfoResponse) {
        if (response.success) {
            viewPresenter?.getCurrentUserSuccess(response.data)
        } else {
            showError(response, "WA_Sys_User_GetForCurrentUser")
        }
    }

    /**
     * Passes the whole ProductInbrandResponse, matching the body-based request in
     * getProducInbrand.
     */
    private fun onReceiverProduct(response: ProductInbrandResponse){
        if (response.success) {
            viewPresenter?.getProductInbrandSuccess(response)
        } else {
            showError(response, "WA_Mst_Product_Get")
        }
    }

    private fun onReceiveSaveMapBoxQr(response: SuccessRespone){
        if(response.success){
            viewPresenter?.saveMapBoxQrSuccess(response)
        }else{
            showError(response, "WA_Inv_InventoryVerifiedID_UpdBox")
        }
    }

    private fun onReceiveSaveIportMap(response: SuccessRespone){
        if(response.success){
            viewPresenter?.saveIportMapSuccess(response)
        }else{
            showError(response, "WA_Inv_InventoryVerifiedID_AddMulti_ForGenInvFIn")
        }
    }

    private fun onReceiveSaveMapCanBox(response: SuccessRespone){
        if(response.success){
            viewPresenter?.saveMapCanBoxSuccess(response)
        }else{
            showError(response, "WA_Inv_InventoryVerifiedID_UpdCanFromBox")
        }
    }

    /**
     * Handles transport and parsing failures for every request. It logs the message under one
     * shared tag, then builds an ErrorInfoData from the throwable's message, the fixed solution
     * label and the caller's func. No retry is made: trying again needs a new call of the request
     * method.
     */
    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:${throwable.message}")
        // message can be null, and toString() then yields the text "null" instead of throwing. No
        // server error data exists on this path, so errorData keeps its empty default.
        var data = ErrorInfoData(throwable.message.toString(), solution = "eTEM", func = func)
        viewPresenter?.showError(data)
    }


    /**
     * Disposes the composite rather than clearing it. This cancels every pending request and stops
     * any later request from being delivered, so the presenter cannot be reused afterwards.
     * viewPresenter stays set.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * Builds the error from the server's own errorData. Its message() becomes the shown text and
     * the whole errorData is attached. The solution label and func are passed by position, so this
     * relies on the parameter order of ErrorInfoData.
     */
    private fun showError(response: MyResponse, func: String) {
        var data = ErrorInfoData(response.errorData.message(), response.errorData, "eTEM", func)
        viewPresenter?.showError(data)
    }

}
