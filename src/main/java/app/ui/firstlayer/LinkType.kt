package app.ui.firstlayer

/** The legal links of the layers; reported to analytics when opened. */
enum class LinkType { PRIVACY_POLICY_LINK, IMPRINT_LINK }
