package cz.garrolix.android.common.util

import cz.garrolix.android.common.rx.RxBusPersistentMessage

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PinBus @Inject constructor() {

    class PinRxBusMessage : RxBusPersistentMessage<Boolean>() {

        /**
         * Starts at false, so new subscribers immediately get "locked".
         */
        private val subject = BehaviorSubject.createDefault(false)

        override fun getSubject(): BehaviorSubject<Boolean> {
            return this.subject
        }

        val value: Boolean get() {
            // Falls back to false whenever the subject holds no value.
            return getSubject().value ?: false
        }
    }

    /**
     * Emits true if PIN was entered.
     * Emits false if PIN was not used or exited (before/after user exit)
     */
    val pinUnlockedEvent = PinRxBusMessage()

}
