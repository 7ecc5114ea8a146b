/*
 * Plain JVM test without Robolectric: one test reads a JSON string through a generated Apollo
 * operation's response adapter, the other writes a query's variables into an in-memory map and
 * reads them back.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.MapJsonWriter
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** A response through an operation's response adapter, and variables through a variables adapter. */
class ApiContentAdaptersTest {
    @Test
    fun favoriteChannelsResponseIsParsed() {
        val json = """{"content":{"subItems":{"nodes":[
            {"id":"tvChannel:1","title":"One","description":null,"poster":{"url":"http://host/1.png"}}]}}}"""
        // The JSON nests data as content, subItems, nodes, the shape the adapter reads; no custom
        // scalars are involved, hence the empty scalar adapters.
        val data = FavoriteChannelsQuery(posterSize = 120).adapter()
            .fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
        val node = data.content.subItems.nodes.single()
        assertEquals("tvChannel:1", node.id)
        // A JSON null becomes a Kotlin null.
        assertNull(node.description)
        assertEquals("http://host/1.png", node.poster?.url)
    }

    @Test
    fun catalogVariablesWriteTheOptionalLimitOnlyWhenPresent() {
        // serializeVariables writes only the fields, so the helper opens and closes the object
        // around it; the writer's root is then that map.
        fun variables(limit: Optional<Int?>): Map<*, *> {
            val query = CatalogQuery("tvTipsCatalog:homescreen", 1.0, 2.0, 120, 480, 40, "dash", "h265", "none", true, limit)
            val writer = MapJsonWriter()
            writer.beginObject()
            query.serializeVariables(writer, CustomScalarAdapters.Empty, false)
            writer.endObject()
            return writer.root() as Map<*, *>
        }
        val withLimit = variables(Optional.present(10))
        assertEquals("tvTipsCatalog:homescreen", withLimit["catalog"])
        assertEquals(10, withLimit["limit"])
        // Absent leaves the key out entirely rather than writing null.
        assertFalse(variables(Optional.Absent).containsKey("limit"))
    }
}
