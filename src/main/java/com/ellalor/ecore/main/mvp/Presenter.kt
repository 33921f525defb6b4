/*
 * Presenter contract: attachView binds a View, and dispose is the teardown hook.
 */
package com.ellalor.ecore.main.mvp

interface Presenter {
    fun dispose()
    fun attachView(view: View)
}
