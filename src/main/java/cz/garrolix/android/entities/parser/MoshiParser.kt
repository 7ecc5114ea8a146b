package cz.garrolix.android.entities.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.garrolix.android.entities.adapter.moshi.DateTimeAdapter
import cz.garrolix.android.entities.adapter.moshi.DurationAdapter
import cz.garrolix.android.entities.adapter.moshi.FallbackEnumJsonAdapterFactory
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The one Moshi of the REST client: the entities' own adapters, then Kotlin reflection for the
 * Kotlin entity classes. A JSON key is the Kotlin property name; date-times are ISO-8601 strings
 * with offset, durations whole seconds, enums their names.
 */
@Singleton
class MoshiParser @Inject constructor() {

    val moshi: Moshi = Moshi.Builder()
        .add(DateTimeAdapter())
        .add(DurationAdapter())
        .add(FallbackEnumJsonAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    /**
     * Serializes [value] to JSON.
     */
    fun <T> parse(value: T, clazz: Class<T>): String = moshi.adapter(clazz).toJson(value)

    /**
     * Reads [json] as [clazz]; throws JsonDataException / IOException on malformed input.
     */
    fun <T> fromJson(json: String, clazz: Class<T>): T? = moshi.adapter(clazz).fromJson(json)

    fun <T> fromJson(json: String, type: Type): T? = moshi.adapter<T>(type).fromJson(json)
}
