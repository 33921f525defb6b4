/*
 * Declares the statistics callbacks that a presenter uses to push results to a screen. Each method
 * has an empty default body, so an implementing screen overrides only the callbacks it uses and
 * the rest do nothing.
 */
package com.ellalor.ecore.modules.statistics.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.statistics.mvp.model.response.Commission
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentData
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentTotalData
import com.ellalor.ecore.modules.statistics.mvp.model.response.ResultAdvice

interface StatisticViewPresenter: View {

    fun showCoordinateDeploymentStatistic( statistic: CooDeploymentData ) {

    }

    fun showCoordinateDeploymentTotalStatistic( statistic: CooDeploymentTotalData ) {

    }

    fun showResultAdviceStatistic( statistic: ArrayList<ResultAdvice> ) {

    }

    /**
     * Despite its name, this returns nothing: it receives a list of reference codes, and the list
     * may contain null entries.
     */
    fun getRefCodeList( refcodes: ArrayList<String?> ) {

    }

    fun showCommissionDetail( commissions: ArrayList<Commission> ) {

    }
}
