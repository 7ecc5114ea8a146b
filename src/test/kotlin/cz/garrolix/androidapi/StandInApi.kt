package cz.garrolix.androidapi

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ApiContentModule
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.model.Capability
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.standin.StandInServer
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Test helper: the app's REST stack (Api, executor, session), joined as ApiModule joins it, on a stand-in server of its own. */
class StandInApi(capabilities: Set<Capability> = emptySet(), timeUtil: TimeUtil = TimeUtil(TimeInfo()), val server: StandInServer = StandInServer(0)) {
    val account = AccountPreferences(ApplicationProvider.getApplicationContext()).apply { clear() }
    val moshi = MoshiParser()
    val client = OkHttpClient()
    val handlers = ApiHandlers()
    val session = ApiSession({ api }, account, AppVersionUtil(), { Capabilities(capabilities) }, handlers)
    val api: Api = Api(ApiRequestExecutor(client, moshi, session, Optional.None()), "androidportable", server.baseUrl(),
        "default", 0, "2.140.0", { "default" }, { "en" }, "Android", moshi, timeUtil)

    /** Pairs this device with the seed's demo account and keeps its credentials, as a credentials login does. */
    fun logInDemo() {
        val pairing = api.createPairing("demo@example.com", "demo1234", "serial-1", false, "en").blockingFirst()
        account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
    }

    /** The GraphQL client of api_content over this stand-in, with this stack's session. */
    fun apiContent() = ApiContent(ApiContentModule.provideApolloClient(server.baseUrl(), client, session), moshi, session)

    /** The content repository over [apiContent], joined as the app's modules join it. */
    fun contentRepository(apiContent: ApiContent, timeInfo: TimeInfo) = ContentRepository(apiContent,
        LegacyPlayableContentMapper(PlayableFactory(timeInfo)), timeInfo, Provider { 40 }, Provider { Capabilities(emptySet()) }, true)

    /** The channel repository over this stack's REST and GraphQL clients, joined as the app's modules join it. */
    fun channelRepository(apiContent: ApiContent = apiContent(), base: BaseRepository = BaseRepository(), profileInfo: ProfileInfo = ProfileInfo()) =
        ChannelRepository(IpChannelRepository(api, apiContent, base, { 40 }, { Capabilities(emptySet()) }), ChannelPositions(), profileInfo, api)
}

/** Runs the main looper until [done], while the app's background work (network, IO) answers; about twenty seconds at most. */
fun settle(done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
}

/** Runs the app's clock (its timers and the main screen's work wait for it) until [done]; about ten seconds at most. */
fun runClock(done: () -> Boolean) {
    repeat(500) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(20)
    }
}
