/*
 * Declares an empty marker interface implemented by both consent sync task classes.
 */
package consent.sync

internal interface ConsentSyncTask
