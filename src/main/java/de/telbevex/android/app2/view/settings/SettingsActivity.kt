package de.telbevex.android.app2.view.settings

import de.telbevex.android.app2.view.common.BaseActivity

/** The settings screen (its content comes with the settings issue). */
class SettingsActivity : BaseActivity()
