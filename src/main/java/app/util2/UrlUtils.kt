package app.util2

internal fun String.toHttpsUrl(): String {
    return trim().let {
        if (!it.contains("://")) {
            "https://$it"
        } else it
    }
}
