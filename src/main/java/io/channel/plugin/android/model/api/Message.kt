/*
 * Derives a plain-text form of a REST message. It tries the parsed blocks first, then the web page
 * link, then the support bot button labels.
 */
package io.channel.plugin.android.model.api

import com.zoyi.channel.plugin.android.model.rest.Message
import io.channel.plugin.android.util.MessageParserUtils

internal val Message.plainText2: String?
    get() {
        // Without a chat id nothing is parsed and the result is null.
        val chatId = this.chatId ?: return null

        return when {
            !blocks.isNullOrEmpty() -> {
                MessageParserUtils.parseBlocks(blocks, marketing, chatId)?.plainText
            }
            else -> null
        } ?: when {
            webPage?.url != null -> webPage.url
            supportBotButtons != null -> {
                // Two buttons whose parsed texts are A and B give "[A], [B]". An empty list gives
                // null.
                supportBotButtons
                    .takeIf { it.isNotEmpty() }
                    ?.joinToString(", ") {
                    "[" + MessageParserUtils.parseText(it.text, chatId) + "]"
                }
            }
            else -> null
        }
    }
