/*
 * Checks plainText2, a message's preview text, across its cases: no chat id, text blocks, a web
 * page, bot buttons and nothing to show. The expected results show an order: blocks come before
 * the page URL, and the URL comes before the buttons.
 */
package io.channel.plugin.android.model.api

import com.zoyi.channel.plugin.android.model.rest.Message
import com.zoyi.channel.plugin.android.model.rest.Message.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageTest {

    @Test
    fun plainText2() {
        val buttons = listOf(SupportBotButton("<b>Yes</b>"), SupportBotButton("No"))
        val page = WebPage("https://example.com")

        // Without a chat id the preview is null, even with blocks.
        assertNull(Message(blocks = listOf(Block("Hi"))).plainText2)
        // Markup and entities are removed and blocks are joined by newlines. The page URL is not
        // used when blocks have text.
        assertEquals(
            "Hi & bye\nsecond",
            Message("1", listOf(Block("<b>Hi</b> &amp; bye"), Block("second")), webPage = page).plainText2
        )
        // An empty block list falls through to the URL, which wins over the buttons.
        assertEquals("https://example.com", Message("1", listOf(), webPage = page, supportBotButtons = buttons).plainText2)
        // Buttons alone give their texts in brackets, markup removed, joined by a comma and a
        // space.
        assertEquals("[Yes], [No]", Message("1", supportBotButtons = buttons).plainText2)
        // An empty button list leaves nothing to show.
        assertNull(Message("1", supportBotButtons = listOf()).plainText2)
    }
}
