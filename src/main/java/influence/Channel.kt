package influence

/** Where a push outcome came from: an in-app message or a notification. */
enum class Channel { IAM, NOTIFICATION }
