/*
 * Narrows an untyped flow to successful rating results: each collection collects the upstream
 * anew, drops every other value, and emits matches in order.
 */
package cz.garrolix.android.screens.reels.components

import cz.garrolix.android.repository.RatingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters generic event flow into rating-success payloads.
 */
class RatingSuccessFlow(
    private val upstream: Flow<Any>
) : Flow<RatingRequest.Success> {

    override suspend fun collect(collector: FlowCollector<RatingRequest.Success>) {
        upstream.collect { value ->
            if (value is RatingRequest.Success) {
                collector.emit(value)
            }
        }
    }
}
