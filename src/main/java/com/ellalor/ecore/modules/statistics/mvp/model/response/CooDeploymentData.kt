/*
 * Five integer counts carried as the data of CooDeploymentResponse.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

data class CooDeploymentData(
    val DaGui: Int,
    val PhoiHop: Int,
    val Chot: Int,
    val TiemNang: Int,
    val KhongTrienKhai: Int
)
