/* Adapter: javax.inject.Provider under the name `aq.Provider`. */
package aq

interface Provider<T> : javax.inject.Provider<T>
