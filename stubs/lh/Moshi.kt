/* Adapter: Moshi under the name `lh.Moshi` (= lh.u); Builder.a(adapter) = add(Object), b(factory) = add(Factory). */
package lh

import com.squareup.moshi.JsonAdapter

class Moshi(moshi: com.squareup.moshi.Moshi) : u(moshi) {
    class Builder {
        private val builder = com.squareup.moshi.Moshi.Builder()

        fun a(adapter: Any): Builder = apply { builder.add(adapter) }
        fun b(factory: JsonAdapter.Factory): Builder = apply { builder.add(factory) }
        fun build(): Moshi = Moshi(builder.build())
    }
}
