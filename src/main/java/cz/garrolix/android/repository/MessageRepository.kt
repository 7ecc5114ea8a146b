/*
 * Fetches marketing messages, turning failures into a Result instead of throwing.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.androidapi.Api
import kotlin.coroutines.cancellation.CancellationException
import javax.inject.Inject

/**
 * The operator's marketing messages (REST api/get-messages).
 */
class MessageRepository @Inject constructor(
    private val api: Api
) {
    suspend fun getMarketingMessages(): Result<List<MarketingMessage>> = try {
        Result.success(api.getMarketingMessages())
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of becoming a failed Result.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
