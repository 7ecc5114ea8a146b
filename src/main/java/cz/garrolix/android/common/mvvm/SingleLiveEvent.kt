package cz.garrolix.android.common.mvvm

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events (navigation, dialogs, toasts): each value set is delivered once, to
 * one observer, and not again after a configuration change.
 */
sealed class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sends [value] now on the main thread, posted from any other thread.
     */
    protected fun send(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /**
     * An event that carries a value.
     */
    class Data<T> : SingleLiveEvent<T>() {
        fun call(value: T) = send(value)
    }

    /**
     * An event without a value.
     */
    class Empty : SingleLiveEvent<Unit>() {
        fun call() = send(Unit)
    }
}
