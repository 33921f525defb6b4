/*
 * Shows the statistics menu and opens one of three statistics activities when its matching row is
 * tapped. onCreateView inflates fragment_statistic, and onViewCreated wires the click listeners
 * afterwards, because the synthetic row references look up views in the inflated layout. Each
 * handler builds an explicit Intent from mActivity, which is not declared here and so comes from
 * BaseFragment, and starts the target screen with no extras.
 */
package com.ellalor.ecore.modules.statistics.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentActivity
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentTotalActivity
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity
import kotlinx.android.synthetic.main.fragment_statistic.*

class StatisticFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_statistic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewEvent()
    }

    // Maps llCooDeploymentStatistic, llCooDeploymentTotalStatistic and llResultAdviceStatistic to
    // their three handlers, so the layout must contain all three ids.
    private fun setViewEvent() {
        llCooDeploymentStatistic.setOnClickListener { cooDeploymentStatisticClick() }
        llCooDeploymentTotalStatistic.setOnClickListener { cooDeploymentTotalStatisticClick() }
        llResultAdviceStatistic.setOnClickListener { resultAdviceStatisticClick() }
    }

    private fun cooDeploymentStatisticClick() {
        val intent = Intent(mActivity, CoordinateDeploymentActivity::class.java)
        startActivity(intent)
    }

    private fun cooDeploymentTotalStatisticClick() {
        val intent = Intent(mActivity, CoordinateDeploymentTotalActivity::class.java)
        startActivity(intent)
    }

    private fun resultAdviceStatisticClick() {
        val intent = Intent(mActivity, ResultAdviceStatisticActivity::class.java)
        startActivity(intent)
    }

}
