/*
 * Nested settings shape; the property names match the JSON keys that Gson reads.
 */
package app.symeza.kdb.network.response.settingsResponse

class SettingsResponse(val general1: General1?)

class General1(val login_settings: LoginSettings?)

class LoginSettings(val guest_browsing_allowed_bool: Int?)
