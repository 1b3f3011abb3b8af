/*
 * Callback that takes the site's settings to go on with starting; MainActivity implements it.
 */
package app.core

import app.symeza.kdb.network.response.settingsResponse.SettingsResponse

interface SettingsHandler {
    fun continueInitialization(settings: SettingsResponse)
}
