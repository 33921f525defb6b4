/*
 * Plain value holder of optional strings, each defaulting to empty text, plus a nullable DMHang
 * list; as a data class it gets value-based equals, hashCode and copy.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class PXK(
    val SoPXK: String? = "",
    val NgayPXK: String? = "",
    val MaDVNhan: String? = "",
    val TenDVNhan: String? = "",
    val MaVung: String? = "",
    val DCGiao: String? = "",
    val MaKho: String? = "",
    val TenKho: String? = "",
    val LoaiVC: String? = "",
    val SoPTVC: String? = "",
    val SoLXH: String? = "",
    val LoaiHD: String? = "",
    val SoTC: String? = "",
    val SoDH: String? = "",
    val DMHang: ArrayList<DMHang>? = arrayListOf()
)
