/*
 * Base FrameLayout whose binding is created once, during construction.
 */
package io.channel.plugin.android.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseView<B>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs before subclass properties are initialized, so initBinding must not read them.
     */
    protected val binding: B = initBinding()

    protected abstract fun initBinding(): B
}
