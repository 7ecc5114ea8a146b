package cz.garrolix.androidapi.util.signing

import okhttp3.Request

/**
 * Signs a request with device data (the set-top box's MAC) for calls the server only accepts
 * signed. Flavours without a signing key provide none.
 */
fun interface SignDataWithFunction {
    fun sign(request: Request, signData: String): Request
}
