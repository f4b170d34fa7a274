/* Adapter: `lh.u` is the R8 name of Moshi (com.squareup.moshi.Moshi); hands on to the one it wraps. */
package lh

open class u(val moshi: com.squareup.moshi.Moshi)
