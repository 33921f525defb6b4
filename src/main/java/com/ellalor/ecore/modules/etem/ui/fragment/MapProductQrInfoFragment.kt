package com.ellalor.ecore.modules.etem.ui.fragment

/**
 * Info tab of MapProductQRFragment: its import fields go into MapProductQRFragment's companion.
 */
class MapProductQrInfoFragment : MapProductInfoFragment(MapProductQRFragment) {

    /**
     * Injects the presenter that the base class uses to load inventories.
     */
    override fun inject() = getComponent().injection(this)
}
