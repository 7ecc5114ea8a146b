/*
 * Drives MainDeepLinkResolver with intents that carry link extras and watches where each one is
 * routed: MainEventBus flows open the add-device and detail screens, and a MainRxBus subject
 * requests the share dialog. The autostop manager gets a platform util whose only effect is to
 * count hideAllDialogs calls, so tests can tell whether dialogs were hidden. resolve reports
 * whether the intent was a link; with checkOnly it gives that answer without emitting. JUnit
 * builds a new instance for each test, so each test gets its own buses, counter and resolver.
 */
package cz.garrolix.android.util

import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.PushNotificationReporter
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.autostop.AutostopPlaybackPlatformUtil
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.preferences.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainDeepLinkResolverTest {
    private val preferences = Preferences(
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()),
        true, true, "0", false, "default", "https://tv.example/"
    )
    private val mainEventBus = MainEventBus()
    private val mainRxBus = MainRxBus()
    private var dialogsHidden = 0
    /**
     * Playback and the warning and stopped dialogs are ignored here, so the hide counter is the
     * only visible effect of the autostop manager.
     */
    private val autostop = AutostopPlaybackManager(preferences) { MediaController() }.apply {
        setPlatformUtil(object : AutostopPlaybackPlatformUtil {
            override fun play(playable: Playable, playContext: PlayContext) = Unit
            override fun showWarningDialog() = Unit
            override fun showStoppedDialog(playableToResume: Playable) = Unit
            override fun hideAllDialogs() { dialogsHidden++ }
        })
    }
    private val resolver = MainDeepLinkResolver(PushNotificationReporter(CollectorApi()), autostop, mainEventBus, mainRxBus)

    @Test
    fun aPairingCodeOpensAddDeviceAndHidesTheAutostopDialogs() {
        val intent = Intent().putExtra("PAIR_CODE", "123456")
        assertTrue(resolver.resolve(intent, checkOnly = true))
        // A check-only resolve must emit nothing: waiting 50 ms for the first add-device event
        // gives null, and only the plain resolve after it delivers the code.
        assertNull(runBlocking { withTimeoutOrNull(50) { mainEventBus.openAddDeviceEvent.flow.first() } })
        assertTrue(resolver.resolve(intent))
        assertEquals("123456", runBlocking { mainEventBus.openAddDeviceEvent.flow.first() })
        // The count covers both resolves of this one intent, the check-only one and the plain one.
        assertEquals(2, dialogsHidden)
    }

    @Test
    fun aPushTargetWinsOverAShareLinkAndOpensTheDetail() {
        val intent = Intent()
            .putExtra("target", "detail")
            .putExtra("targetId", "vodEntry:7")
            .putExtra("SHARE_ID", "99")
        // The intent holds both a push target and a SHARE_ID; a detail event with the targetId
        // shows that the push target is the one acted on.
        assertTrue(resolver.resolve(intent))
        val event = runBlocking { mainEventBus.openDetailEvent.flow.first() }
        assertEquals("vodEntry:7", event.id)
        assertEquals(DetailEvent.Type.DETAIL, event.type)
    }

    @Test
    fun aPinShareLinkAsksForTheShareDialog() {
        val shared = mutableListOf<String>()
        // The subscription is made before resolving so that the share request is caught; the list
        // must then hold exactly the one id.
        mainRxBus.requestShareDialog.subscribe { shared += it }
        assertTrue(resolver.resolve(Intent().putExtra("SHARE_ID", "42").putExtra("SHARE_TYPE", true)))
        assertEquals(listOf("42"), shared)
    }

    @Test
    fun anIntentWithoutLinkExtrasIsNotALink() {
        // An empty PAIR_CODE counts as no link, as does a null intent, and neither hides any
        // dialog.
        assertFalse(resolver.resolve(Intent().putExtra("PAIR_CODE", "")))
        assertFalse(resolver.resolve(null))
        assertEquals(0, dialogsHidden)
    }
}
