/*
 * Converts the JSON of a detail-item response to and from the DetailItemBasicQuery model classes,
 * with one adapter object for each model type. Parsing starts at Data, which passes the content
 * object to Content. Each adapter then calls the adapters for its child objects, lists and
 * scalars, so data flows down the tree and finished model objects flow back up. Content, Node and
 * Stream also read inline fragments: after reading their own keys they check __typename, and for a
 * matching type they rewind the reader so a fragment adapter can pick its keys out of the same
 * object. Serialization walks the same tree in the same order and writes fragment fields flat into
 * the parent object.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
import cz.garrolix.android.api_content.DetailItemBasicQuery
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * None of these adapter objects has a mutable field. Every parse keeps its partial values in local
 * variables, so one adapter instance can serve any number of calls.
 */
@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
public object DetailItemBasicQuery_ResponseAdapter {
  /**
   * Root adapter for the response. It reads the single content key, and content is required, so a
   * data object without it fails in missingField instead of producing a Data with nothing inside.
   */
  public object Data : Adapter<DetailItemBasicQuery.Data> {
    /**
     * selectName returns positions in this list, and each position must match a when branch in
     * fromJson. Here 0 means content.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    /**
     * No beginObject or endObject is called here, so the reader must already be inside the data
     * object. The same holds for every fromJson in this file, and the obj() wrappers do this for
     * nested objects.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Data {
      // Starts as null so that the check after the loop can tell a key that never arrived from one
      // that was read.
      var content: DetailItemBasicQuery.Content? = null
      // Each pass reads one known key. A result with no when branch ends the loop, and a key that
      // appears twice keeps its later value because the branch just reassigns.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole content object before Content reads it. This buffer is
          // what lets Content call rewind and read the same keys again for each matching inline
          // fragment.
          0 -> content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent content key throws here. No partial Data is ever returned.
      return DetailItemBasicQuery.Data(
        content = content ?: missingField(reader, "content")
      )
    }

    /**
     * Writes only the key and its value. Opening and closing the surrounding object is left to
     * whoever wraps this adapter, just as the fromJson side expects an already opened object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Data
    ) {
      writer.name("content")
      // obj() puts Content's flat stream of keys inside a JSON object, so the written shape is the
      // same one that fromJson reads back.
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Reads the item at the centre of the response: eleven listed keys, plus up to five inline
   * fragments chosen by __typename. The required keys are id, type, view, title, availability,
   * subItems and actions; description, poster and backdrop may be null or absent.
   */
  public object Content : Adapter<DetailItemBasicQuery.Content> {
    /**
     * Positions 0 to 10 match the when branches in fromJson; for example, index 3 is view and
     * index 10 is actions. To add a key, append it here and add a branch with the same number.
     * Keys that only fragments use, such as stream, epgTitle or showMeta, are not listed; the
     * fragment adapters read them on a later pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "view", "title",
        "description", "poster", "backdrop", "availability", "subItems", "actions")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Content {
      // __typename is first in the list, but it may arrive anywhere in the object. The fragment
      // checks run only after the loop has seen every key, so its position does not matter.
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var view: ViewEnum? = null
      var title: String? = null
      var description: String? = null
      var poster: DetailItemBasicQuery.Poster? = null
      var backdrop: DetailItemBasicQuery.Backdrop? = null
      var availability: DetailItemBasicQuery.Availability? = null
      var subItems: DetailItemBasicQuery.SubItems? = null
      var actions: List<DetailItemBasicQuery.Action>? = null
      // The five fragment results stay null unless __typename is in that fragment's list of types.
      // They are never required, so they have no missingField fallback.
      var onIPlayable: DetailItemBasicQuery.OnIPlayable? = null
      var onChannelEvent: DetailItemBasicQuery.OnChannelEvent? = null
      var onPvrRecording: DetailItemBasicQuery.OnPvrRecording? = null
      var onIRecording: DetailItemBasicQuery.OnIRecording? = null
      var onIShow: DetailItemBasicQuery.OnIShow1? = null
      // Keys that belong to fragments also sit in this object. This loop sees them only as keys
      // without a branch of their own.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is read through ViewEnum_ResponseAdapter instead of a string adapter, so the
          // mapping from text to enum constants lives in that adapter.
          3 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null. Together with the missing key case, this
          // means description may end up null without any error.
          5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as a null Poster. Otherwise obj() opens the nested
          // object and Poster reads its url inside it.
          6 -> poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // availability and subItems use obj() without nullable(), so they expect an object
          // value. If the key is absent, the variable stays null and missingField throws when
          // Content is built.
          8 -> availability = Availability.obj().fromJson(reader, customScalarAdapters)
          9 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          // list() reads the JSON array element by element, and each element goes through Action
          // inside obj(). An empty array gives an empty, non-null list, which passes the required
          // check.
          10 -> actions = Action.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No fragment can be chosen without __typename, so the parse stops with
      // IllegalStateException. After this check, Kotlin treats __typename as non-null for the
      // evaluate calls and the constructor.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching fragment is read again from the start of the object
      if (possibleTypes("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
          .evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the start of this object, so OnIPlayable sees every key again,
        // including stream and watched, which the loop above passed over. This only works on the
        // buffered reader that obj(true) in Data provides.
        reader.rewind()
        // Example: for __typename Channel only this check matches, so onIPlayable is filled and
        // the other four fragments stay null. ContentPlayable behaves the same way. VodEntry
        // matches here and again in the OnIShow1 check.
        onIPlayable = OnIPlayable.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // ChannelEvent matches four of the five checks: OnIPlayable, OnChannelEvent, OnIRecording
        // and OnIShow1. Its object is therefore walked four more times after the main loop, and
        // only onPvrRecording stays null.
        onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // PvrRecording also matches four checks: OnIPlayable, OnPvrRecording, OnIRecording and
        // OnIShow1. OnPvrRecording and OnChannelEvent both read epgTitle, but no single __typename
        // is in both lists, so only one of the two is filled.
        onPvrRecording = OnPvrRecording.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ChannelEvent", "PvrRecording").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // This fragment is shared by ChannelEvent and PvrRecording, so recordingMeta is read
        // through the same field for either type.
        onIRecording = OnIRecording.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
          .evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // ContentShow and PvrBundle match only this check. A __typename that is in none of the
        // five lists leaves every fragment null and still returns a Content built from the listed
        // keys.
        onIShow = OnIShow1.fromJson(reader, customScalarAdapters)
      }
      // Required keys are checked only here, after all fragments have been read. Kotlin evaluates
      // the arguments from left to right, so the first absent key in this order (id, type, view,
      // title, availability, subItems, actions) is the one missingField reports.
      return DetailItemBasicQuery.Content(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        type = type ?: missingField(reader, "type"),
        view = view ?: missingField(reader, "view"),
        title = title ?: missingField(reader, "title"),
        description = description,
        poster = poster,
        backdrop = backdrop,
        availability = availability ?: missingField(reader, "availability"),
        subItems = subItems ?: missingField(reader, "subItems"),
        actions = actions ?: missingField(reader, "actions"),
        onIPlayable = onIPlayable,
        onChannelEvent = onChannelEvent,
        onPvrRecording = onPvrRecording,
        onIRecording = onIRecording,
        onIShow = onIShow
      )
    }

    /**
     * Writes the listed keys in RESPONSE_NAMES order, then the keys of each non-null fragment into
     * the same object with no key of their own. This matches fromJson, which finds fragment keys
     * flat in the parent object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Content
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
      writer.name("description")
      // A null description is written as an explicit JSON null, not left out. The same happens for
      // a null poster or backdrop through nullable().
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters, value.actions)
      // Null fragments write nothing. Example: for a Channel item only onIPlayable is set, so
      // stream and watched are appended after actions and nothing else follows.
      if (value.onIPlayable != null) {
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }
      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }
      if (value.onIShow != null) {
        OnIShow1.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * Reads the playback part that all five playable types share. Content calls it directly on the
   * rewound object, without obj(), so it reads keys of the object that is already open and leaves
   * every non-playback key to Content.
   */
  public object OnIPlayable : Adapter<DetailItemBasicQuery.OnIPlayable> {
    /**
     * These are the only keys this fragment takes from the shared object. Positions 0 and 1 match
     * the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("stream", "watched")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIPlayable {
      var stream: DetailItemBasicQuery.Stream? = null
      var watched: DetailItemBasicQuery.Watched? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Stream rewinds inside its own object to read its fragment, so it is wrapped in
          // obj(true) for the same reason Content is.
          0 -> stream = Stream.obj(true).fromJson(reader, customScalarAdapters)
          // Watched uses a plain obj() because it never rewinds. Its object must still be present,
          // because there is no nullable() here.
          1 -> watched = Watched.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Once this fragment matches, both keys are required. A playable item without stream makes
      // the whole Content parse fail.
      return DetailItemBasicQuery.OnIPlayable(
        stream = stream ?: missingField(reader, "stream"),
        watched = watched ?: missingField(reader, "watched")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnIPlayable
    ) {
      // Like the fragment's fromJson, this writes no key of its own for the fragment, only stream
      // and watched directly into the parent object.
      writer.name("stream")
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)
      writer.name("watched")
      Watched.obj().toJson(writer, customScalarAdapters, value.watched)
    }
  }

  /**
   * Adds epgTitle, the channel and the start and end values for ChannelEvent items. All four are
   * required, so a ChannelEvent object missing any of them fails the parse.
   */
  public object OnChannelEvent : Adapter<DetailItemBasicQuery.OnChannelEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle", "channel", "start", "end")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnChannelEvent {
      var epgTitle: String? = null
      var channel: DetailItemBasicQuery.Channel? = null
      // start and end are read with DoubleAdapter, the non-null variant, so they have no null
      // fallback. If either key is absent, missingField throws when OnChannelEvent is built.
      var start: Double? = null
      var end: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // Channel here is the wider channel shape, with poster and type. Channel1 under
          // recordingMeta is a separate adapter with fewer keys, so changes to one do not reach
          // the other.
          1 -> channel = Channel.obj().fromJson(reader, customScalarAdapters)
          2 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.OnChannelEvent(
        epgTitle = epgTitle ?: missingField(reader, "epgTitle"),
        channel = channel ?: missingField(reader, "channel"),
        start = start ?: missingField(reader, "start"),
        end = end ?: missingField(reader, "end")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnChannelEvent
    ) {
      // The four keys are written flat into the Content object, next to the keys of any other
      // matching fragments.
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  /**
   * Reads only epgTitle, for PvrRecording items. The key name is the same as in OnChannelEvent,
   * but the result goes into its own Content field, onPvrRecording.
   */
  public object OnPvrRecording : Adapter<DetailItemBasicQuery.OnPvrRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnPvrRecording {
      var epgTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // epgTitle is required once the fragment applies, so a PvrRecording object without it fails.
      return DetailItemBasicQuery.OnPvrRecording(
        epgTitle = epgTitle ?: missingField(reader, "epgTitle")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnPvrRecording
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * recordingMeta may be null or absent, so this fragment always builds once its type matches,
   * even if all it holds is null.
   */
  public object OnIRecording : Adapter<DetailItemBasicQuery.OnIRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIRecording {
      var recordingMeta: DetailItemBasicQuery.RecordingMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() around obj() turns a JSON null into a null RecordingMeta. A present object
          // must have the keys RecordingMeta requires.
          0 -> recordingMeta = RecordingMeta.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No missingField here. An absent recordingMeta key gives an OnIRecording holding null, not
      // an error.
      return DetailItemBasicQuery.OnIRecording(
        recordingMeta = recordingMeta
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnIRecording
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * Fragment used by Content. It reads showMeta through ShowMeta1, the wide metadata shape, while
   * OnIShow under Node reads the narrow ShowMeta with only shortTitle.
   */
  public object OnIShow1 : Adapter<DetailItemBasicQuery.OnIShow1> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIShow1 {
      var showMeta: DetailItemBasicQuery.ShowMeta1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() wrapper, so showMeta must be an object whenever the fragment applies.
          0 -> showMeta = ShowMeta1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A matching item without showMeta fails here, after Content's own keys have already been
      // read.
      return DetailItemBasicQuery.OnIShow1(
        showMeta = showMeta ?: missingField(reader, "showMeta")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnIShow1
    ) {
      writer.name("showMeta")
      ShowMeta1.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * Node's version of the same fragment, for the same five types as OnIShow1. It reads only
   * ShowMeta, so sub-items carry just a short title, not the full metadata of the main item.
   */
  public object OnIShow : Adapter<DetailItemBasicQuery.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIShow {
      var showMeta: DetailItemBasicQuery.ShowMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // showMeta is required for matching nodes even though the only value inside it may be null.
      return DetailItemBasicQuery.OnIShow(
        showMeta = showMeta ?: missingField(reader, "showMeta")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnIShow
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * Holds shortTitle alone. A JSON null and an absent key both end as null, so this adapter never
   * throws for missing fields.
   */
  public object ShowMeta : Adapter<DetailItemBasicQuery.ShowMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("shortTitle")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.ShowMeta {
      var shortTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an empty object gives a ShowMeta whose shortTitle is null.
      return DetailItemBasicQuery.ShowMeta(
        shortTitle = shortTitle
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.ShowMeta
    ) {
      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)
    }
  }

  /**
   * Content's poster. The poster itself may be null, but a poster object that is present must have
   * url, or missingField throws.
   */
  public object Poster : Adapter<DetailItemBasicQuery.Poster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Poster {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The url string is passed on as it is, with no check of its format.
      return DetailItemBasicQuery.Poster(
        url = url ?: missingField(reader, "url")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Poster
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same url-only shape as Poster, but for Content's backdrop. It has its own adapter because it
   * maps to its own model class.
   */
  public object Backdrop : Adapter<DetailItemBasicQuery.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Backdrop {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Backdrop(
        url = url ?: missingField(reader, "url")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Backdrop
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * All three values are nullable and none is checked with missingField. Example: an empty object
   * gives an Availability with accessProblem, accessFrom and accessTo all null.
   */
  public object Availability : Adapter<DetailItemBasicQuery.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessProblem", "accessFrom", "accessTo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Availability {
      var accessProblem: String? = null
      var accessFrom: Double? = null
      var accessTo: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // accessFrom and accessTo are passed on as read. The adapter makes no range or ordering
          // check between them.
          1 -> accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Availability(
        accessProblem = accessProblem,
        accessFrom = accessFrom,
        accessTo = accessTo
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Availability
    ) {
      // Null values are written as explicit JSON nulls, so the written object always has all three
      // keys.
      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)
      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)
    }
  }

  /**
   * Holds Content's child items. nodes is a required array, and each element is parsed by Node
   * through a buffered object.
   */
  public object SubItems : Adapter<DetailItemBasicQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.SubItems {
      var nodes: List<DetailItemBasicQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is applied to each element separately, because Node rewinds inside its own
          // element to read OnIShow. An empty array gives an empty list.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.SubItems(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.SubItems
    ) {
      writer.name("nodes")
      // The buffered wrapper is used on the writing side as well, so one adapter chain serves both
      // directions.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads a child item's __typename and id, then the OnIShow fragment for the same five types that
   * Content tests for OnIShow1.
   */
  public object Node : Adapter<DetailItemBasicQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node {
      var __typename: String? = null
      var id: String? = null
      var onIShow: DetailItemBasicQuery.OnIShow? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in Content, a node without __typename stops the parse, because the fragment check needs
      // it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
          .evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // Example: a node with __typename VodEntry matches, so the reader rewinds and showMeta is
        // read. A node of type Channel does not match, and its onIShow stays null.
        onIShow = OnIShow.fromJson(reader, customScalarAdapters)
      }
      return DetailItemBasicQuery.Node(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        onIShow = onIShow
      )
    }

    /**
     * As in Content, the fragment's showMeta key is written into the node's own object, after
     * __typename and id.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * Each action needs id, title, type and an arguments array. All are required, but an empty
   * arguments array is accepted as an empty list.
   */
  public object Action : Adapter<DetailItemBasicQuery.Action> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "arguments")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Action {
      var id: String? = null
      var title: String? = null
      var type: String? = null
      var arguments: List<DetailItemBasicQuery.Argument>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Argument elements use a plain obj() because Argument never rewinds.
          3 -> arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Action(
        id = id ?: missingField(reader, "id"),
        title = title ?: missingField(reader, "title"),
        type = type ?: missingField(reader, "type"),
        arguments = arguments ?: missingField(reader, "arguments")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Action
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("arguments")
      Argument.obj().list().toJson(writer, customScalarAdapters, value.arguments)
    }
  }

  /**
   * A name and value pair, both required and both read as strings.
   */
  public object Argument : Adapter<DetailItemBasicQuery.Argument> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Argument {
      var name: String? = null
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first absent key, name before value, is the one missingField reports.
      return DetailItemBasicQuery.Argument(
        name = name ?: missingField(reader, "name"),
        value = value ?: missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Argument
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Channel shape reached from OnChannelEvent. id, title and type are required, while poster and
   * adultRating may be null or absent.
   */
  public object Channel : Adapter<DetailItemBasicQuery.Channel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "poster", "adultRating", "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Channel {
      var id: String? = null
      var title: String? = null
      var poster: DetailItemBasicQuery.Poster1? = null
      var adultRating: DetailItemBasicQuery.AdultRating? = null
      var type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Poster1 is a separate adapter from Poster even though both read only url, because
          // Channel's poster maps to its own model class.
          2 -> poster = Poster1.obj().nullable().fromJson(reader, customScalarAdapters)
          // adultRating may be null. When it is present, its single boolean is required.
          3 -> adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Channel(
        id = id ?: missingField(reader, "id"),
        title = title ?: missingField(reader, "title"),
        poster = poster,
        adultRating = adultRating,
        type = type ?: missingField(reader, "type")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Channel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("poster")
      Poster1.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Same url-only shape as Poster. A present object without url fails in missingField.
   */
  public object Poster1 : Adapter<DetailItemBasicQuery.Poster1> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Poster1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Poster1(
        url = url ?: missingField(reader, "url")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Poster1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads obsolete_forAdult with BooleanAdapter, the non-null variant. Once the adultRating object
   * is present, this key must be there too.
   */
  public object AdultRating : Adapter<DetailItemBasicQuery.AdultRating> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.AdultRating {
      var obsolete_forAdult: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.AdultRating(
        obsolete_forAdult = obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.AdultRating
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * channel, start and end are required. obsolete_event may be null or absent.
   */
  public object RecordingMeta : Adapter<DetailItemBasicQuery.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("channel", "start", "end", "obsolete_event")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.RecordingMeta {
      var channel: DetailItemBasicQuery.Channel1? = null
      var start: Double? = null
      var end: Double? = null
      var obsolete_event: DetailItemBasicQuery.Obsolete_event? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Channel1 is the narrower channel shape, with id, title and adultRating only. Unlike
          // Channel it has no poster or type.
          0 -> channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          1 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> obsolete_event = Obsolete_event.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The first absent key among channel, start and end, in that order, throws. A missing
      // obsolete_event just stays null.
      return DetailItemBasicQuery.RecordingMeta(
        channel = channel ?: missingField(reader, "channel"),
        start = start ?: missingField(reader, "start"),
        end = end ?: missingField(reader, "end"),
        obsolete_event = obsolete_event
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.RecordingMeta
    ) {
      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer, customScalarAdapters, value.obsolete_event)
    }
  }

  /**
   * The channel inside recordingMeta. id and title are required, and adultRating may be null.
   */
  public object Channel1 : Adapter<DetailItemBasicQuery.Channel1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Channel1 {
      var id: String? = null
      var title: String? = null
      var adultRating: DetailItemBasicQuery.AdultRating1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // AdultRating1 reads the same key as AdultRating but maps to its own model class, so the
          // two channel shapes never share result types.
          2 -> adultRating = AdultRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Channel1(
        id = id ?: missingField(reader, "id"),
        title = title ?: missingField(reader, "title"),
        adultRating = adultRating
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Channel1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("adultRating")
      AdultRating1.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Same single required boolean as AdultRating, kept separate for Channel1.
   */
  public object AdultRating1 : Adapter<DetailItemBasicQuery.AdultRating1> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.AdultRating1 {
      var obsolete_forAdult: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.AdultRating1(
        obsolete_forAdult = obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.AdultRating1
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads only the id, and it is required, so a present obsolete_event object without id fails.
   */
  public object Obsolete_event : Adapter<DetailItemBasicQuery.Obsolete_event> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Obsolete_event {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Obsolete_event(
        id = id ?: missingField(reader, "id")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Obsolete_event
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Wide metadata for the main item: nine keys, of which only genres is required. year is read as
   * a string and mdbTitleID as a nullable Int.
   */
  public object ShowMeta1 : Adapter<DetailItemBasicQuery.ShowMeta1> {
    /**
     * Index 4 is genres and index 5 is mdbTitleID, the only Int here. Positions must stay aligned
     * with the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("year", "ratingStars", "duration", "shortTitle",
        "genres", "mdbTitleID", "origins", "actors", "directors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.ShowMeta1 {
      var year: String? = null
      var ratingStars: Double? = null
      var duration: Double? = null
      var shortTitle: String? = null
      var genres: DetailItemBasicQuery.Genres? = null
      var mdbTitleID: Int? = null
      var origins: DetailItemBasicQuery.Origins? = null
      var actors: DetailItemBasicQuery.Actors? = null
      var directors: DetailItemBasicQuery.Directors? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> ratingStars = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // genres uses obj() without nullable(), while origins, actors and directors use
          // nullable(). A null genres therefore fails, but a null origins gives null.
          4 -> genres = Genres.obj().fromJson(reader, customScalarAdapters)
          5 -> mdbTitleID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> origins = Origins.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> actors = Actors.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> directors = Directors.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object holding only genres with an empty nodes array builds a ShowMeta1 with
      // eight null values and an empty genre list.
      return DetailItemBasicQuery.ShowMeta1(
        year = year,
        ratingStars = ratingStars,
        duration = duration,
        shortTitle = shortTitle,
        genres = genres ?: missingField(reader, "genres"),
        mdbTitleID = mdbTitleID,
        origins = origins,
        actors = actors,
        directors = directors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.ShowMeta1
    ) {
      // Every key is written, with nulls written explicitly, so the written object always has all
      // nine keys.
      writer.name("year")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("ratingStars")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingStars)
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)
      writer.name("genres")
      Genres.obj().toJson(writer, customScalarAdapters, value.genres)
      writer.name("mdbTitleID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mdbTitleID)
      writer.name("origins")
      Origins.obj().nullable().toJson(writer, customScalarAdapters, value.origins)
      writer.name("actors")
      Actors.obj().nullable().toJson(writer, customScalarAdapters, value.actors)
      writer.name("directors")
      Directors.obj().nullable().toJson(writer, customScalarAdapters, value.directors)
    }
  }

  /**
   * nodes is a required array of Node1 elements, and each element is a title-only object.
   */
  public object Genres : Adapter<DetailItemBasicQuery.Genres> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Genres {
      var nodes: List<DetailItemBasicQuery.Node1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes = Node1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Genres(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Genres
    ) {
      writer.name("nodes")
      Node1.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * A genre entry. Its title is required, so an entry without it fails the whole Content parse.
   */
  public object Node1 : Adapter<DetailItemBasicQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node1 {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Node1(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Node1
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Same nodes-of-titles shape as Genres. It is reached only when origins is not null.
   */
  public object Origins : Adapter<DetailItemBasicQuery.Origins> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Origins {
      var nodes: List<DetailItemBasicQuery.Node2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Origins(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Origins
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * An origin entry with a required title.
   */
  public object Node2 : Adapter<DetailItemBasicQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node2 {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Node2(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Node2
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Same nodes-of-titles shape, for actors. A null actors object skips this adapter entirely.
   */
  public object Actors : Adapter<DetailItemBasicQuery.Actors> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Actors {
      var nodes: List<DetailItemBasicQuery.Node3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes = Node3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Actors(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Actors
    ) {
      writer.name("nodes")
      Node3.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * An actor entry with a required title.
   */
  public object Node3 : Adapter<DetailItemBasicQuery.Node3> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node3 {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Node3(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Node3
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Same nodes-of-titles shape, for directors.
   */
  public object Directors : Adapter<DetailItemBasicQuery.Directors> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Directors {
      var nodes: List<DetailItemBasicQuery.Node4>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes = Node4.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Directors(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Directors
    ) {
      writer.name("nodes")
      Node4.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * A director entry with a required title.
   */
  public object Node4 : Adapter<DetailItemBasicQuery.Node4> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node4 {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Node4(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Node4
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * At its own level this reads only __typename. All playback details come from the StorageStream
   * fragment, so any other stream type produces a Stream that holds just the type name.
   */
  public object Stream : Adapter<DetailItemBasicQuery.Stream> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Stream {
      var __typename: String? = null
      var onStorageStream: DetailItemBasicQuery.OnStorageStream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A stream without __typename stops the parse, as in Content and Node.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("StorageStream").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind works here because OnIPlayable wraps Stream in obj(true). OnStorageStream then
        // reads its six keys from the same stream object.
        reader.rewind()
        onStorageStream = OnStorageStream.fromJson(reader, customScalarAdapters)
      }
      return DetailItemBasicQuery.Stream(
        __typename = __typename,
        onStorageStream = onStorageStream
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Stream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onStorageStream != null) {
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * position, timeFrom, timeTo and duration are nullable doubles passed on as read. audioLangs and
   * subtitleLangs are required arrays, though either may be empty.
   */
  public object OnStorageStream : Adapter<DetailItemBasicQuery.OnStorageStream> {
    public val RESPONSE_NAMES: List<String> = listOf("position", "timeFrom", "timeTo", "duration",
        "audioLangs", "subtitleLangs")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnStorageStream {
      var position: Double? = null
      var timeFrom: Double? = null
      var timeTo: Double? = null
      var duration: Double? = null
      var audioLangs: List<DetailItemBasicQuery.AudioLang>? = null
      var subtitleLangs: List<DetailItemBasicQuery.SubtitleLang>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> timeTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // list() over obj() reads each array element as an object. Example: two audio entries
          // give a list of two AudioLang values in array order.
          4 -> audioLangs = AudioLang.obj().list().fromJson(reader, customScalarAdapters)
          5 -> subtitleLangs = SubtitleLang.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the two language lists can throw here. The four numbers may all be null.
      return DetailItemBasicQuery.OnStorageStream(
        position = position,
        timeFrom = timeFrom,
        timeTo = timeTo,
        duration = duration,
        audioLangs = audioLangs ?: missingField(reader, "audioLangs"),
        subtitleLangs = subtitleLangs ?: missingField(reader, "subtitleLangs")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.OnStorageStream
    ) {
      // The numeric keys are written with explicit nulls. The language lists are written as arrays
      // even when they are empty.
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("timeFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)
      writer.name("timeTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("audioLangs")
      AudioLang.obj().list().toJson(writer, customScalarAdapters, value.audioLangs)
      writer.name("subtitleLangs")
      SubtitleLang.obj().list().toJson(writer, customScalarAdapters, value.subtitleLangs)
    }
  }

  /**
   * An audio language entry with a required title.
   */
  public object AudioLang : Adapter<DetailItemBasicQuery.AudioLang> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.AudioLang {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.AudioLang(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.AudioLang
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * A subtitle language entry with a required title.
   */
  public object SubtitleLang : Adapter<DetailItemBasicQuery.SubtitleLang> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.SubtitleLang {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.SubtitleLang(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.SubtitleLang
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * position may be null or absent. This adapter has no required keys, so an empty object yields a
   * Watched with a null position.
   */
  public object Watched : Adapter<DetailItemBasicQuery.Watched> {
    public val RESPONSE_NAMES: List<String> = listOf("position")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Watched {
      var position: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Watched(
        position = position
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemBasicQuery.Watched
    ) {
      // A null position is written as an explicit JSON null, so the watched object always contains
      // the key.
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }
}
