package cz.garrolix.android.devrun

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProvider
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Not a test (surefire leaves DevRun out): the app as a user starts it, under Robolectric.
 *
 *   mvn -B test -Dtest=DevRun -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=path/to/steps.txt]
 *
 * Starts the stand-in server, writes its base URL into the app's own API URL setting (default shared
 * preferences, key "API_URL", as ApiUrlActivity saves it) before the application is created, then creates the
 * manifest's application and launches the manifest's launcher activity. Activities the app starts are created in
 * turn; the top one is the screen. Steps, one a line: `tap TEXT|#id|@X,Y`, `type #id TEXT`, `type TEXT`,
 * `hold TEXT|#id SECONDS`, `swipe up|down|left|right`, `network off|on`, `back`, `wait SECONDS`, `screen`,
 * `shot NAME`, `web PATH FORM` (the user on another device, in a browser, sends FORM to the stand-in's page PATH),
 * `done` (the keyboard's Done/Go key on the focused field), `start-pairing TYPE NAME` (another device of the user, a
 * TV, starts a pairing with the stand-in and shows its code, `$DEVICECODE` in later steps), `network mobile`,
 * `open URL` (the user opens a link: a browser's VIEW intent, resolved against the manifest's intent filters), `home`
 * (the user leaves the app: the top activity goes to the background, or picture-in-picture). Started services run;
 * `screen` ends with the latest toast since the last `screen` and the app's posted notifications.
 * With no steps file it waits until the first screen settles and prints it. `$SERVER` in a step stands for
 * the stand-in's base URL, `$CODE` for the pairing code the screen shows, `$SMS` for the code of the last sign-in SMS
 * the stand-in sent, `$DAY+N` for the day N days from today as the TV guide's day list names it (`Thursday 24.12.`); `-Dnetwork=off` starts the
 * device offline; `-Dlayout=v2` turns on the debug option "display new app layout" (MainActivityV2); `-Dpin=none`
 * starts the stand-in's account without a parental PIN; `-Dservices=A,B` with only those services (packages);
 * `-Dupdate=optional|forced` has a newer app version out, offered or required; `-Dalert=ID` puts out the seeded alert ID.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceAccountManager::class])
class DevRun {

    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private lateinit var app: Application
    private lateinit var server: StandInServer
    /** The code the other device (`start-pairing`) shows, `$DEVICECODE` in a step. */
    private var deviceCode = ""
    private var toastsSeen = 0

    @Test
    fun run() {
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }
        StandInServer(0).use { server ->
            this.server = server
            println("DevRun: stand-in server at ${server.baseUrl()}")
            if (System.getProperty("pin") == "none") server.setAccountPin(null) // the account has no parental PIN yet
            when (System.getProperty("update")) { // a newer app version is out: offered, or required
                "optional" -> server.setAppVersions("1.0.0", "3.0.0")
                "forced" -> server.setAppVersions("3.0.0", "3.0.0")
            }
            System.getProperty("alert")?.let { server.showAlert(it.toLong()) } // a seeded alert is out
            System.getProperty("services")?.let { server.setAccountServices(it.split(",")) } // e.g. only a voucher's service
            writeApiUrlSetting(server.baseUrl(), newLayout = System.getProperty("layout") == "v2")
            app = ApplicationProvider.getApplicationContext()
            println("DevRun: application ${app.javaClass.name}")
            @Suppress("DEPRECATION")
            val setting = android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("API_URL", null)
            println("DevRun: API URL setting $setting")
            setDeviceNetwork(app, System.getProperty("network") != "off")
            // a phone with picture-in-picture, as the app asks the package manager
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            installProviders()
            bindAuthenticator(app)
            // frames come when the clock moves (settle, wait): an endless animation then can't keep one idle going
            ShadowChoreographer.setPaused(true)
            launchLauncher()
            trapProcessExit(true)
            try {
                runSteps(steps, server)
            } finally {
                trapProcessExit(false)
            }
        }
    }

    private fun runSteps(steps: List<String>?, server: StandInServer) {
            settle()
            if (steps == null) {
                screen()
            } else {
                for (raw in steps) {
                    val line = raw.trim().replace("\$SERVER", server.baseUrl())
                        .let { if ("\$CODE" in it) it.replace("\$CODE", shownPairingCode() ?: "") else it }
                        .replace("\$SMS", server.lastSmsCode() ?: "")
                        .replace("\$DEVICECODE", deviceCode)
                        .replace(Regex("\\\$DAY\\+(\\d+)")) { java.time.LocalDate.now().plusDays(it.groupValues[1].toLong()).format(java.time.format.DateTimeFormatter.ofPattern("EEEE dd.MM.", java.util.Locale.ENGLISH)) }
                    if (line.isEmpty() || line.startsWith("#")) continue
                    println("> $line")
                    try {
                        step(line)
                    } catch (e: Throwable) {
                        if (isProcessExit(e)) processEnded() else println("DevRun: step failed: $e")
                    }
                    settle()
                }
            }
    }

    // --- a process that ends itself (ProcessPhoenix restarts the app so) ---

    /**
     * The app's process ended: its activities go; what it started before ending (the restart) starts next. The
     * application object and its singletons can't be made again in this JVM, so they stay.
     */
    private fun processEnded() {
        println("DevRun: the app ended its process; its activities close and what it started comes next")
        for (c in controllers.toList()) {
            try { c.pause().stop().destroy() } catch (_: Throwable) {}
        }
        controllers.clear()
    }

    /** Creates the manifest's content providers, as the system does when the app's process starts. */
    @Suppress("UNCHECKED_CAST")
    private fun installProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    // --- activities ---

    private fun launchLauncher() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()
            ?: error("no launcher activity in the manifest")
        val name = info.activityInfo.name
        println("DevRun: launcher $name")
        start(Intent(main).setClassName(app, name))
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val name = intent.component?.className ?: return
        if (bringToFront(intent, name)) return
        val cls = try {
            Class.forName(name) as Class<Activity>
        } catch (e: ClassNotFoundException) {
            println("DevRun: activity $name is not in the build")
            return
        }
        val c = Robolectric.buildActivity(cls, intent)
        controllers += c
        try {
            c.setup()
        } catch (e: Throwable) {
            if (isProcessExit(e)) return processEnded()
            println("DevRun: $name failed to start: $e")
            e.printStackTrace(System.out)
        }
    }

    /**
     * As the system starts an activity whose manifest launch mode is singleTask (or singleInstance) while an instance of
     * it runs: the activities above that instance finish, and it gets the intent (onNewIntent) and comes to the front,
     * from resumed or from stopped (after `home`). Returns whether such an instance took the intent.
     */
    private fun bringToFront(intent: Intent, name: String): Boolean {
        val mode = runCatching { app.packageManager.getActivityInfo(intent.component!!, 0).launchMode }.getOrNull()
        if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE) return false
        val at = controllers.indexOfLast { it.get().javaClass.name == name && !it.get().isFinishing && !it.get().isDestroyed }
        if (at < 0) return false
        println("DevRun: $name runs (launch mode singleTask): what stands above it finishes, and it gets the intent")
        val above = controllers.subList(at + 1, controllers.size)
        for (c in above.reversed()) runCatching { if (!c.get().isFinishing) c.get().finish(); c.pause().stop().destroy() }
        above.clear()
        val c = controllers[at]
        val decor = c.get().window.decorView
        if (decor.visibility == View.VISIBLE) c.pause().newIntent(intent).resume()
        else { c.newIntent(intent).restart().resume(); decor.visibility = View.VISIBLE }
        return true
    }

    /**
     * The app's started services run as the system runs them: created once, then each start's command; stopped ones
     * (stopService, stopSelf) are destroyed. Returns whether any started or stopped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runServices(): Boolean {
        var any = false
        while (true) {
            val next = shadowOf(app).nextStartedService ?: break
            val name = next.component?.className ?: continue
            any = true
            try {
                val c = services.getOrPut(name) {
                    Robolectric.buildService(Class.forName(name) as Class<Service>, next).create()
                }
                c.withIntent(next).startCommand(0, 1)
            } catch (e: Throwable) {
                println("DevRun: service $name failed: $e")
            }
        }
        while (true) {
            val next = shadowOf(app).nextStoppedService ?: break
            services.remove(next.component?.className)?.let { any = true; runCatching { it.destroy() } }
        }
        for ((name, c) in services.toList()) {
            if (shadowOf(c.get()).isStoppedBySelf) {
                any = true
                services.remove(name)
                runCatching { c.destroy() }
            }
        }
        return any
    }

    /**
     * The user presses HOME: the top activity hears that the user leaves (onUserLeaveHint), then pauses; one that
     * entered picture-in-picture there is told so and stays paused and shown, any other stops and its window hides.
     */
    private fun home() {
        top()
        val c = controllers.lastOrNull() ?: return println("DevRun: no activity to leave")
        val a = c.get()
        c.userLeaving()
        if (a.isInPictureInPictureMode) {
            a.onPictureInPictureModeChanged(true, a.resources.configuration)
            c.pause()
        } else {
            c.pause().stop()
            a.window.decorView.visibility = View.INVISIBLE
        }
    }

    /**
     * The user opens a link: the VIEW intent a browser sends (category BROWSABLE), resolved against the manifest's
     * intent filters as the system resolves it, then started as a new task's activity.
     */
    private fun open(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val info = app.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).firstOrNull()
            ?: return println("DevRun: no activity of the app opens $url")
        println("DevRun: $url opens ${info.activityInfo.name}")
        start(Intent(intent).setClassName(app, info.activityInfo.name))
    }

    private fun top(): Activity? {
        controllers.removeAll { it.get().isDestroyed }
        for (c in controllers.toList()) {
            if (c.get().isFinishing && !c.get().isDestroyed) {
                try { c.pause().stop().destroy() } catch (_: Throwable) {}
            }
        }
        controllers.removeAll { it.get().isDestroyed || it.get().isFinishing }
        return controllers.lastOrNull()?.get()
    }

    /** Runs the main looper and lets the app's background work (network, IO) finish, following started activities. */
    private fun settle(maxMs: Long = 15_000) {
        var quiet = 0
        val realEnd = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < realEnd && quiet < 8) {
            try {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            } catch (e: Throwable) {
                if (!isProcessExit(e)) throw e
                processEnded()
            }
            var started = false
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                started = true
                if (next.component != null) start(next) else
                    println("DevRun: outside intent ${next.action} ${next.data}")
            }
            started = runServices() || started
            top()
            Thread.sleep(100)
            val busy = !shadowOf(Looper.getMainLooper()).isIdle
            quiet = if (started || busy) 0 else quiet + 1
        }
        drawWindows()
    }

    /** Draws the windows once, as the screen would: Compose places the views it embeds (AndroidView, AndroidFragment) as it draws. */
    private fun drawWindows() {
        for (root in roots()) runCatching {
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }
    }

    // --- steps ---

    private fun step(line: String) {
        val (cmd, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (cmd) {
            "screen" -> screen()
            "tap" -> tap(rest)
            "type" -> type(rest)
            "hold" -> {
                val secs = rest.substringAfterLast(' ').toDoubleOrNull() ?: 1.0
                hold(rest.substringBeforeLast(' '), secs)
            }
            "swipe" -> swipe(rest.trim())
            "network" -> setDeviceNetwork(app, rest.trim() != "off", broadcast = true, mobile = rest.trim() == "mobile")
            "done" -> done()
            "start-pairing" -> {
                // another device of the user (a TV) starts a pairing with the server, as its own app does, and shows its code
                val (type, product) = rest.trim().split(" ", limit = 2).let { p -> p[0] to p.getOrElse(1) { p[0] } }
                val q = "type=${enc(type)}&product=${enc(product)}&serial=${enc("$type-${System.nanoTime()}")}"
                val c = java.net.URL(server.baseUrl() + "api/start-pairing?" + q).openConnection() as java.net.HttpURLConnection
                val answer = c.inputStream.bufferedReader().use { it.readText() }
                deviceCode = Regex("\"pairingPin\"\\s*:\\s*\"(\\d+)\"").find(answer)?.groupValues?.get(1) ?: ""
                println("start-pairing: $product shows the code ${deviceCode.chunked(3).joinToString("-")} ($answer)")
            }
            "back" -> top()?.let { it.onBackPressed() }
            "home" -> home()
            "open" -> open(rest.trim())
            "wait" -> {
                val ms = ((rest.trim().toDoubleOrNull() ?: 1.0) * 1000).toLong()
                val end = System.currentTimeMillis() + ms
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                    drawWindows() // the screen's frames: a sliding drawer moves on as it is drawn
                    Thread.sleep(20)
                }
            }
            "shot" -> shot(rest.trim().ifEmpty { "screen" })
            "web" -> {
                // the user on another device, in a browser: a form sent to the stand-in's page
                val (path, form) = rest.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val c = java.net.URL(server.baseUrl() + path.removePrefix("/")).openConnection() as java.net.HttpURLConnection
                c.requestMethod = "POST"
                c.doOutput = true
                c.outputStream.use { it.write(form.toByteArray()) }
                println("web: " + c.inputStream.bufferedReader().use { it.readText() })
            }
            else -> println("DevRun: unknown step '$cmd'")
        }
    }

    private fun enc(s: String) = java.net.URLEncoder.encode(s, "UTF-8")

    /**
     * The keyboard's action key (Done, Go, Search...) on the focused field: for a view, the action its editor info
     * asks for (a multi-line field's key is Enter instead); for a Compose field, its IME action.
     */
    private fun done() {
        for (r in roots().reversed()) {
            fun walk(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Focused) == true && n.config.getOrNull(SemanticsActions.OnImeAction) != null) n
                else n.children.firstNotNullOfOrNull { walk(it) }
            fun views(v: View): SemanticsNode? =
                (v as? ViewRootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { views(g.getChildAt(it)) } }
            views(r)?.let { it.config[SemanticsActions.OnImeAction].action?.invoke(); return }
            val f = r.findFocus() as? TextView ?: continue
            val info = EditorInfo()
            f.onCreateInputConnection(info)
            if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) return println("DevRun: the keyboard has no action key on this field (Enter)")
            f.onEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
            return
        }
        println("DevRun: no focused field")
    }

    /** The pairing code the screen shows (digits grouped by dashes, e.g. 123-456-78), as its digits. */
    private fun shownPairingCode(): String? {
        val texts = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.children.forEach { node(it) }
        }
        fun view(v: View) {
            (v as? TextView)?.text?.let { texts += it.toString() }
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        roots().forEach { view(it) }
        // the code may be drawn one character a node
        val lines = texts.joinToString("") { if (it.length == 1) it else "\n$it\n" }
        return Regex("""(?m)^\d{3}(-\d{1,3})+$""").find(lines)?.value?.replace("-", "")
    }

    private fun roots(): List<View> {
        val g = WindowManagerGlobal.getInstance()
        return g.viewRootNames.mapNotNull { g.getRootView(it) }.filter { it.isShown }
    }

    private fun screen() {
        val a = top()
        val name = a?.javaClass?.name ?: "(no activity)"
        println(when {
            a == null -> "==== $name ===="
            a.isInPictureInPictureMode -> "==== $name (picture-in-picture) ===="
            !a.window.decorView.isShown -> "==== home screen ($name in the background) ===="
            else -> "==== $name ===="
        })
        for (root in roots()) dump(root, 0)
        // a toast shown since the last screen (the latest one: it covers those before it)
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = org.robolectric.shadows.ShadowToast.shownToastCount()
            println("---- toast ----")
            println(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
        // what the app posted to the status bar (a playing service's notification)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        if (posted.isNotEmpty()) println("---- notifications ----")
        for (n in posted) {
            val e = n.extras
            println(listOfNotNull(e.getCharSequence(android.app.Notification.EXTRA_TITLE),
                e.getCharSequence(android.app.Notification.EXTRA_TEXT)).joinToString(" · ").ifEmpty { "(a notification)" })
        }
    }

    private fun dump(v: View, depth: Int) {
        // a hidden bottom sheet stays VISIBLE, moved below the window
        if (v.visibility != View.VISIBLE || (v.width > 0 && !v.getGlobalVisibleRect(android.graphics.Rect()))) return
        val pad = "  ".repeat(depth.coerceAtMost(20))
        val text = when (v) {
            is EditText -> v.text?.toString()?.ifEmpty { v.hint?.let { "[$it]" } }
            is TextView -> v.text?.toString()
            else -> null
        }
        if (!text.isNullOrBlank()) println(pad + text)
        else if (v !is ViewGroup && !v.contentDescription.isNullOrBlank()) println(pad + "(" + v.contentDescription + ")")
        else if (v !is ViewGroup && v.isClickable) { // a view button that names itself nowhere (an image): where to tap it
            val r = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
            println("$pad[button @${r.centerX()},${r.centerY()}]")
        }
        if (v is ViewRootForTest) dumpSemantics(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun dumpSemantics(n: SemanticsNode, depth: Int) {
        val pad = "  ".repeat(depth.coerceAtMost(20))
        val c = n.config
        val texts = (c.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList()) +
            (c.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList())
        val desc = c.getOrNull(SemanticsProperties.ContentDescription)
        texts.filter { it.isNotBlank() }.forEach { println(pad + it) }
        if (texts.isEmpty()) desc?.filter { it.isNotBlank() }?.forEach { println("$pad($it)") }
        // a button that names itself nowhere (an icon without a description): where to tap it
        if (c.getOrNull(SemanticsActions.OnClick) != null && !labelled(n)) {
            val at = n.boundsInWindow.center
            println("$pad[button @${at.x.toInt()},${at.y.toInt()}]")
        }
        n.children.forEach { dumpSemantics(it, depth + 1) }
    }

    private fun labelled(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.isNotBlank() } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.isNotBlank() } == true ||
            n.children.any { labelled(it) }

    /** A finger's tap at a point of the window (`tap @X,Y`, as the printed screen gives it for unnamed buttons). */
    private fun tapAt(x: Float, y: Float) {
        val root = roots().lastOrNull() ?: return // the window on top: a dialog or sheet if one shows
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun findView(target: String): View? {
        val id = target.removePrefix("#").takeIf { target.startsWith("#") }
        fun walk(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (id != null) {
                if (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == id) return v
            } else if ((v as? TextView)?.text?.toString() == target || v.contentDescription?.toString() == target) {
                return v
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        for (r in roots().reversed()) walk(r)?.let { return it }
        return null
    }

    private fun findNode(target: String): SemanticsNode? = findNodes(target).firstOrNull()

    private fun findNodes(target: String): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            val c = n.config
            val hit = c.getOrNull(SemanticsProperties.Text)?.any { it.text == target } == true ||
                c.getOrNull(SemanticsProperties.ContentDescription)?.contains(target) == true ||
                c.getOrNull(SemanticsProperties.EditableText)?.text == target
            if (hit) found += n
            n.children.forEach { walk(it) }
        }
        fun views(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        for (r in roots().reversed()) views(r)
        return found
    }

    private fun clickableAncestor(n: SemanticsNode): SemanticsNode? {
        var cur: SemanticsNode? = n
        while (cur != null) {
            if (cur.config.getOrNull(SemanticsActions.OnClick) != null) return cur
            cur = cur.parent
        }
        return null
    }

    private fun tap(target: String) {
        if (target.startsWith("@")) {
            val (x, y) = target.drop(1).split(",").map { it.trim().toFloat() }
            return tapAt(x, y)
        }
        findView(target)?.let { v ->
            if (v is EditText) { v.requestFocus(); return } // a finger on a text field focuses it
            var cur: View? = v
            while (cur != null && !cur.isClickable) {
                // an item of a list (a popup menu's entry): the list hands the click on
                val list = cur.parent as? android.widget.AdapterView<*>
                if (list != null) {
                    val pos = list.getPositionForView(cur)
                    list.performItemClick(cur, pos, list.getItemIdAtPosition(pos))
                    return
                }
                cur = cur.parent as? View
            }
            (cur ?: v).performClick()
            return
        }
        // of the nodes showing TARGET (a title and a field's placeholder may both), the first that can be clicked
        findNodes(target).takeIf { it.isNotEmpty() }?.let { nodes ->
            nodes.firstNotNullOfOrNull { clickableAncestor(it) }?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
                ?: println("DevRun: '$target' is not clickable")
            return
        }
        println("DevRun: nothing shows '$target'")
    }

    private fun type(rest: String) {
        if (rest.startsWith("#")) {
            val id = rest.substringBefore(' ')
            val text = rest.substringAfter(' ', "")
            val v = findView(id)
            when {
                v is EditText -> { v.requestFocus(); v.setText(text) }
                v != null -> println("DevRun: $id is not a text field")
                else -> println("DevRun: no view $id")
            }
        } else {
            val f = top()?.currentFocus
            if (f is EditText) f.setText(rest) else {
                // a focused Compose field
                for (r in roots()) {
                    fun walk(n: SemanticsNode): Boolean {
                        if (n.config.getOrNull(SemanticsProperties.Focused) == true) {
                            n.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(
                                androidx.compose.ui.text.AnnotatedString(rest)
                            )
                            return true
                        }
                        return n.children.any { walk(it) }
                    }
                    fun views(v: View): Boolean =
                        (v is ViewRootForTest && walk(v.semanticsOwner.unmergedRootSemanticsNode)) ||
                            (v is ViewGroup && (0 until v.childCount).any { views(v.getChildAt(it)) })
                    if (views(r)) return
                }
                println("DevRun: no focused field")
            }
        }
    }

    private fun hold(target: String, seconds: Double) {
        val v = findView(target)
        if (v != null) {
            v.performLongClick()
            return
        }
        val n = findNode(target)
        var cur = n
        while (cur != null && cur.config.getOrNull(SemanticsActions.OnLongClick) == null) cur = cur.parent
        if (cur?.config?.getOrNull(SemanticsActions.OnLongClick)?.action?.invoke() != null) return
        // a node that reads the press itself (pointerInput): a finger held on its centre for that long
        val root = top()?.window?.decorView
        if (n == null || root == null) {
            println("DevRun: nothing to hold '$target' (${seconds}s)")
            return
        }
        val at = n.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    private fun swipe(dir: String) {
        val root = roots().lastOrNull() ?: return
        val w = root.width.toFloat().coerceAtLeast(1f)
        val h = root.height.toFloat().coerceAtLeast(1f)
        val (x0, y0, x1, y1) = when (dir) {
            "up" -> listOf(w / 2, h * 0.8f, w / 2, h * 0.2f)
            "down" -> listOf(w / 2, h * 0.2f, w / 2, h * 0.8f)
            "left" -> listOf(w * 0.9f, h / 2, w * 0.1f, h / 2)
            else -> listOf(w * 0.02f, h / 2, w * 0.9f, h / 2)
        }
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) {
            val f = i / 10f
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0))
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    private fun shot(name: String) {
        val root = top()?.window?.decorView ?: return
        try {
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val file = File("target/shots/$name.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("DevRun: saved ${file.path}")
        } catch (e: Throwable) {
            println("DevRun: no PNG here ($e)"); e.printStackTrace(System.out)
        }
    }
}
