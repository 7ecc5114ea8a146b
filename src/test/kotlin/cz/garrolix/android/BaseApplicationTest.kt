/*
 * Runs against the real application object under Robolectric, so each test exercises the app's own
 * code. It covers log forwarding read back from DebugReporter, NetworkChangeReceiver posting to
 * its bus, BaseApplication.CrashHandler reporting to a StandInApi server, and
 * LanguageChangedReceiver ending the process. Each crash test builds its handler through
 * crashHandler with its own SharedPreferences file, so flags from one test do not leak into
 * another. endsProcess turns a trapped process exit into a boolean.
 */
package cz.garrolix.android

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.collector.reporter.DebugReporter
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.ProcessPhoenix
import cz.garrolix.android.devrun.isProcessExit
import cz.garrolix.android.devrun.trapProcessExit
import cz.garrolix.android.preferences.CollectorPreferences
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.StandInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import timber.log.Timber

/** The real BaseApplication with its Hilt graph: crash capture, log forwarding, connectivity events, locale restart. */
@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    /**
     * The cast requires the Robolectric application to be BaseApplication.
     */
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Test
    fun infoLogsReachTheCollectorSplitAtArgument() {
        // The text before argument: stays, and the pairs after it become a map: id: 5,ch: ct1
        // turns into {id=5, ch=ct1}. The assertion accepts either key order.
        Timber.i("play argument:id: 5,ch: ct1")
        // Debug-level lines are not forwarded, so none of this text may appear in the collected
        // message.
        Timber.d("debug lines stay out argument:x: 1")
        val last = DebugReporter.getMessage(0).lines().last()
        assertTrue(last, last.endsWith("play  {id=5, ch=ct1}") || last.endsWith("play  {ch=ct1, id=5}"))
        assertTrue(DebugReporter.getMessage(0).lines().none { it.contains("debug lines") })
    }

    @Test
    fun connectivityBroadcastsArePostedToTheBus() {
        val receiver = NetworkChangeReceiver()
        receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // no network info: nothing posted
        val seen = mutableListOf<Boolean>()
        receiver.mainRxBus.networkChangeEvent.subscribe { seen += it }
        // A disconnected WiFi info under the networkInfo extra must arrive on the bus as false.
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
        receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info))
        assertEquals(listOf(false), seen)
    }

    @Test
    fun aCrashIsKeptForTheNextStartAndHandedOn() {
        // The demo login gives the handler a session to report the crash with.
        val standIn = StandInApi().apply { logInDemo() }
        val prefs = app.getSharedPreferences("crash-test", Context.MODE_PRIVATE)
        val collector = CollectorPreferences(app)
        val handedOn = mutableListOf<Throwable>()
        val handler = crashHandler(standIn, prefs, collector) { _, e -> handedOn += e }
        val crash = IllegalStateException("boom")
        handler.uncaughtException(Thread.currentThread(), crash)
        // The crash flag is what the next start reads.
        assertTrue(collector.isCrash)
        // The original handler must get the very same throwable.
        assertEquals(listOf(crash), handedOn)
        standIn.server.close()
    }

    @Test
    fun theCrashReportIsSentBeforeTheCrashIsHandedOn() {
        val standIn = StandInApi().apply { logInDemo() }
        val prefs = app.getSharedPreferences("crash-report-test", Context.MODE_PRIVATE)
        val reportingAtHandOn = mutableListOf<Boolean>()
        // Records the CONTINUE_LOGGING flag at each hand-on, reading true when it is absent. After
        // the twentieth crash it reads false, which shows the report and its answer were handled
        // before the hand-on.
        val handler = crashHandler(standIn, prefs) { _, _ -> reportingAtHandOn += prefs.getBoolean("CONTINUE_LOGGING", true) }
        // the stand-in asks for no more reports from its twentieth on
        repeat(20) { handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom $it")) }
        assertEquals(false, reportingAtHandOn.last())
        standIn.server.close()
    }

    @Test
    fun aLocaleChangeRestartsTheApp() {
        assertTrue(endsProcess { LanguageChangedReceiver().onReceive(app, Intent(Intent.ACTION_LOCALE_CHANGED)) })
        // The restart goes through ProcessPhoenix, seen as the next activity the application
        // started.
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** The app's crash handler over [standIn]'s logged-in device, handing each crash on to [handOn]. */
    private fun crashHandler(standIn: StandInApi, prefs: SharedPreferences, collector: CollectorPreferences = CollectorPreferences(app),
                             handOn: Thread.UncaughtExceptionHandler) =
        BaseApplication.CrashHandler(standIn.api, AccountInfo(app, standIn.account, "deviceId"), prefs, handOn, AppVersionUtil(), collector, TimeInfo())

    /** Runs [block] with the JVM's exit stopped: true when the app ended its process. */
    private fun endsProcess(block: () -> Unit): Boolean {
        // While trapped, an exit throws instead of stopping the JVM. The finally block always
        // restores normal exits.
        trapProcessExit(true)
        return try {
            block()
            // Running the main looper lets an exit that was posted there, not called at once,
            // still happen inside the try.
            shadowOf(Looper.getMainLooper()).idle()
            false
        } catch (e: Throwable) {
            // Any other failure is rethrown so the test fails on it.
            if (!isProcessExit(e)) throw e
            true
        } finally {
            trapProcessExit(false)
        }
    }
}
