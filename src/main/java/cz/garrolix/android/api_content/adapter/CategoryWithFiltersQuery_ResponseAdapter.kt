/*
 * Converts the JSON of one category-content response into the query's model objects and back, with
 * one adapter object per nested model shape. Parsing starts at Data, which reads "content" into
 * Content, whose "subItems" hold an array of Node objects; Filters, List, Availability and the
 * image and channel objects are reached from those. Content and Node first read their shared
 * fields, then check __typename and, for matching types, rewind to the start of the same JSON
 * object and read it again through a type-specific adapter (OnIFilterable, OnChannelEvent,
 * OnIRecording). That rewind only works because those two objects are read through buffered
 * obj(true) wrappers. Writing mirrors reading: each toJson emits name/value pairs, and the
 * type-specific parts are written into the same object.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import cz.garrolix.android.api_content.CategoryWithFiltersQuery
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

object CategoryWithFiltersQuery_ResponseAdapter {
    /**
     * Reads the availability object; all three fields are nullable, so a missing key leaves its
     * field null and never raises a missing-field error.
     */
    object Availability : Adapter<CategoryWithFiltersQuery.Availability> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Availability {
            var accessProblem: String? = null
            var accessFrom: Double? = null
            var accessTo: Double? = null
            // selectName returns the index in RESPONSE_NAMES of the next recognised key, and the
            // reader skips keys not in that list; any other result, such as reaching the end of
            // the object, leaves the loop. Each branch consumes exactly one value. If a key
            // appears twice, the later value overwrites the earlier one.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> accessProblem = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    1 -> accessFrom = NullableDoubleAdapter.fromJson(reader,
                            customScalarAdapters)
                    2 -> accessTo = NullableDoubleAdapter.fromJson(reader,
                            customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // No required-field checks here, so an empty JSON object {} yields Availability(null,
            // null, null).
            return CategoryWithFiltersQuery.Availability(
                    accessProblem = accessProblem,
                    accessFrom = accessFrom,
                    accessTo = accessTo
            )
        }

        /**
         * Only the name/value pairs are written; the surrounding begin and end of the object comes
         * from the obj() wrapper the caller uses, as in Node's toJson. Null values are written as
         * JSON null, not omitted.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Availability
        ) {
            writer.name("accessProblem")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.accessProblem)
            writer.name("accessFrom")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                    value.accessFrom)
            writer.name("accessTo")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                    value.accessTo)
        }

        /**
         * Position in this list is the number matched in fromJson's when, so "accessFrom" must
         * stay at index 1; reordering or inserting names without renumbering the branches assigns
         * values to the wrong fields. The type is spelled out in full because the nested List
         * adapter object shadows kotlin.collections.List inside this file.
         */
        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "accessProblem",
      "accessFrom",
      "accessTo"
    )
    }

    /**
     * Reads Content's backdrop image object, whose only field, url, is required.
     */
    object Backdrop : Adapter<CategoryWithFiltersQuery.Backdrop> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Backdrop {
            var url: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // missingField returns Nothing, so if url never arrived, parsing ends with an error
            // instead of building a Backdrop with a null url.
            return CategoryWithFiltersQuery.Backdrop(
                    url = url ?: missingField(reader, "url")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Backdrop
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "url"
    )
    }

    /**
     * Same single required url as Backdrop, but it produces the distinct model type used for
     * Node.backdrop, so the two must be kept apart even though they parse the same.
     */
    object Backdrop1 : Adapter<CategoryWithFiltersQuery.Backdrop1> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Backdrop1 {
            var url: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // A node backdrop object without "url" fails here, even though the backdrop itself is
            // nullable in Node.
            return CategoryWithFiltersQuery.Backdrop1(
                    url = url ?: missingField(reader, "url")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Backdrop1
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "url"
    )
    }

    /**
     * Reads Content's backgroundBackdrop; url is required once the object is present.
     */
    object BackgroundBackdrop : Adapter<CategoryWithFiltersQuery.BackgroundBackdrop> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.BackgroundBackdrop {
            var url: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.BackgroundBackdrop(
                    url = url ?: missingField(reader, "url")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.BackgroundBackdrop
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "url"
    )
    }

    /**
     * Reads Content's backgroundPoster; url is required once the object is present.
     */
    object BackgroundPoster : Adapter<CategoryWithFiltersQuery.BackgroundPoster> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.BackgroundPoster {
            var url: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.BackgroundPoster(
                    url = url ?: missingField(reader, "url")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.BackgroundPoster
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "url"
    )
    }

    /**
     * Reads the channel object nested directly in an OnChannelEvent node; title is its only,
     * required, field.
     */
    object Channel : Adapter<CategoryWithFiltersQuery.Channel> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Channel {
            var title: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.Channel(
                    title = title ?: missingField(reader, "title")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Channel
        ) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "title"
    )
    }

    /**
     * Same shape as Channel, but produces the model type used inside RecordingMeta, so the two
     * adapters are not interchangeable.
     */
    object Channel1 : Adapter<CategoryWithFiltersQuery.Channel1> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Channel1 {
            var title: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.Channel1(
                    title = title ?: missingField(reader, "title")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Channel1
        ) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "title"
    )
    }

    /**
     * Reads the top-level content object in two passes: the shared fields listed in
     * RESPONSE_NAMES, and then, only for the filterable type, a second read of the same object for
     * "filters".
     */
    object Content : Adapter<CategoryWithFiltersQuery.Content> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Content {
            var __typename: String? = null
            var title: String? = null
            var poster: CategoryWithFiltersQuery.Poster? = null
            var backdrop: CategoryWithFiltersQuery.Backdrop? = null
            var backgroundPoster: CategoryWithFiltersQuery.BackgroundPoster? = null
            var backgroundBackdrop: CategoryWithFiltersQuery.BackgroundBackdrop? = null
            var subItems: CategoryWithFiltersQuery.SubItems? = null
            var onIFilterable: CategoryWithFiltersQuery.OnIFilterable? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The nullable() wrapper lets a JSON null become a null poster; an object is
                    // opened by obj() and parsed by Poster, whose url is then required.
                    2 -> poster = Poster.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    3 -> backdrop = Backdrop.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    4 -> backgroundPoster = BackgroundPoster.obj().nullable().fromJson(
                            reader, customScalarAdapters)
                    5 -> backgroundBackdrop = BackgroundBackdrop.obj().nullable().fromJson(
                            reader, customScalarAdapters)
                    // subItems is not wrapped in nullable(), so it must be an object; when the key
                    // is absent the check after the loop reports it missing.
                    6 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // __typename must be known before the type check below, and the check also lets the
            // compiler treat it as non-null afterwards. A missing typename raises
            // IllegalStateException rather than going through missingField.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // This evaluates true when __typename is "ContentFilterable". For example,
            // "ContentFilterable" gets a parsed onIFilterable, and any other type name leaves it
            // null.
            if (possibleTypes("ContentFilterable").evaluate(customScalarAdapters.falseVariables,
                    __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // rewind moves the reader back to the first key of the current object. That works
                // only because Data reads Content through obj(true), which holds the whole object
                // in memory. OnIFilterable then picks "filters", which the first pass skipped
                // because it is not in this adapter's RESPONSE_NAMES.
                reader.rewind()
                onIFilterable = OnIFilterable.fromJson(reader, customScalarAdapters)
            }
            // Required fields are checked in argument order, so when both are missing the error
            // names "title" rather than "subItems".
            return CategoryWithFiltersQuery.Content(
                    __typename = __typename,
                    title = title ?: missingField(reader, "title"),
                    poster = poster,
                    backdrop = backdrop,
                    backgroundPoster = backgroundPoster,
                    backgroundBackdrop = backgroundBackdrop,
                    subItems = subItems ?: missingField(reader, "subItems"),
                    onIFilterable = onIFilterable
            )
        }

        /**
         * Shared fields are written first, then the type-specific fields are appended to the same
         * JSON object, so reading the output back sees one flat object, as it did on input.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Content
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("poster")
            Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
            writer.name("backdrop")
            Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
            writer.name("backgroundPoster")
            BackgroundPoster.obj().nullable().toJson(writer, customScalarAdapters,
                    value.backgroundPoster)
            writer.name("backgroundBackdrop")
            BackgroundBackdrop.obj().nullable().toJson(writer, customScalarAdapters,
                    value.backgroundBackdrop)
            writer.name("subItems")
            SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
            // The fragment writes "filters" without a wrapping name or object, placing it beside
            // "title". When onIFilterable is null, no "filters" key is written at all.
            if (value.onIFilterable != null) {
                OnIFilterable.toJson(writer, customScalarAdapters, value.onIFilterable)
            }
        }

        /**
         * "filters" is deliberately absent here; it is read only by OnIFilterable after the
         * rewind.
         */
        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "__typename",
      "title",
      "poster",
      "backdrop",
      "backgroundPoster",
      "backgroundBackdrop",
      "subItems"
    )
    }

    /**
     * Root of the response data; its single required field is the content object.
     */
    object Data : Adapter<CategoryWithFiltersQuery.Data> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Data {
            var content: CategoryWithFiltersQuery.Content? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the entire content object before Content.fromJson runs,
                    // which is what allows the reader.rewind() call inside Content. Changing this
                    // to plain obj() would remove the buffered copy that rewind depends on.
                    0 -> content = Content.obj(true)
                            .fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.Data(
                    content = content ?: missingField(reader, "content")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Data
        ) {
            writer.name("content")
            // Uses the same wrapper as reading, so content's fields are enclosed in their own JSON
            // object under the "content" key.
            Content.obj(true).toJson(writer, customScalarAdapters,
                    value.content)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "content"
    )
    }

    /**
     * Reads a filter definition: overlap and list are required; the two default IDs are optional
     * and stay null when absent.
     */
    object Filters : Adapter<CategoryWithFiltersQuery.Filters> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Filters {
            var overlap: Boolean? = null
            var list: kotlin.collections.List<CategoryWithFiltersQuery.List>? = null
            var defaultFilterID: String? = null
            var defaultItemID: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> overlap = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Parses a JSON array in which each element is an object read by the nested
                    // List adapter below. An empty array yields an empty list, which passes the
                    // required check, because only an absent key leaves list null.
                    1 -> list = List.obj().list().fromJson(reader,
                            customScalarAdapters)
                    2 -> defaultFilterID = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    3 -> defaultItemID = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // overlap is checked before list, so a response missing both reports "overlap".
            return CategoryWithFiltersQuery.Filters(
                    overlap = overlap ?: missingField(reader, "overlap"),
                    list = list ?: missingField(reader, "list"),
                    defaultFilterID = defaultFilterID,
                    defaultItemID = defaultItemID
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Filters
        ) {
            writer.name("overlap")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.overlap)
            writer.name("list")
            // Writes the array with one object per entry, in list order.
            List.obj().list().toJson(writer, customScalarAdapters, value.list)
            writer.name("defaultFilterID")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.defaultFilterID)
            writer.name("defaultItemID")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.defaultItemID)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "overlap",
      "list",
      "defaultFilterID",
      "defaultItemID"
    )
    }

    /**
     * Reads one filter option with its id, title and the array of item IDs it refers to; all three
     * are required.
     */
    object List : Adapter<CategoryWithFiltersQuery.List> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.List {
            var id: String? = null
            var title: String? = null
            var itemsID: kotlin.collections.List<String>? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Reads an array of strings into itemsID. An empty array is accepted and
                    // yields an empty list.
                    2 -> itemsID = StringAdapter.list().fromJson(reader,
                            customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // An entry missing any of id, title or itemsID fails the whole response rather than
            // being dropped.
            return CategoryWithFiltersQuery.List(
                    id = id ?: missingField(reader, "id"),
                    title = title ?: missingField(reader, "title"),
                    itemsID = itemsID ?: missingField(reader, "itemsID")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.List
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("itemsID")
            StringAdapter.list().toJson(writer, customScalarAdapters,
                    value.itemsID)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "id",
      "title",
      "itemsID"
    )
    }

    /**
     * Reads one element of subItems.nodes. The shared fields come first; then, depending on
     * __typename, the same object is re-read up to twice for the channel-event and recording
     * parts.
     */
    object Node : Adapter<CategoryWithFiltersQuery.Node> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Node {
            var __typename: String? = null
            var id: String? = null
            var type: String? = null
            var view: ViewEnum? = null
            var title: String? = null
            var backdrop: CategoryWithFiltersQuery.Backdrop1? = null
            var availability: CategoryWithFiltersQuery.Availability? = null
            var onChannelEvent: CategoryWithFiltersQuery.OnChannelEvent? = null
            var onIRecording: CategoryWithFiltersQuery.OnIRecording? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    // view is decoded by the ViewEnum adapter and is required by the check after
                    // the loop.
                    3 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> backdrop = Backdrop1.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    // availability is a required object, but since all of its own fields are
                    // nullable, "availability": {} is accepted.
                    6 -> availability = Availability.obj().fromJson(reader,
                            customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // The same typename precondition as in Content: it is needed for both type checks
            // below and makes __typename non-null in the constructor call.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // This check matches only "ChannelEvent", while the next one matches "ChannelEvent" or
            // "PvrRecording". For example, a "ChannelEvent" node fills both onChannelEvent and
            // onIRecording, a "PvrRecording" node fills only onIRecording, and any other type
            // leaves both null.
            if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables,
                    __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each type-specific pass needs its own rewind, because the previous pass has read
                // to the end of the object; this relies on SubItems reading each node through
                // obj(true).
                reader.rewind()
                onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("ChannelEvent", "PvrRecording").evaluate(
                    customScalarAdapters.falseVariables, __typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The rewind here also covers the case where the OnChannelEvent pass has just
                // consumed the object.
                reader.rewind()
                onIRecording = OnIRecording.fromJson(reader, customScalarAdapters)
            }
            // Required fields are checked in this order: id, type, view, title, availability.
            // backdrop and both type-specific parts may be null.
            return CategoryWithFiltersQuery.Node(
                    __typename = __typename,
                    id = id ?: missingField(reader, "id"),
                    type = type ?: missingField(reader, "type"),
                    view = view ?: missingField(reader, "view"),
                    title = title ?: missingField(reader, "title"),
                    backdrop = backdrop,
                    availability = availability ?: missingField(reader, "availability"),
                    onChannelEvent = onChannelEvent,
                    onIRecording = onIRecording
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Node
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("view")
            ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("backdrop")
            Backdrop1.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
            writer.name("availability")
            Availability.obj().toJson(writer, customScalarAdapters, value.availability)
            // Each non-null type-specific part writes its fields directly into the node object, so
            // "start", "end", "channel" and "recordingMeta" sit beside "id" on output.
            if (value.onChannelEvent != null) {
                OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
            }
            if (value.onIRecording != null) {
                OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
            }
        }

        /**
         * Keys read only by the type-specific passes, such as "start" and "recordingMeta", are
         * left out here so that the first pass skips them.
         */
        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "__typename",
      "id",
      "type",
      "view",
      "title",
      "backdrop",
      "availability"
    )
    }

    /**
     * Reads the channel-event fields of a node. It is called only by Node after a rewind, with the
     * reader already inside the node object, which is why it is not wrapped in obj().
     */
    object OnChannelEvent : Adapter<CategoryWithFiltersQuery.OnChannelEvent> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.OnChannelEvent {
            var start: Double? = null
            var end: Double? = null
            var channel: CategoryWithFiltersQuery.Channel? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // start and end use the non-null DoubleAdapter and are required by the check
                    // below.
                    0 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> channel = Channel.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // A ChannelEvent node without start, end or channel fails parsing here, even though
            // the shared node fields were all present.
            return CategoryWithFiltersQuery.OnChannelEvent(
                    start = start ?: missingField(reader, "start"),
                    end = end ?: missingField(reader, "end"),
                    channel = channel ?: missingField(reader, "channel")
            )
        }

        /**
         * Called without a surrounding object, so these three keys are added to the node object
         * Node.toJson is writing.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.OnChannelEvent
        ) {
            writer.name("start")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
            writer.name("end")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
            writer.name("channel")
            Channel.obj().toJson(writer, customScalarAdapters, value.channel)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "start",
      "end",
      "channel"
    )
    }

    /**
     * Reads the filterable part of a content object after Content rewinds. A null onIFilterable
     * means the type did not match, while a non-null onIFilterable with null filters means it
     * matched but "filters" was null or absent.
     */
    object OnIFilterable : Adapter<CategoryWithFiltersQuery.OnIFilterable> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.OnIFilterable {
            var filters: CategoryWithFiltersQuery.Filters? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> filters = Filters.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // No missing-field check: an absent "filters" key gives filters = null instead of an
            // error.
            return CategoryWithFiltersQuery.OnIFilterable(
                    filters = filters
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.OnIFilterable
        ) {
            // Writes "filters" into the content object Content.toJson is writing, as null when
            // there are no filters.
            writer.name("filters")
            Filters.obj().nullable().toJson(writer, customScalarAdapters,
                    value.filters)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "filters"
    )
    }

    /**
     * Reads the recording part of a ChannelEvent or PvrRecording node after Node rewinds;
     * recordingMeta is optional.
     */
    object OnIRecording : Adapter<CategoryWithFiltersQuery.OnIRecording> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.OnIRecording {
            var recordingMeta: CategoryWithFiltersQuery.RecordingMeta? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> recordingMeta = RecordingMeta.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // An absent or null "recordingMeta" gives an OnIRecording whose recordingMeta is null,
            // not a parsing error.
            return CategoryWithFiltersQuery.OnIRecording(
                    recordingMeta = recordingMeta
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.OnIRecording
        ) {
            writer.name("recordingMeta")
            RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters,
                    value.recordingMeta)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "recordingMeta"
    )
    }

    /**
     * Reads Content's poster image object, whose only field, url, is required.
     */
    object Poster : Adapter<CategoryWithFiltersQuery.Poster> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.Poster {
            var url: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.Poster(
                    url = url ?: missingField(reader, "url")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.Poster
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "url"
    )
    }

    /**
     * Same start/end/channel shape as OnChannelEvent, but read from the nested "recordingMeta"
     * object inside its own obj() wrapper, with Channel1 for the channel.
     */
    object RecordingMeta : Adapter<CategoryWithFiltersQuery.RecordingMeta> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.RecordingMeta {
            var start: Double? = null
            var end: Double? = null
            var channel: CategoryWithFiltersQuery.Channel1? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> channel = Channel1.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // Once recordingMeta is present, all three fields are required, even though
            // recordingMeta itself may be null.
            return CategoryWithFiltersQuery.RecordingMeta(
                    start = start ?: missingField(reader, "start"),
                    end = end ?: missingField(reader, "end"),
                    channel = channel ?: missingField(reader, "channel")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.RecordingMeta
        ) {
            writer.name("start")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
            writer.name("end")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
            writer.name("channel")
            Channel1.obj().toJson(writer, customScalarAdapters, value.channel)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "start",
      "end",
      "channel"
    )
    }

    /**
     * Reads the subItems object, whose required "nodes" array holds the category's items.
     */
    object SubItems : Adapter<CategoryWithFiltersQuery.SubItems> {
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): CategoryWithFiltersQuery.SubItems {
            var nodes: kotlin.collections.List<CategoryWithFiltersQuery.Node>? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each array element is buffered separately by obj(true), so every Node can
                    // rewind within its own object. An empty array yields an empty list, while a
                    // missing "nodes" key fails below.
                    0 -> nodes = Node.obj(true).list()
                            .fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            return CategoryWithFiltersQuery.SubItems(
                    nodes = nodes ?: missingField(reader, "nodes")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryWithFiltersQuery.SubItems
        ) {
            // Writes every node as its own object in array order, using the same buffered wrapper
            // as reading.
            writer.name("nodes")
            Node.obj(true).list().toJson(writer, customScalarAdapters,
                    value.nodes)
        }

        val RESPONSE_NAMES: kotlin.collections.List<String> = listOf(
      "nodes"
    )
    }
}
