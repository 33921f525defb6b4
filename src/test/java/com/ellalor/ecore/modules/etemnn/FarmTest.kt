package com.ellalor.ecore.modules.etemnn

import com.ellalor.ecore.TileTest

/** The etemnn and traceinfo modules from the program's start: helpers their tests share. */
abstract class FarmTest : TileTest() {
    companion object {
        /**
         * Prefix of the paths the stubbed backend answers are served under.
         */
        const val GATE = "mobile.backend.example/gate/"
    }
}
