package app.ui.firstlayer

// Trims the URL and forces the https scheme, adding it when no scheme is present
fun String.normalizeUrl() = trim().let { if (it.isNotBlank()) (if (it.contains("://")) it.replace("http://", "https://") else "https://$it") else it }
