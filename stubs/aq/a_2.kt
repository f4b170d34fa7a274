/* Adapter: `aq.a_2` is the R8 name of javax.inject.Provider. */
package aq

interface a_2<T> : javax.inject.Provider<T>
