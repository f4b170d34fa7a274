/* Stand-in for com.google.android.gms.maps.OnMapReadyCallback (obfuscated cc.g_2): onMapReady is a(map). */
package cc

interface g_2 {
    fun a(map: c_2)
}
