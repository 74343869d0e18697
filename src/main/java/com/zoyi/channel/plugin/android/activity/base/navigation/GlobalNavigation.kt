package com.zoyi.channel.plugin.android.activity.base.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class GlobalNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class Button { EXIT }

    private val titleView = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }

    private val buttons = mutableSetOf<Button>()

    private var listener: OnGlobalNavigationButtonClickListener? = null

    /**
     * Shows the string named by the key with dots as underscores, or the key itself when none exists.
     */
    fun setTitleKey(key: String) {
        val id = resources.getIdentifier(key.replace('.', '_'), "string", context.packageName)
        titleView.text = if (id != 0) context.getString(id) else key
    }

    /** Adds the button once, however often it is called. */
    fun addButton(button: Button) {
        if (buttons.add(button)) {
            addView(android.widget.Button(context).apply {
                text = button.name
                setOnClickListener { listener?.onButtonClick(button) }
            })
        }
    }

    fun setButtonClickListener(listener: OnGlobalNavigationButtonClickListener) {
        this.listener = listener
    }
}

fun interface OnGlobalNavigationButtonClickListener {
    fun onButtonClick(button: GlobalNavigation.Button)
}
