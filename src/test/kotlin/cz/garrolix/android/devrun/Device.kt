package cz.garrolix.android.devrun

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.BuildConfig
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import kotlin.coroutines.ContinuationInterceptor

/*
 * Not a test: what the device does for the app under Robolectric, shared by DevRun and the tests that start the app's
 * activities.
 */

/**
 * The device's connectivity, as the host reports it (Wi-Fi, or with [mobile] a cellular network); with [broadcast] the
 * system's connectivity broadcast too.
 */
@Suppress("DEPRECATION")
fun setDeviceNetwork(app: Application, on: Boolean, broadcast: Boolean = false, mobile: Boolean = false) {
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val scm = shadowOf(cm)
    val info = ShadowNetworkInfo.newInstance(
        if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
        if (mobile) ConnectivityManager.TYPE_MOBILE else ConnectivityManager.TYPE_WIFI, 0, true,
        if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
    )
    scm.setActiveNetworkInfo(if (on) info else null)
    cm.activeNetwork?.let { network ->
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(if (mobile) NetworkCapabilities.TRANSPORT_CELLULAR else NetworkCapabilities.TRANSPORT_WIFI)
        scm.setNetworkCapabilities(network, caps)
    }
    if (broadcast) {
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info))
    }
}

/**
 * The main screen [layout] as the app opens it on a device that the [server]'s demo account has just paired; the API
 * URL setting is written first, before the app exists.
 */
fun <A : Activity> startLoggedIn(server: StandInServer, layout: Class<A>): Pair<StandInApi, A> =
    startLoggedInScreen(server, layout).let { (standIn, screen) -> standIn to screen.get() }

/** [startLoggedIn] with the screen's lifecycle at hand (the user leaves the app, comes back). */
fun <A : Activity> startLoggedInScreen(server: StandInServer, layout: Class<A>, intent: Intent? = null): Pair<StandInApi, ActivityController<A>> {
    writeApiUrlSetting(server.baseUrl())
    val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    val standIn = StandInApi(server = server).apply { logInDemo() }
    bindAuthenticator(app)
    setDeviceNetwork(app, true)
    ShadowChoreographer.setPaused(true) // the main screen's endless animations wait for the clock
    // Compose's main-thread dispatcher outlives a test: where Robolectric dropped the frame or the task it had posted, it
    // would wait for it for good, and nothing would recompose or animate again
    val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch").forEach { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(compose, false) }
    val screen = Robolectric.buildActivity(layout, intent).also { opened += it }.setup()
    // the screen has loaded the live EPG and the user's info, as a user sees it before acting: at that point it shows a
    // playback that runs as it is, and a playback still starting then would be restarted paused
    runClock { app.collectorApi.collector != null }
    return standIn to screen
}

private val opened = mutableListOf<ActivityController<*>>()

/**
 * Closes the screens [startLoggedIn] opened and runs the clock until no app thread waits for the main thread any more.
 * The app's pool threads ask the main thread for the Chromecast state and wait for its answer
 * (PreferencesModule.provideIsChromecastActive); Robolectric drops the main thread's queue after each test, so a thread
 * still waiting then waits for good, holding its Dispatchers.IO/Default slot for every later test in the JVM.
 */
fun closeApp() {
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
    // the app's media sessions end with its process: a session's id is the JVM's own, so a later test's app could make none
    MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }
        .let { (it.get(null) as Map<*, *>).values.toList() }.forEach { (it as MediaSession).release() }
    // the closed screens' last work may still fail on the main thread (a logout after the destroy): it is no test's
    val answered = { Thread.getAllStackTraces().values.none { stack -> stack.any { it.methodName == "provideIsChromecastActive" } } }
    repeat(3) { if (runCatching { runClock(answered) }.isSuccess && answered()) return }
}

/** The system's account service binds the authenticator the app's manifest declares (see [DeviceAccountManager]). */
@Suppress("UNCHECKED_CAST")
fun bindAuthenticator(app: Application) {
    val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
    val name = app.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo?.name ?: return
    val service = Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().get()
    DeviceAccountManager.authenticator = service.onBind(intent)
    shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
}

/** Thrown where the app ends its process (ProcessPhoenix restarts it so) while [trapProcessExit] is on. */
class ProcessExit : SecurityException("the app ended its process")

/** The JVM is the device here: while on, an exit the app asks for throws [ProcessExit] instead. */
@Suppress("DEPRECATION", "removal")
fun trapProcessExit(on: Boolean) {
    System.setSecurityManager(if (!on) null else object : SecurityManager() {
        override fun checkExit(status: Int) = throw ProcessExit()
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkPermission(perm: java.security.Permission, context: Any?) {}
    })
}

fun isProcessExit(e: Throwable?): Boolean = e != null && (e is ProcessExit || isProcessExit(e.cause))

/**
 * The app's own API URL setting (default shared preferences, key "API_URL", as ApiUrlActivity saves it), written before
 * the application exists (the app builds its REST client as it starts); [newLayout] is the debug option "display new
 * app layout" (DebugOptionsFragment).
 */
fun writeApiUrlSetting(baseUrl: String, newLayout: Boolean = false) {
    val pkg = BuildConfig.APPLICATION_ID
    val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("$pkg-dataDir").toFile()
    val prefs = File(dataDir, "shared_prefs").apply { mkdirs() }
    File(prefs, "${pkg}_preferences.xml").writeText(
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
            "    <string name=\"API_URL\">$url</string>\n" +
            (if (newLayout) "    <boolean name=\"pref_debug_new_app_layout_type\" value=\"true\" />\n" else "") +
            "</map>\n"
    )
}
