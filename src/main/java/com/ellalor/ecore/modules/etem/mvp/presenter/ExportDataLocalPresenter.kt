/*
 * Runs local database reads and writes for export info, tem records and verified products off the
 * main thread, and reports each outcome to an attached view. Each public method wraps one DAO call
 * in an RxJava chain that works on the io scheduler. Most of these chains deliver on the main
 * thread. Every chain's subscription goes into one shared CompositeDisposable. Writes go through
 * Single.fromCallable, and reads keep the first list the DAO stream emits. Successes pass through
 * a private receiver that calls the matching view method, and failures go to onError; attachView
 * should precede any call, and dispose cancels whatever is still pending.
 */
package com.ellalor.ecore.modules.etem.mvp.presenter

import android.content.Context
import android.util.Log

import com.ellalor.ecore.db.EtemDatabase
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.etem.mvp.model.ExportInfoAndProduct
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.view.ExportDataLocalViewPresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The Context is used only to reach the database on every operation; apart from it, the presenter
 * holds just the view and the subscription container.
 */
class ExportDataLocalPresenter(private val context: Context) : Presenter {

    /**
     * Null until attachView runs; every receiver calls it through ?., so results arriving before
     * attach are dropped without notice.
     */
    private var viewPresenter: ExportDataLocalViewPresenter? = null

    /**
     * Shared by every operation so dispose() cancels them together. A disposed CompositeDisposable
     * disposes anything added later at once, so calls made after dispose() deliver nothing to the
     * view.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun attachView(view: View) {
        // The cast throws ClassCastException for any other View type; calling again replaces the
        // earlier view.
        viewPresenter = view as ExportDataLocalViewPresenter
    }

    /** Table INFO **/

    fun addExportTemp(exportInfo: ExportInfo) {
        // The insert runs inside fromCallable on io and its row id goes to onReceiverAdd. With
        // infoDao()?. a null DAO makes the callable return null, which RxJava 2's fromCallable
        // signals as a NullPointerException to onError.
        Log.d("DATABASELOG", "addInfor")
        compositeDisposable?.add(
            Single.fromCallable { EtemDatabase.getDataBase(context).infoDao()?.insertInfo(exportInfo) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverAdd(it) }, { onError("addExportTemp", it) })
        )
    }

    fun updateInfo(exportInfo: ExportInfo) {
        // The updated row count is ignored, so updateSuccess fires even when no row matched.
        Log.d("DATABASELOG", "updateInfo")
        compositeDisposable?.add(
            Single.fromCallable { EtemDatabase.getDataBase(context).infoDao()?.updateInfo(exportInfo) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverUpdate(it) }, { onError("updateInfo", it) })
        )
    }

    fun getExportTemp(exportId: String) {
        // Reads use !! on the DAO, so a null DAO throws NullPointerException here on the caller's
        // thread, before subscribing, and never reaches onError.
        Log.d("DATABASELOG", "getInfor")
        // take(1) keeps only the first emitted list and then ends the subscription, so each call
        // yields one snapshot; call again to refresh.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).infoDao()?.getInfo(exportId)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverInfo(it) }, { onError("getExportTemp", it) })
        )
    }

    fun getAllExportTemp() {
        // Same one-shot read as getExportTemp, returning the whole info table to
        // getAllExportTempSuccess.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).infoDao()?.getAllInfo()!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverAllInfo(it) }, { onError("getAllExportTemp", it) })
        )
    }

    fun getExportTempInCar(customerCode: String, userMoveOrder: String, plateNo: String) {
        // Filters on all three arguments together; the rows come back as ExportInfoAndProduct and
        // go to getExportTempInCarSuccess.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).infoDao()?.getInfoInCar(customerCode, userMoveOrder, plateNo)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverExportTempInCar(it) }, { onError("getExportTempInCar", it) })
        )
    }

    fun deleteExportTemp(id: String) {
        Log.d("DATABASELOG", "deleteExportTemp")
        compositeDisposable?.add(
            Single.fromCallable {
                // The deleted count is ignored by onReceiverDeleteInfo, so an id matching nothing
                // still reports deleteExportTempSuccess.
                EtemDatabase.getDataBase(context).infoDao()?.deleteInfoById(id)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onReceiverDeleteInfo(it) },
                    { onError("deleteExportTemp", it) })
        )
    }

    /** Table TEM **/

    fun addTem(temData: TemData) {
        Log.d("DATABASELOG", "addTem")
        compositeDisposable?.add(
            Single.fromCallable {
                // The row id reaches onReceiverAddIdNo, which reports the same addSuccess as
                // addExportTemp and addProduct, so the view cannot tell which table was written.
                EtemDatabase.getDataBase(context).temDao()?.insertTem(temData)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverAddIdNo(it) }, { onError("addIdNo", it) })
        )
    }

    fun addAllTem(temData: ArrayList<TemData>) {
        Log.d("DATABASELOG", "addTem")
        compositeDisposable?.add(
            Single.fromCallable {
                // Inserts the whole list in one DAO call; the returned row ids are ignored and
                // only addAllTemSuccess is reported. Errors are logged under the addIdNo label,
                // like addTem.
                EtemDatabase.getDataBase(context).temDao()?.insertAllTem(temData)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverAddAllTem(it) }, { onError("addIdNo", it) })
        )
    }

    fun getTem() {
        // getTem and getTemById both end in getTemsSuccess, so the view gets no sign whether the
        // list is the whole table or one export's records.
        Log.d("DATABASELOG", "getIdNo")
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).temDao()?.getTems()!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverIdNo(it) }, { onError("getIdNo", it) })
        )
    }

    fun getTemById(exportId: String) {
        Log.d("DATABASELOG", "getTemById")
        // Same one-shot read as getTem, limited to records whose export id matches.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).temDao()?.getTemsByExportId(exportId)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverIdNo(it) }, { onError("getTemById", it) })
        )
    }

    fun deleteTem(tem: TemData) {
        Log.d("DATABASELOG", "deleteTem")
        compositeDisposable?.add(
            Single.fromCallable {
                // The deleted count is dropped; this and every other tem delete report the same
                // deleteTemSuccess.
                EtemDatabase.getDataBase(context).temDao()?.deleteTem(tem)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverDeleteTem(it) }, { onError("deleteTem", it) })
        )
    }

    fun deleteTemByExport(id: String) {
        Log.d("DATABASELOG", "deleteIdNo")
        compositeDisposable?.add(
            Single.fromCallable {
                // observeOn uses Schedulers.io() here, so onReceiverDeleteTem and the view's
                // deleteTemSuccess run on an io thread, not the main thread.
                EtemDatabase.getDataBase(context).temDao()?.deleteTemByExportId(id)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { onReceiverDeleteTem(it) },
                    { onError("deleteIdNo", it) })
        )
    }

    fun deleteTemByProduct(exportId: String, productCodeUser: String) {
        compositeDisposable?.add(
            Single.fromCallable {
                // Removes the tem records of one export that carry the given productCodeUser;
                // delivery is also on an io thread, and failures log under the deleteIdNo label.
                EtemDatabase.getDataBase(context).temDao()?.deleteTemByProductCodeUser(exportId, productCodeUser)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { onReceiverDeleteTem(it) },
                    { onError("deleteIdNo", it) })
        )
    }

    fun deleteTemByBlock(exportId: String, boxNo: String) {
        compositeDisposable?.add(
            Single.fromCallable {
                // Like deleteTemByProduct but matching on boxNo; its callback also runs on an io
                // thread.
                EtemDatabase.getDataBase(context).temDao()?.deleteTemByBlock(exportId, boxNo)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { onReceiverDeleteTem(it) },
                    { onError("deleteIdNo", it) })
        )
    }

    fun deleteAllTem() {
        Log.d("DATABASELOG", "deleteAllIdNo")
        compositeDisposable?.add(
            Single.fromCallable {
                // Delivery is back on the main thread; clearing an already empty table still ends
                // in deleteTemSuccess.
                EtemDatabase.getDataBase(context).temDao()?.deleteAllTem()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onReceiverDeleteTem(it) },
                    { onError("deleteAllIdNo", it) })
        )
    }

    /** Table PRODUCT **/

    fun addProduct(invVerifyOut: InvVerifiedIDInOut) {
        Log.d("DATABASELOG", "addProduct")
        compositeDisposable?.add(
            Single.fromCallable {
                // The insert's row id goes to onReceiverAddProduct, which ignores it and reports
                // addSuccess.
                EtemDatabase.getDataBase(context).productDao()?.insertVerifiedIDInOut(invVerifyOut)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverAddProduct(it) }, { onError("addProduct", it) })
        )
    }

    fun updateProdct(invVerifyOut: InvVerifiedIDInOut) {
        Log.d("DATABASELOG", "updateProdct")
        // Shares onReceiverUpdate with updateInfo, so both tables report the same updateSuccess.
        compositeDisposable?.add(
            Single.fromCallable { EtemDatabase.getDataBase(context).productDao()?.updateProduct(invVerifyOut) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReceiverUpdate(it) }, { onError("updateProdct", it) })
        )
    }

    fun getProduct() {
        Log.d("DATABASELOG", "getProduct")
        // One-shot read of the product table through take(1); getProductById feeds the same
        // getProductSuccess.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).productDao()?.getProduct()!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverProduct(it) }, { onError("getProduct", it) })
        )
    }

    fun getProductById(exportId: String) {
        Log.d("DATABASELOG", "getProduct")
        // Same as getProduct but limited to one export's products; errors use the getProduct log
        // label too.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context).productDao()?.getAllProductById(exportId)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ onReceiverProduct(it) }, { onError("getProduct", it) })
        )
    }

    fun deleteProduct(product: InvVerifiedIDInOut) {
        Log.d("DATABASELOG", "deleteProduct")
        compositeDisposable?.add(
            Single.fromCallable {
                // Deletes the given entity; the count is ignored and deleteProductSuccess is
                // reported.
                EtemDatabase.getDataBase(context).productDao()?.deleteProduct(product)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onReceiverDeleteProduct(it) },
                    { onError("deleteProduct", it) })
        )
    }

    fun deleteProductByExportId(id: String) {
        Log.d("DATABASELOG", "deleteProduct")
        compositeDisposable?.add(
            Single.fromCallable {
                // Deletes all products of one export; zero matching rows still reports
                // deleteProductSuccess.
                EtemDatabase.getDataBase(context).productDao()?.deleteProductByExportId(id)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onReceiverDeleteProduct(it) },
                    { onError("deleteProduct", it) })
        )
    }

    fun deleteAllProduct() {
        Log.d("DATABASELOG", "deleteAllProduct")
        compositeDisposable?.add(
            Single.fromCallable {
                // Empties the product table through the same delete receiver as the other product
                // deletes.
                EtemDatabase.getDataBase(context).productDao()?.deleteAllProduct()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onReceiverDeleteProduct(it) },
                    { onError("deleteAllProduct", it) })
        )
    }

    /** Receiver Product **/

    private fun onReceiverProduct(products: List<InvVerifiedIDInOut>) {
        viewPresenter?.getProductSuccess(products)
    }

    /**
     * The row id is unused; only the generic addSuccess reaches the view.
     */
    private fun onReceiverAddProduct(result: Long?) {
        viewPresenter?.addSuccess()
    }

    /** Receiver Tem **/

    private fun onReceiverIdNo(idNos: List<TemData>) {
        viewPresenter?.getTemsSuccess(idNos)
    }

    /**
     * The id list is unused, so a partial or empty insert cannot be told apart here.
     */
    private fun onReceiverAddAllTem(result: List<Long>?) {
        viewPresenter?.addAllTemSuccess()
    }

    private fun onReceiverAddIdNo(result: Long?) {
        viewPresenter?.addSuccess()
    }

    /** Receiver Info **/

    private fun onReceiverInfo(infos: List<ExportInfo>) {
        viewPresenter?.getExportTempSuccess(infos)
    }

    private fun onReceiverExportTempInCar(infos: List<ExportInfoAndProduct>) {
        // Passes the joined ExportInfoAndProduct rows through unchanged.
        viewPresenter?.getExportTempInCarSuccess(infos)
    }

    private fun onReceiverAllInfo(infos: List<ExportInfo>) {
        viewPresenter?.getAllExportTempSuccess(infos)
    }

    /** Receiver Delete **/
    private fun onReceiverDeleteProduct(result: Int?) {
        // The count is unused; the log line and deleteProductSuccess are the only effects.
        Log.d("DATABASELOG", "onReceiverDelete")
        viewPresenter?.deleteProductSuccess()
    }
    private fun onReceiverDeleteTem(result: Int?) {
        Log.d("DATABASELOG", "onReceiverDelete")
        viewPresenter?.deleteTemSuccess()
    }
    private fun onReceiverDeleteInfo(result: Int?) {
        Log.d("DATABASELOG", "onReceiverDelete")
        viewPresenter?.deleteExportTempSuccess()
    }

    /** Receiver Update **/

    private fun onReceiverUpdate(result: Int?) {
        viewPresenter?.updateSuccess()
    }

    /** Receiver Add **/

    private fun onReceiverAdd(result: Long?) {
        viewPresenter?.addSuccess()
    }

    /** Receiver Error **/

    private fun onError(message: String, throwable: Throwable) {
        // Logs the operation label with the throwable's message; the view receives the same
        // message, with an empty fallback when the throwable has none.
        Log.d("ERRORLOG", "$message: ${throwable.message}")
        viewPresenter?.showError(throwable.message ?: "")
    }

    override fun dispose() {
        // Cancels every subscription added so far; the field is set once and never reassigned, so
        // the ?. never skips the call.
        compositeDisposable?.dispose()
    }
}
