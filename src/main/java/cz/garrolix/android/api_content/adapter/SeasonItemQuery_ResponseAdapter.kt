/*
 * Converts the JSON response of SeasonItemQuery into its Data classes and back, one adapter object
 * per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls missingField
 * for any required one that is absent; polymorphic objects are buffered so that inline fragments
 * and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import cz.garrolix.android.api_content.SeasonItemQuery
import cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter

/**
 * Turns a SeasonItemQuery response into its Data tree and writes that tree back, with one nested
 * adapter object per JSON object level. The root's content and the content's subItems are read
 * through buffered obj(true) wrappers because those levels may call reader.rewind() to read their
 * object a second time. Content does this for its OnIShow inline fragment, chosen by __typename.
 * SubItems does it for the EpisodeContentListDetail fragment spread, imported from the fragment
 * package. Deeper levels are read once, so they use unbuffered obj().
 */
public object SeasonItemQuery_ResponseAdapter {
  public object Data : Adapter<SeasonItemQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns and the branch number in
     * fromJson. Reordering the list without renumbering the branches would store values in the
     * wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonItemQuery.Data {
      var _content: SeasonItemQuery.Content? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // selectName skips names that are not in RESPONSE_NAMES and returns -1 once the object
          // has no more names, which ends the loop. A repeated name simply overwrites the earlier
          // value.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws instead of returning, so a response without content fails the whole
      // parse rather than yielding a Data with a missing field.
      return SeasonItemQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SeasonItemQuery.Data,
    ) {
      writer.name("content")
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  public object Content : Adapter<SeasonItemQuery.Content> {
    /**
     * Indices 0 to 2 map to the when branches in fromJson. The showMeta field of the inline
     * fragment is not listed, so this first pass skips it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonItemQuery.Content {
      var __typename: String? = null
      var _id: String? = null
      var _subItems: SeasonItemQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name must be known before the inline-fragment test, so its absence is reported
      // here as an IllegalStateException rather than through missingField like the other required
      // fields.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onIShow: SeasonItemQuery.OnIShow? = null
      // Example: __typename "VodEntry" is in the list, so the object is read again as OnIShow and
      // onIShow is set. A type such as "Channel" is not listed, which leaves onIShow null.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind works only because Data wrapped this object with obj(true). It moves the
        // reader back to the first name, so OnIShow's loop can find showMeta wherever it appears
        // and skip the fields already read.
        reader.rewind()
        _onIShow = cz.garrolix.android.api_content.adapter.SeasonItemQuery_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      return SeasonItemQuery.Content(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        subItems = _subItems ?: missingField(reader, "subItems"),
        onIShow = _onIShow
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SeasonItemQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("subItems")
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)

      // OnIShow.toJson writes only a name and a value and opens no object, so its showMeta lands
      // in this same JSON object next to id and subItems. A null onIShow adds nothing.
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  public object SubItems : Adapter<SeasonItemQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonItemQuery.SubItems {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Content wrapped this object in SubItems.obj(true), which is what makes the rewind
      // possible. The fragment adapter then reads the object again from its first name.
      reader.rewind()
      // Unlike the inline fragment in Content, the spread is read with no type test, so every
      // SubItems carries an episodeContentListDetail.
      val _episodeContentListDetail = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.EpisodeContentListDetail.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment read, so an error raised inside the fragment
      // adapter surfaces before a missing __typename would.
      return SeasonItemQuery.SubItems(
        __typename = __typename ?: missingField(reader, "__typename"),
        episodeContentListDetail = _episodeContentListDetail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SeasonItemQuery.SubItems,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writer adds its fields to the object that already holds __typename, so no
      // name is written for it here.
      EpisodeContentListDetailImpl_ResponseAdapter.EpisodeContentListDetail.toJson(writer, customScalarAdapters, value.episodeContentListDetail)
    }
  }

  public object OnIShow : Adapter<SeasonItemQuery.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonItemQuery.OnIShow {
      var _showMeta: SeasonItemQuery.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // showMeta is read with plain obj() because nothing beneath it rewinds.
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SeasonItemQuery.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SeasonItemQuery.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  public object ShowMeta : Adapter<SeasonItemQuery.ShowMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("shortTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonItemQuery.ShowMeta {
      var _shortTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // shortTitle is nullable, so an absent key and a JSON null both give null, and this
          // adapter has no missingField check.
          0 -> _shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SeasonItemQuery.ShowMeta(
        shortTitle = _shortTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SeasonItemQuery.ShowMeta,
    ) {
      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)
    }
  }
}
