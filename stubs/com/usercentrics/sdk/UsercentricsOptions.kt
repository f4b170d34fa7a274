/*
 * Stand-in for the consent SDK's public start options (com.usercentrics.sdk.UsercentricsOptions;
 * the SDK is not served here). The tree's consent core (app.ui.firstlayer.CmpCore) reads them.
 */
package com.usercentrics.sdk

import consent.model.LogLevel

data class UsercentricsOptions(
    val settingsId: String = "",
    val defaultLanguage: String = "",
    val loggerLevel: LogLevel = LogLevel.NONE,
    val ruleSetId: String = "",
    val version: String = "latest",
)
