package cz.garrolix.android.common.rx

import cz.garrolix.android.common.model.optional.Optional
import io.reactivex.Single

/**
 * A Single of an empty Optional.
 */
@Suppress("FunctionName")
fun <T> EMPTY_SINGLE(): Single<Optional<T>> = Single.just(Optional.None())
