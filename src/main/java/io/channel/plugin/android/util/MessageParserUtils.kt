package io.channel.plugin.android.util

import android.text.Html
import com.zoyi.channel.plugin.android.model.rest.Message

internal object MessageParserUtils {

    class ParseResult(val plainText: String)

    /** The text with its inline markup (tags, entities) turned to plain text. */
    fun parseText(text: String?, chatId: String): String =
        Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /** The blocks' texts, parsed, one a line. */
    fun parseBlocks(blocks: List<Message.Block>, marketing: Map<String, Any?>?, chatId: String) =
        ParseResult(blocks.joinToString("\n") { parseText(it.value, chatId) })
}
