package com.ellalor.ecore.modules.etem.ui.fragment

/**
 * Info tab of MapProductQrBoxFragment: its import fields go into MapProductQrBoxFragment's
 * companion.
 */
class MapProductQrBoxInfoFragment : MapProductInfoFragment(MapProductQrBoxFragment) {

    /**
     * Injects the presenter that the base class uses to load inventories.
     */
    override fun inject() = getComponent().injection(this)
}
