/*
 * Adapts a plain Kotlin function to RxJava's Consumer, so a lambda can go where a Consumer is
 * required.
 */
package com.ellalor.ecore.modules.lqdms.mvp.presenter

import io.reactivex.functions.Consumer

internal class LQDmsPresenterConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
