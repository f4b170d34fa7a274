/*
 * Adapter: `hb.a_2` is play-services-base's WebImage (served), called as hb.a_2(uri).
 */
package hb

typealias a_2 = com.google.android.gms.common.images.WebImage
