/*
 * Static helpers that read dimension resources through a Context's resources, on a class that can
 * never be instantiated.
 */
package com.ellalor.ecore.custom.EdittextTagView

import android.content.Context

class ResourceUtils private constructor() {
    /**
     * Throwing here makes construction fail even if the private constructor is reached by
     * reflection.
     */
    init {
        throw InstantiationException("This utility class is created for instantiation")
    }

    companion object {
        fun getDimension(context: Context, resourceId: Int): Float {
            return context.resources.getDimension(resourceId)
        }

        /**
         * Unlike getDimension, the result is rounded to whole pixels.
         */
        fun getDimensionPixelSize(context: Context, resourceId: Int): Int {
            return context.resources.getDimensionPixelSize(resourceId)
        }
    }
}
