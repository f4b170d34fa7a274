/*
 * Matches a single whitespace character, newlines included.
 */
package app.newstime

val whitespace = Regex("""\s|\n""")
