/* Adapter: `androidx.lifecycle.w_2` is the R8 name of androidx.lifecycle.LifecycleOwner. */
package androidx.lifecycle

/**
 * This is a subinterface, not the library's LifecycleOwner under another name, so a plain
 * LifecycleOwner is not a w_2.
 */
interface w_2 : LifecycleOwner
