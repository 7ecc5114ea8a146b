package cz.garrolix.android.common.model.optional

/**
 * A value or none, for streams that can't carry null (RxJava 2).
 */
sealed class Optional<out T> {

    data class Some<out T>(val value: T) : Optional<T>()

    /**
     * A class rather than an object so that it can be written `Optional.None()` for any T; all
     * instances are equal.
     */
    class None<out T> : Optional<T>() {
        override fun equals(other: Any?): Boolean = other is None<*>
        override fun hashCode(): Int = 0
        override fun toString(): String = "None"
    }

    fun getOrNull(): T? = when (this) {
        is Some -> value
        is None -> null
    }
}

fun <T> T?.toOptional(): Optional<T> = if (this == null) Optional.None() else Optional.Some(this)
