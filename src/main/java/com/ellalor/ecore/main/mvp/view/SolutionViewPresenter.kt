/*
 * Callbacks that hand a view user or all solution data; both default to empty, so implementers
 * override only what they need.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.AllSolutionsData
import com.ellalor.ecore.main.mvp.model.UserSolutionData

interface SolutionViewPresenter : View {
    fun showUserSolutions(data: UserSolutionData) {}

    fun showAllSolutions(data: AllSolutionsData) {}

}
