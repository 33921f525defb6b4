/*
 * Wraps a Kotlin lambda as an RxJava Consumer; accept forwards each value.
 */
package com.ellalor.ecore.modules.inventory.mvp.presenter

import io.reactivex.functions.Consumer

internal class InventoryPresenterConsumer<T>(private val function: (T)->Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
