package com.xingin.login.entities

/** Whether the app of a social service (typeStr) is installed, as last checked. */
class SocialInstallFlag(@JvmField val type: String, @JvmField val isInstall: Boolean)
