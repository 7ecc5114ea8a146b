package cz.garrolix.android.mobile.core.util

import cz.garrolix.android.common.rx.RxUtil
import io.reactivex.ObservableTransformer

object Util {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(): ObservableTransformer<T, T> = RxUtil.applyObservableSchedulers()
}
