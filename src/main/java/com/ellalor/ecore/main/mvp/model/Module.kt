/*
 * Immutable code/count pair; as a data class it gets value equality and copy.
 */
package com.ellalor.ecore.main.mvp.model

data class Module(
        val Code: String,
        val Count: Int
)
