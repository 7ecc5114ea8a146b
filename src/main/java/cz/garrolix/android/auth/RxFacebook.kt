package cz.garrolix.android.auth

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.reactivex.Observable

/**
 * Runs Facebook Graph requests as observables: the request is executed on subscription, on the
 * subscribing thread, and its response emitted once.
 */
class RxFacebook private constructor() {

    fun request(request: GraphRequest): Observable<GraphResponse> = Observable.fromCallable { request.executeAndWait() }

    companion object {
        fun create() = RxFacebook()
    }
}
