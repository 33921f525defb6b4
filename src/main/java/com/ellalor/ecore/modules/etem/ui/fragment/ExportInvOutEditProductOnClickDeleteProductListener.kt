/*
 * Shared dialog listener object whose onClick receives the dialog and button index, then simply
 * returns.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.content.DialogInterface

object ExportInvOutEditProductOnClickDeleteProductListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
