package com.mellalia.family.ui.health

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import org.xml.sax.Attributes
import org.xml.sax.XMLReader

/**
 * Styles the text of a custom tag such as `<myfont color='#333333' size='68px'>…</myfont>`: the
 * colour and the size in pixels. Html.TagHandler is not given the attributes, so they are read from
 * the element the HTML parser is opening.
 */
class HtmlTagHandler(private val tagName: String) : Html.TagHandler {

    private val starts = ArrayList<Int>()
    private val styles = ArrayList<Pair<String?, String?>>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals(tagName, ignoreCase = true)) return
        if (opening) {
            val attributes = attributesOf(xmlReader)
            starts.add(output.length)
            styles.add(attributes?.getValue("color") to attributes?.getValue("size"))
        } else if (starts.isNotEmpty()) {
            val start = starts.removeAt(starts.size - 1)
            val (color, size) = styles.removeAt(styles.size - 1)
            val end = output.length
            if (start == end) return
            color?.let { output.setSpan(ForegroundColorSpan(Color.parseColor(it)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            size?.trim()?.removeSuffix("px")?.toIntOrNull()?.let {
                output.setSpan(AbsoluteSizeSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** The attributes of the element being opened (TagSoup keeps it in theNewElement). */
    private fun attributesOf(xmlReader: XMLReader): Attributes? = try {
        val element = xmlReader.javaClass.getDeclaredField("theNewElement").apply { isAccessible = true }.get(xmlReader)
        element?.javaClass?.getDeclaredField("theAtts")?.apply { isAccessible = true }?.get(element) as Attributes?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
