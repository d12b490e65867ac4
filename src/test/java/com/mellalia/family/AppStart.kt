package com.mellalia.family

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import broker.MqttBroker
import calendar.CalendarProvider
import host.PhoneContactsProvider
import com.mellalia.TestEnv
import com.mellalia.family.push.PushUtil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start (README "Start"), not a test: its name does not end in "Test", so `mvn verify` leaves it out.
 * It starts the replacement backend and the MQTT broker on 127.0.0.1, points the app's settings at them,
 * then does what the Android host does: the manifest's Application is created (Robolectric does that
 * before the run), the launcher activity of the manifest is started, and every activity the app starts
 * after that is started in turn. It follows what comes up by itself: the first-run agreement dialog is
 * agreed to, then it waits until the app stands still on a screen. Each screen's visible texts are
 * printed and its picture is written to target/start/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    companion object {
        private lateinit var broker: MqttBroker

        /** Before the Application is created: the backend, the broker and the settings that point at them. */
        @BeforeClass
        @JvmStatic
        fun servers() {
            broker = MqttBroker.start(0)
            System.setProperty("backend.mqtt.url", broker.url())
            val base = TestEnv.backend.baseUrl()
            System.setProperty(PushUtil.KEY_MQTT_URL, broker.url())
            System.setProperty(PushUtil.KEY_HTTP_URL, base)
            System.setProperty("onelogin.baseUrl", base)
            println("Backend ${base}, MQTT broker ${broker.url()}")
        }
    }

    private val out = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .first { File(it, "app/pom.xml").exists() || it.parentFile == null }.resolve("target/start")
    private var screens = 0
    private var lastToast: String? = null

    @Test
    fun start() {
        out.mkdirs()
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // The phone's calendar and contacts, which this host lacks.
        CalendarProvider.install()
        PhoneContactsProvider.install()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var current = open(launch, null)
        while (screens < 12) {
            // What comes up by itself: the agreement dialog is agreed to.
            dialogs(current.get()).firstOrNull { it.findViewById<View>(R.id.tv_ok) != null && it.findViewById<View>(R.id.tv_content) != null }
                ?.let { dialog ->
                    println("-> 同意")
                    dialog.findViewById<View>(R.id.tv_ok).performClick()
                }
            val next = settle() ?: break
            current = open(next, current)
        }
        println("The app waits on ${current.get().javaClass.simpleName}.")
    }

    /** Starts the activity an intent names and shows it; the one before is paused (and stopped if hidden), or goes away if it finished. */
    private fun open(intent: Intent, before: ActivityController<out Activity>?): ActivityController<out Activity> {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = TestEnv.over(before, Robolectric.buildActivity(cls, intent))
        if (before?.get()?.isFinishing == true) before.destroy()
        settleBriefly()
        show(controller.get())
        return controller
    }

    /** Runs the app (its clock and the answers from the servers) until it starts an activity; null if it stays 15 s. */
    private fun settle(): Intent? {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun settleBriefly() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun dialogs(activity: Activity): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === activity }

    private fun owner(context: Context?): Activity? = context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { owner(it) }

    /** Prints the screen's visible texts and writes its picture (the activity, then its dialogs over it). */
    private fun show(activity: Activity) {
        val name = "%02d-%s".format(++screens, activity.javaClass.simpleName)
        val file = File(out, "$name.png")
        val windows = listOf(activity.window.decorView) + dialogs(activity).map { it.window!!.decorView }
        println("== $name  ($file)")
        windows.forEachIndexed { i, root ->
            if (i > 0) println("  [dialog]")
            texts(root).forEach { println("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; println("  [toast] $it") }
        val screen = windows[0]
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        screen.draw(canvas)
        windows.drop(1).forEach { v ->
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((bitmap.width - v.width) / 2f, (bitmap.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        return when (view) {
            is EditText -> listOf(if (view.text.isNullOrEmpty()) "[${view.hint ?: ""}]" else "[${view.text}]")
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
