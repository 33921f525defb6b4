/*
 * Paged search parameters fixed at construction, since every field is a val.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * Rt_Cols_Mst_CustomerSource defaults to "*", while Rt_Cols_Mst_CustomerSourceImages defaults to
 * empty.
 */
class SourceSearchBody(
    val WAUserCode                      : String = "",
    val pageIndex                       : Int = 0,
    val pageSize                        : Int = 100,
    val Rt_Cols_Mst_CustomerSource            : String = "*",
    val Rt_Cols_Mst_CustomerSourceImages            : String = "",

)
