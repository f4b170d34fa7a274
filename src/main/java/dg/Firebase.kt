/*
 * Declares an empty singleton object with no members.
 */
package dg

object Firebase
