/*
 * A message's content, with every field nullable; each nested type wraps one optional string.
 */
package com.zoyi.channel.plugin.android.model.rest

data class Message(
    val chatId: String? = null,
    val blocks: List<Block>? = null,
    val marketing: Map<String, Any?>? = null,
    val webPage: WebPage? = null,
    val supportBotButtons: List<SupportBotButton>? = null
) {
    /** A block's value is text with inline markup. */
    data class Block(val value: String?)

    data class WebPage(val url: String?)

    data class SupportBotButton(val text: String?)
}
