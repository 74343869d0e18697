/*
 * Holds one value and calls each attached listener with every value set, even an unchanged one.
 * ListState adds appending on top.
 */
package com.zoyi.channel.plugin.android.store

open class State<T>(private var value: T? = null) {

    private val listeners = mutableListOf<(T?) -> Unit>()

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
        // Iterates a copy, so a listener may attach or detach listeners while being called.
        listeners.toList().forEach { it(value) }
    }

    fun attachListener(listener: (T?) -> Unit) {
        listeners.add(listener)
    }

    fun detachListener(listener: (T?) -> Unit) {
        // Lambdas match by identity, so pass the same object that was attached.
        listeners.remove(listener)
    }
}

class ListState<T> : State<List<T>>(listOf()) {

    /**
     * A null value counts as empty: [a] plus [b, c] gives [a, b, c].
     */
    fun addAll(items: Collection<T>) = set(get().orEmpty() + items)
}
