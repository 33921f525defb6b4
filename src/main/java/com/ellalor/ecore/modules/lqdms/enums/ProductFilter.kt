/*
 * Product filter choices, constructed with codes 0 through 2 in declaration order.
 */
package com.ellalor.ecore.modules.lqdms.enums

enum class ProductFilter(value: Int){
    ALL(0),
    SUGGEST(1),
    NEW(2)
}
