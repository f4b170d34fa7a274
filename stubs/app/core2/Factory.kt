/* Adapter: Dagger's dagger.internal.Factory under the name the IOMb factories in app/core2 use (= fn.b_2). */
package app.core2

interface Factory<T> : fn.b_2<T>
