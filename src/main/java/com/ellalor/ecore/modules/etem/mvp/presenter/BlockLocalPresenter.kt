/*
 * Runs tem-block database operations through the temBlockDao on the RxJava io scheduler and
 * reports each outcome to the attached BlockLocalViewPresenter. attachView must be called first,
 * because every callback goes through the nullable viewPresenter and results are dropped while it
 * is null. Each subscription is held in one CompositeDisposable, which dispose cancels as a group.
 * Add and read results are delivered on the Android main thread, but delete results are delivered
 * on an io thread.
 */
package com.ellalor.ecore.modules.etem.mvp.presenter

import android.content.Context
import android.util.Log

import com.ellalor.ecore.db.EtemDatabase
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import com.ellalor.ecore.modules.etem.mvp.view.BlockLocalViewPresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BlockLocalPresenter constructor(private val context: Context): Presenter {
    /**
     * Once dispose has run, any subscription added to this composite is disposed straight away, so
     * later calls on this presenter do nothing.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var viewPresenter: BlockLocalViewPresenter? = null

    override fun attachView(view: View) {
        // The unchecked cast throws ClassCastException if the view does not implement
        // BlockLocalViewPresenter.
        viewPresenter = view as BlockLocalViewPresenter
    }

    fun addTemBlock(tem: TemInBlock) {
        Log.d("DATABASELOG", "addInfor")
        // If the database or DAO is null, the callable returns null, and RxJava 2 treats that as
        // an error, so onError runs instead of onReceiverAdd.
        compositeDisposable?.add(Single.fromCallable {
            val db = EtemDatabase.getDataBase(context)?.temBlockDao()
            db?.insertTem(tem)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onReceiverAdd(result) },
                { throwable -> onError("addInfor", throwable) }
            ))
    }

    fun addListTemBlock(tems: List<TemInBlock>) {
        Log.d("DATABASELOG", "addInfor")
        // The list insert result is typed List<Long>?, so it resolves to the list overload of
        // onReceiverAdd.
        compositeDisposable?.add(Single.fromCallable {
            val db = EtemDatabase.getDataBase(context)?.temBlockDao()
            db?.insertListTem(tems)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onReceiverAdd(result) },
                { throwable -> onError("addInfor", throwable) }
            ))
    }

    fun getAllTemBlock() {
        // The !! throws NullPointerException on the caller's thread if the database or DAO is
        // null. take(1) passes only the first emitted list to the view, so later table changes are
        // not pushed.
        compositeDisposable?.add(
            EtemDatabase.getDataBase(context)?.temBlockDao()?.getAllTem()!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe(
                { result -> onReceiverTemBlock(result) },
                { throwable -> onError("getIdNo", throwable) }
            )
        )
    }

    /**
     * Both the work and its callback run on io threads, so deleteTemLocalSuccess is not called on
     * the main thread.
     */
    fun deleteTemById(tem: String, isEditing: Boolean) {
        Log.d("DATABASELOG", "deleteIdNo")
        compositeDisposable?.add(Single.fromCallable {
            val db = EtemDatabase.getDataBase(context)?.temBlockDao()
            db?.deleteTemById(tem, isEditing)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { result -> onReceiverDeleteTem(result) },
                { throwable -> onError("deleteIdNo", throwable) }
            ))
    }

    fun deleteAllTem() {
        compositeDisposable?.add(Single.fromCallable {
            val db = EtemDatabase.getDataBase(context)?.temBlockDao()
            db?.deleteAllTem()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { result -> onReceiverDeleteTem(result) },
                { throwable -> onError("deleteIdNo", throwable) }
            ))
    }

    /**
     * Reports through deleteTemByBlock rather than deleteTemLocalSuccess, so the view can tell
     * this bulk delete apart from the others.
     */
    fun deleteTemIsEditing(isEditing: Boolean) {
        compositeDisposable?.add(Single.fromCallable {
            val db = EtemDatabase.getDataBase(context)?.temBlockDao()
            db?.deleteTemIsEditing(isEditing)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { result -> onReceiverDeleteTemByBlock(result) },
                { throwable -> onError("deleteIdNo", throwable) }
            ))
    }

    private fun onReceiverTemBlock(tems: List<TemInBlock>) {
        viewPresenter?.getTemBlockLocalSuccess(tems)
    }

    private fun onReceiverAdd(result: List<Long>?) {
        viewPresenter?.addTemLocalSuccess()
    }

    private fun onReceiverAdd(result: Long?) {
        viewPresenter?.addTemLocalSuccess()
    }

    private fun onReceiverDeleteTem(result: Int?) {
        Log.d("DATABASELOG", "onReceiverDelete")
        viewPresenter?.deleteTemLocalSuccess()
    }

    private fun onReceiverDeleteTemByBlock(result: Int?) {
        viewPresenter?.deleteTemByBlock()
    }


    private fun onError(message: String, throwable: Throwable) {
        Log.d("ERRORLOG", "$message: ${throwable.message}")
        // A throwable with no message sends an empty string to the view. The first argument only
        // labels the log line.
        viewPresenter?.showError(throwable.message ?: "")
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
