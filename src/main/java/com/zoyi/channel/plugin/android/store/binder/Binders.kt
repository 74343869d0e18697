/*
 * Combines several States into one subscription. A BinderN keeps its states, and bind hands the
 * action the current value of every state whenever any one of them is set. The returned Binder's
 * unbind is the only way to stop those calls.
 */
package com.zoyi.channel.plugin.android.store.binder

import com.zoyi.channel.plugin.android.bind.Binder
import com.zoyi.channel.plugin.android.store.State

/**
 * Calls the action at once, then whenever any of the states is set, until unbound.
 */
private fun bindStates(vararg states: State<*>, action: () -> Unit): Binder {
    // Ignores the value it is given and is shared by all states, so unbind detaches exactly what
    // was attached.
    val listener: (Any?) -> Unit = { action() }
    states.forEach { it.attachListener(listener) }
    action()
    return object : Binder {
        override fun unbind() = states.forEach { it.detachListener(listener) }
    }
}

class Binder1<A>(private val a: State<A>) {
    fun bind(action: (A?) -> Unit) = bindStates(a) { action(a.get()) }
}

class Binder2<A, B>(private val a: State<A>, private val b: State<B>) {
    fun bind(action: (A?, B?) -> Unit) = bindStates(a, b) { action(a.get(), b.get()) }
}

class Binder3<A, B, C>(private val a: State<A>, private val b: State<B>, private val c: State<C>) {
    fun bind(action: (A?, B?, C?) -> Unit) = bindStates(a, b, c) { action(a.get(), b.get(), c.get()) }
}

class Binder5<A, B, C, D, E>(
    private val a: State<A>,
    private val b: State<B>,
    private val c: State<C>,
    private val d: State<D>,
    private val e: State<E>
) {
    /**
     * Values are read at call time: setting b calls the action with b's new value and the others'
     * current ones.
     */
    fun bind(action: (A?, B?, C?, D?, E?) -> Unit) =
        bindStates(a, b, c, d, e) { action(a.get(), b.get(), c.get(), d.get(), e.get()) }
}
