/* Adapter: `fn.b_2` is the R8 name of Dagger's dagger.internal.Factory. */
package fn

interface b_2<T> : dagger.internal.Factory<T>
