/*
 * Reads layout-ids.txt from the test classpath and, for each layout it names, inflates that layout
 * with the manifest's application theme. It then checks that each listed id resolves to a view of
 * the given class. Layout and id names become resource ids through reflection on the R classes of
 * two packages, and type names are resolved to classes by reflection as well. Problems are
 * collected instead of thrown, so one run reports every broken layout in a single failure.
 */
package com.zentaro.shengjing.res

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/**
 * Every layout inflates with the manifest's application theme and holds the ids, of the types, that
 * the classes inflating it look up. Data: layout-ids.txt, one line per layout:
 * `layout id:Type ...` (simple names are android.widget / android.view classes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    @Test
    fun layoutsInflateAndHoldTheirIds() {
        val app = RuntimeEnvironment.getApplication()
        // applicationInfo.theme is 0 when the manifest sets no theme, and the check stops there
        // before anything is inflated.
        val theme = app.applicationInfo.theme
        assertNotEquals("no application theme in the manifest", 0, theme)
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, theme))
        // A single parent supplies layout params for ordinary layouts; with attachToRoot false
        // nothing is added to it, so it is reused for every line.
        val parent = FrameLayout(inflater.context)
        val lines = javaClass.getResourceAsStream("/layout-ids.txt")!!.bufferedReader().readLines()
        val problems = mutableListOf<String>()
        for (line in lines.filter { it.isNotBlank() }) {
            // Words are split on any run of whitespace: the first is the layout name and the rest
            // are id:Type pairs.
            val words = line.trim().split(Regex("\\s+"))
            val layout = words[0]
            val resId = field("layout", layout)
            if (resId == null) {
                problems += "$layout: no R.layout field"
                continue
            }
            // Throwable is caught so that errors as well as exceptions become a reported problem,
            // and that layout's ids are then skipped.
            val root = try {
                // A <merge> layout goes into its parent, as the custom view inflating it does.
                if (isMerge(resId)) FrameLayout(inflater.context).also { inflater.inflate(resId, it, true) }
                else inflater.inflate(resId, parent, false)
            } catch (e: Throwable) {
                // The whole cause chain is written out, because inflation errors often wrap the
                // underlying one.
                problems += "$layout: inflate failed: ${causes(e)}"
                continue
            }
            for (word in words.drop(1)) {
                // Each pair needs a colon: splitting without one gives a one-element list, and
                // reading its second part throws.
                val (name, type) = word.split(':')
                val id = field("id", name)
                val view = id?.let { root.findViewById<android.view.View>(it) }
                val cls = viewClass(type)
                // The checks are ordered, so each id reports only its first problem; for example,
                // a missing R.id field means the view and the class are not checked.
                when {
                    id == null -> problems += "$layout: no R.id.$name"
                    view == null -> problems += "$layout: no view @id/$name"
                    cls == null -> problems += "$layout: no class $type"
                    !cls.isInstance(view) -> problems += "$layout: @id/$name is ${view.javaClass.name}, not $type"
                }
            }
        }
        if (problems.isNotEmpty()) fail("${problems.size} problems:\n" + problems.joinToString("\n"))
    }

    /**
     * Tries the app's R class first and then com.zentaro.R; the first field found wins, and null
     * means neither class declares the name.
     */
    private fun field(kind: String, name: String): Int? =
        listOf("com.zentaro.shengjing.R\$$kind", "com.zentaro.R\$$kind").firstNotNullOfOrNull {
            try {
                // getInt(null) reads a static field, as R fields are.
                Class.forName(it).getField(name).getInt(null)
            } catch (e: ReflectiveOperationException) {
                null
            }
        }

    private fun isMerge(resId: Int): Boolean {
        val parser = RuntimeEnvironment.getApplication().resources.getLayout(resId)
        // Skips the document start and anything before the first start tag, which is the layout's
        // root element.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        return parser.name == "merge"
    }

    private fun viewClass(type: String): Class<*>? =
        (if ('.' in type) listOf(type) else listOf("android.widget.$type", "android.view.$type"))
            .firstNotNullOfOrNull {
                try {
                    Class.forName(it)
                } catch (e: ClassNotFoundException) {
                    null
                }
            }

    private fun causes(e: Throwable): String =
        generateSequence(e) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
}
