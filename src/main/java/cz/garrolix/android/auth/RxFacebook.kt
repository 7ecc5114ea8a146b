/*
 * Wraps a blocking Graph request in a cold Observable, so the request runs only on subscription
 * and on the subscribing thread.
 */
package cz.garrolix.android.auth

import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.reactivex.Observable

/**
 * Facebook Graph requests as Observables: the response, or the request's error.
 */
class RxFacebook private constructor() {

    fun request(request: GraphRequest): Observable<GraphResponse> = Observable.fromCallable {
        val response = request.executeAndWait()
        // A response that carries an error becomes onError, with the SDK's exception or one built
        // from the error message.
        response.error?.let { throw it.exception ?: FacebookException(it.errorMessage) }
        response
    }

    companion object {
        fun create(): RxFacebook = RxFacebook()
    }
}
