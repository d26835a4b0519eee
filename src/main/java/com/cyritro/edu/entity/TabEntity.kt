package com.cyritro.edu.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One tab of a CommonTabLayout: its title and, for icon tabs, the unselected and selected icons
 * (0 when the tab has none).
 */
class TabEntity @JvmOverloads constructor(
    val title: String,
    val unselectedIcon: Int = 0,
    val selectedIcon: Int = 0
) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
