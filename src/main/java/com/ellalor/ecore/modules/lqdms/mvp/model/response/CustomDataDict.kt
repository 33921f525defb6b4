/*
 * A Parcelable type with no properties, so @Parcelize has no field data to write.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CustomDataDict : Parcelable
