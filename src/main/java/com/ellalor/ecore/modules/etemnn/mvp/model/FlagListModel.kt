/*
 * Holds one string value with a mutable flag recording whether it exists.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model

class FlagListModel(
    var value: String = "",
    var isExist: Boolean = false
)
