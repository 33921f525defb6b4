package com.ellalor.ecore.app

import android.app.Application
import com.ellalor.ecore.di.component.ApplicationComponent
import com.ellalor.ecore.di.component.DaggerApplicationComponent
import com.ellalor.ecore.di.module.ApplicationModule

/**
 * Builds the Dagger component once at start; screens reach it through base/.
 */
class MyApplication : Application() {
    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        // Built here, so reading applicationComponent before onCreate has run throws
        // UninitializedPropertyAccessException.
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
    }
}
