/*
 * Runs the profile and PIN view models against a StandInApi server with a paired account. setUp
 * routes RxJava's io and main-thread schedulers to trampoline, so most chains finish inside each
 * call and LiveData values can be read right after. All repositories share one BaseRepository,
 * ProfileRepository and ProfileInfo, while each test builds its own ProfileManager around them.
 * The RestartWrapper only counts restarts, which is how profile switches are observed.
 * clearGetProfilesCache is called before profiles are read again after a change.
 */
package cz.garrolix.android.screens.profiles

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.LoginRepository
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileBus
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.screens.pin.ForgottenPinInfoViewModel
import cz.garrolix.android.screens.pin.ForgottenPinViewModel
import cz.garrolix.android.screens.pin.PinCheckViewModel
import cz.garrolix.android.screens.profiles.adapter.ProfileWrapper
import cz.garrolix.android.screens.profiles.create.ProfileCreateViewModel
import cz.garrolix.android.screens.profiles.icon.ProfileIconPickerViewModel
import cz.garrolix.android.screens.profiles.list.ProfileViewModel
import cz.garrolix.android.screens.profiles.set_pin.SetChildPinViewModel
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import cz.garrolix.androidapi.runClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile chooser, profile editing, the parental PIN and the PIN gate, as their view models run against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfilesAndPinTest {
    private val stack = StandInApi()
    private val strings = FakeStringProviderImpl()
    private val errors = ErrorManager(strings)
    private val base = BaseRepository()
    private val profileInfo = ProfileInfo()
    private val profiles = ProfileRepository(base, stack.api, profileInfo)
    /**
     * Preferences points at the StandInApi server's base URL; the tests read the last profile id
     * back from it.
     */
    private val preferences = Preferences(ApplicationProvider.getApplicationContext<android.content.Context>(), true, true, "0", false, "default", stack.server.baseUrl())
    /**
     * Counted by the RestartWrapper below; each tested switch or creation expects exactly one
     * restart.
     */
    private var restarts = 0
    private val restart = object : RestartWrapper { override fun restart(flushCollector: Boolean) { restarts++ } }

    @Before
    fun setUp() {
        // Trampoline runs scheduled work on the calling thread, so view model chains finish before
        // the next test line.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val userService = UserService(stack.api, stack.handlers, AppVersionUtil(), { Capabilities(emptySet()) }, "serial-1", { "en" })
        // Pairs the demo account and saves the returned credentials in stack.account, so the
        // profile calls run as that account.
        val pairing = LoginRepository(base, stack.account, "serial-1", userService).regularPairing("demo@example.com", "demo1234", false).blockingGet()
        stack.account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stack.server.close()
    }

    /**
     * A fresh chooser per call, with its own ProfileManager and ProfileBus over the shared
     * repositories and the counting restart.
     */
    private fun chooser() = ProfileViewModel(strings, errors, profiles, ProfileManager(profiles, profileInfo, preferences, ProfileBus()), restart, preferences, MainRxBus())

    /**
     * first throws NoSuchElementException if no profile has that name, which fails the test.
     */
    private fun idOf(name: String) = profiles.getProfiles().blockingGet().profiles.first { it.name == name }.id

    @Test
    fun chooserListsTheProfilesAndSwitchesToAnUnlockedOne() {
        val vm = chooser().apply { mainScope = false }
        vm.loadProfiles()
        // Only ProfileItem rows give names, so the trailing AddProfileItem is not among them.
        val shown = vm.profiles.value!!.filterIsInstance<ProfileWrapper.ProfileItem>().map { it.data.name }
        assertEquals(listOf("Adam", "Eva", "Kids"), shown)
        assertTrue(vm.profiles.value!!.last() is ProfileWrapper.AddProfileItem)
        assertTrue(vm.isUserPinSet)

        // Kids switches straight away: one restart follows, and its id is stored as the last
        // profile.
        vm.selectProfile(idOf("Kids"))
        assertEquals(1, restarts)
        assertEquals(idOf("Kids"), preferences.getLastProfileId())
    }

    /** The start takes the active profile off the main thread; its change is announced on the main thread, where the main screen updates its toolbar. */
    @Test
    fun theActiveProfileIsAnnouncedOnTheMainThread() {
        // Main-thread work is no longer trampolined here, so the announcement must really reach
        // the Robolectric main looper thread.
        RxAndroidPlugins.reset()
        val bus = ProfileBus()
        var announcedOn: Thread? = null
        bus.activeProfileMessage.subscribe { announcedOn = Thread.currentThread() }
        // Subscribing on a new thread keeps the chain off the test thread; runClock is given the
        // condition that a thread was recorded.
        ProfileManager(profiles, profileInfo, preferences, bus).setupAndValidate().subscribeOn(Schedulers.newThread()).subscribe()
        runClock { announcedOn != null }
        assertEquals(Looper.getMainLooper().thread, announcedOn)
    }

    @Test
    fun aPinLockedProfileIsSwitchedToWithItsLock() {
        // Switching to PIN-locked Eva still restarts once; the server then reports pinBlock on the
        // active profile, found by activeProfileId.
        chooser().apply { mainScope = false }.selectProfile(idOf("Eva"))
        assertEquals(1, restarts)
        assertEquals(true, profiles.getProfiles().blockingGet().let { r -> r.profiles.first { it.id == r.activeProfileId }.pinBlock })
    }

    @Test
    fun createdProfileIsSwitchedToThenDeleted() {
        val users = UserRepository(base, stack.api, stack.apiContent(), SessionData())
        val vm = ProfileCreateViewModel(strings, errors, profiles, users, ProfileManager(profiles, profileInfo, preferences, ProfileBus()), restart)
        // init fills avatars and types; the avatar and type reads below would throw on null
        // without it.
        vm.init()
        vm.selectedAvatarState.value = vm.avatars.value!!.first()
        vm.selectedTypeState.value = vm.types.value!!.first()
        // Creating switches to the new profile, hence one restart and its id in preferences.
        vm.createProfile("Grandma")
        assertEquals(1, restarts)
        // Drops the cached getProfiles result so idOf sees the newly created profile.
        profiles.clearGetProfilesCache()
        val created = idOf("Grandma")
        assertEquals(created, preferences.getLastProfileId())

        // the active profile can't be deleted: the server refuses, the screen shows why
        vm.removeProfile(created)
        assertNotNull(vm.errorEvent.value)
        // Once Adam is active, the same removeProfile call goes through.
        profiles.switchProfile(idOf("Adam")).blockingAwait()
        vm.removeProfile(created)
        profiles.clearGetProfilesCache()
        assertTrue(profiles.getProfiles().blockingGet().profiles.none { it.name == "Grandma" })
    }

    @Test
    fun pickedAvatarAndNewNameAreSavedOnEdit() {
        // The picker loads its own avatar list; its last avatar is chosen and expected back on the
        // edited profile.
        val picker = ProfileIconPickerViewModel(strings, errors, profiles).apply { load() }
        val users = UserRepository(base, stack.api, stack.apiContent(), SessionData())
        val vm = ProfileCreateViewModel(strings, errors, profiles, users, ProfileManager(profiles, profileInfo, preferences, ProfileBus()), restart)
        val kids = profiles.getProfiles().blockingGet().profiles.first { it.name == "Kids" }
        vm.selectedAvatarState.value = picker.avatars.value!!.last()
        vm.editProfile(kids, "Kiddo")
        assertNotNull(vm.backEvent.value)
        profiles.clearGetProfilesCache()
        val edited = profiles.getProfiles().blockingGet().profiles.first { it.id == kids.id }
        assertEquals("Kiddo" to picker.avatars.value!!.last().id, edited.name to edited.avatarId)
    }

    @Test
    fun parentalPinIsSetOnlyAsTheAccountsPin() {
        // Clears the account PIN so the first setPin meets none.
        stack.server.setAccountPin(null)
        val vm = SetChildPinViewModel(strings, errors, profiles)
        vm.setPin("1234")
        assertNotNull(vm.pinSetSuccessEvent.value)
        // A second setPin is refused once a PIN exists, and verifyPin shows 5678 did not replace
        // it.
        vm.setPin("5678")
        assertNotNull(vm.errorEvent.value)
        assertEquals(false, profiles.verifyPin("5678").blockingGet())
    }

    /**
     * Each call builds a new PinLockManager with its own PvrRepository, channel repository and
     * PinBus over the shared BaseRepository and ProfileInfo.
     */
    private fun pinCheck(): PinCheckViewModel {
        val apiContent = stack.apiContent()
        val channels = stack.channelRepository(apiContent, base, profileInfo)
        val lock = PinLockManager(stack.api, base, PvrRepository(base, stack.api, apiContent, cz.garrolix.android.repository.service.InvalidationService()), PinBus(), channels)
        return PinCheckViewModel(strings, errors, profiles, AppUpdateCheckUtil(ApplicationProvider.getApplicationContext()), lock)
    }

    @Test
    fun pinGateChecksTheChildAndTheParentalPin() {
        val vm = pinCheck()
        var guarded = 0
        // donePressed checks whatever pinInputState holds: 1234 passes for both the child and the
        // parental lock, and 0000 is refused.
        vm.pinInputState.value = "1234"
        vm.donePressed(PinArgs.ChildLock(7))
        assertEquals(true, vm.pinVerificationEvent.value)
        vm.pinInputState.value = "0000"
        vm.donePressed(PinArgs.ParentalLock.DataAction { guarded++ })
        // A wrong PIN gives false and also posts an error.
        assertEquals(false, vm.pinVerificationEvent.value)
        assertNotNull(vm.errorEvent.value)
        vm.pinInputState.value = "1234"
        vm.donePressed(PinArgs.ParentalLock.DataAction { guarded++ })
        assertEquals(true, vm.pinVerificationEvent.value)
    }

    @Test
    fun pinWithLettersOrTheWrongLengthIsRefusedWithoutACall() {
        val vm = pinCheck()
        // A letter, three digits, five digits and empty all fail locally; loadingState staying
        // null shows that no request began.
        for (pin in listOf("12a4", "123", "12345", "")) {
            vm.pinInputState.value = pin
            vm.donePressed(PinArgs.ChildLock(7))
            assertEquals(false, vm.pinVerificationEvent.value)
            assertNull(vm.loadingState.value)
        }
        // A well-formed wrong PIN goes through the check and still ends false.
        vm.pinInputState.value = "9999"
        vm.donePressed(PinArgs.ChildLock(7))
        assertEquals(false, vm.pinVerificationEvent.value)
    }

    @Test
    fun forgottenPinOffersTheKnownMethodsAndSendsThem() {
        val vm = ForgottenPinViewModel(strings, errors, profiles)
        // The unknown method name is dropped; the known ones keep their order as buttons.
        vm.init(arrayOf("email", "carrier-pigeon", "password"))
        val buttons = vm.forgottenPinMethodButtons.value!!
        assertEquals(listOf("email", "password"), buttons.map { it.id })
        // The email action's event carries a titled response; the password action's event carries
        // a null response.
        buttons.first().action()
        val sent = vm.forgottenMethodSuccessEvent.value!!
        assertEquals(ForgottenPinMethod.EMAIL, sent.method)
        assertEquals("E-mail sent", sent.response?.title)
        buttons.last().action()
        assertNull(vm.forgottenMethodSuccessEvent.value!!.response)

        val info = ForgottenPinInfoViewModel(strings, errors, profiles)
        // A wrong password posts an error; the account's own password posts success.
        info.checkPasswordMethod("wrong")
        assertNotNull(info.errorEvent.value)
        info.checkPasswordMethod("demo1234")
        assertNotNull(info.passwordMethodSuccessEvent.value)
    }
}
