/*
 * Lets an enum annotated with FallbackEnum read unknown wire strings as one named constant instead
 * of failing. The factory answers only for raw enum classes that carry the annotation, and returns
 * null for every other type so that Moshi tries its other adapters. The adapter builds one map
 * from wire name to constant, reads strings through it and falls back on a miss, and writes by
 * finding the constant in the same map.
 */
package cz.garrolix.android.entities.adapter.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Marks an enum whose unknown wire values are read as the constant [name] instead of failing the
 * whole response. Needs [FallbackEnumJsonAdapterFactory] in the Moshi builder.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FallbackEnum(val name: String)

/**
 * Reads and writes enums annotated with [FallbackEnum] by their @Json names (or constant names).
 */
class FallbackEnumJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = type as? Class<*> ?: return null
        if (!rawType.isEnum) return null
        val fallback = rawType.getAnnotation(FallbackEnum::class.java) ?: return null
        @Suppress("UNCHECKED_CAST")
        return FallbackEnumJsonAdapter(rawType as Class<out Enum<*>>, fallback.name).nullSafe()
    }

    private class FallbackEnumJsonAdapter<T : Enum<*>>(
        enumType: Class<T>,
        fallbackName: String
    ) : JsonAdapter<T>() {
        private val constants: Map<String, T> = enumType.enumConstants.associateBy { wireName(enumType, it) }
        /**
         * Found by the Kotlin constant name, not the wire name; a name that matches no constant
         * throws while the adapter is created.
         */
        private val fallback: T = enumType.enumConstants.firstOrNull { it.name == fallbackName }
            ?: throw IllegalArgumentException("No fallback $fallbackName in ${enumType.name}")

        override fun fromJson(reader: JsonReader): T {
            // Only string values can fall back; any other token, such as a number, fails the read.
            if (reader.peek() != JsonReader.Token.STRING) {
                throw JsonDataException("Expected a string at ${reader.path}")
            }
            return constants[reader.nextString()] ?: fallback
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            writer.value(value?.let { v -> constants.entries.first { it.value == v }.key })
        }

        private fun wireName(enumType: Class<T>, constant: T): String =
            enumType.getField(constant.name).getAnnotation(Json::class.java)?.name ?: constant.name
    }
}
