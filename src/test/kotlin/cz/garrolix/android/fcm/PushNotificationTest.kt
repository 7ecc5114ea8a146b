/*
 * Drives the app's FirebaseNotificationService directly under Robolectric, against a
 * StandInServer. The first test feeds in a RemoteMessage and reads the posted notification and its
 * PendingIntent through Robolectric shadows. The second stores a pairing and a new token, starts
 * EntryActivity and polls the server's private state until the token arrives. The application is
 * created lazily, so whatever is written before its first access, such as the API URL setting, is
 * in place as it starts.
 */
package cz.garrolix.android.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.activity.EntryActivity
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.bindAuthenticator
import cz.garrolix.android.devrun.setDeviceNetwork
import cz.garrolix.android.devrun.writeApiUrlSetting
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** NOTE-1: a push becomes a notification carrying its deep link; a new push token is registered with the server at the next start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PushNotificationTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, closed in stop.
     */
    private val server = StandInServer(0)

    @After
    fun stop() = server.close()

    private fun service() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

    @Test
    fun aPushIsShownAndOpensItsTarget() {
        service().onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "New film",
            "gcm.n.body" to "Watch it tonight", "target" to "detail", "targetId" to "vodEntry:7")))

        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // single() fails the test if the message posted no notification or more than one.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("New film", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Watch it tonight", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString())
        // savedIntent is the Intent wrapped by the notification's PendingIntent.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(EntryActivity::class.java.name, opens.component?.className)
        // the start hands the push's target on to the main screen
        val main = MainActivityV1.getIntent(app, opens, false)
        assertEquals("detail" to "vodEntry:7", main.getStringExtra("target") to main.getStringExtra("targetId"))
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServerAtTheNextStart() {
        // Written before the first getApplicationContext call, which creates the lazy application.
        writeApiUrlSetting(server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val standIn = StandInApi(server = server)
        // a device paired before (kept as the app keeps an earlier user, which the start moves into its account)
        val pairing = standIn.api.createPairing("demo@example.com", "demo1234", "serial-1", false, "en").blockingFirst()
        standIn.account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, true)
        // The token arrives while no screen runs; the assertion below expects it at the server
        // only after EntryActivity starts.
        service().onNewToken("token-1")

        bindAuthenticator(app)
        setDeviceNetwork(app, true)
        Robolectric.buildActivity(EntryActivity::class.java).setup()
        // Polls for up to 15 seconds: idling the main looper runs its posted tasks, and the sleep
        // gives background threads time. On timeout the assertion below fails with null.
        val until = System.currentTimeMillis() + 15_000
        while (pushToken(pairing.deviceId) == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("token-1", pushToken(pairing.deviceId))
    }

    /** The push token the stand-in holds for [deviceId]. */
    private fun pushToken(deviceId: String): Any? {
        val state = StandInServer::class.java.getField("state").get(server)
        val devices = state.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(state) as Map<*, *>
        // Reads under the state object's monitor; null when the device is unknown or holds no
        // token yet, which the loop above treats as not yet registered.
        return synchronized(state) { (devices[deviceId] as Map<*, *>?)?.get("pushToken") }
    }
}
