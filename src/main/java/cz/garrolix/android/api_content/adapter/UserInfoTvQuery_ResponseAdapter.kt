/*
 * Converts the JSON response of the user info TV query to and from its Kotlin model, with one
 * nested adapter object per response object. Data reads the three top-level fields and passes each
 * nested object to UserInfo, AudioLang or Customization. Those adapters in turn delegate to
 * PlayOnAppStart, StreamPreview and AdditionalKeyboardLanguage. Every fromJson loops on selectName
 * over its RESPONSE_NAMES, then checks the fields it requires; every toJson writes the same names
 * in list order. The adapters keep no mutable state between calls.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.UserInfoTvQuery

object UserInfoTvQuery_ResponseAdapter {
  object Data : Adapter<UserInfoTvQuery.Data> {
    /**
     * The position of each name in this list is the branch number in fromJson, so reordering the
     * list without also reordering the when branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("userInfo", "audioLangs", "customization")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.Data {
      var userInfo: UserInfoTvQuery.UserInfo? = null
      var audioLangs: List<UserInfoTvQuery.AudioLang>? = null
      var customization: UserInfoTvQuery.Customization? = null
      // Keys may arrive in any order; the loop ends on the first selectName result that is not a
      // listed index, and a repeated name overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userInfo = UserInfo.obj().fromJson(reader, customScalarAdapters)
          // list() turns a JSON array into a List, reading each element with the AudioLang
          // adapter.
          1 -> audioLangs = AudioLang.obj().list().fromJson(reader, customScalarAdapters)
          2 -> customization = Customization.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so after these three checks every value passed to the
      // constructor is known to be non-null.
      if (userInfo == null) {
        missingField(reader, "userInfo")
      }
      if (audioLangs == null) {
        missingField(reader, "audioLangs")
      }
      if (customization == null) {
        missingField(reader, "customization")
      }
      return UserInfoTvQuery.Data(userInfo, audioLangs, customization)
    }

    /**
     * Only name/value pairs are written here; the surrounding object braces come from the caller,
     * which for nested types is the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.Data) {
      writer.name("userInfo")
      UserInfo.obj().toJson(writer, customScalarAdapters, value.userInfo)
      writer.name("audioLangs")
      AudioLang.obj().list().toJson(writer, customScalarAdapters, value.audioLangs)
      writer.name("customization")
      Customization.obj().toJson(writer, customScalarAdapters, value.customization)
    }
  }

  object UserInfo : Adapter<UserInfoTvQuery.UserInfo> {
    val RESPONSE_NAMES: List<String> = listOf("playOnAppStart", "streamPreview")

    /**
     * Unlike the other readers, this one has no required-field checks, so an absent key or a JSON
     * null simply leaves that value null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.UserInfo {
      var playOnAppStart: UserInfoTvQuery.PlayOnAppStart? = null
      var streamPreview: UserInfoTvQuery.StreamPreview? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null straight to null, so the PlayOnAppStart reader only ever
          // sees an actual object.
          0 -> playOnAppStart = PlayOnAppStart.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> streamPreview = StreamPreview.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserInfoTvQuery.UserInfo(playOnAppStart, streamPreview)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.UserInfo) {
      writer.name("playOnAppStart")
      PlayOnAppStart.obj().nullable().toJson(writer, customScalarAdapters, value.playOnAppStart)
      writer.name("streamPreview")
      StreamPreview.obj().nullable().toJson(writer, customScalarAdapters, value.streamPreview)
    }
  }

  object PlayOnAppStart : Adapter<UserInfoTvQuery.PlayOnAppStart> {
    val RESPONSE_NAMES: List<String> = listOf("contentID", "timeout")

    /**
     * Both contentID and timeout are required, so a PlayOnAppStart object that lacks either one
     * fails the whole parse rather than yielding a partial value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.PlayOnAppStart {
      var contentID: String? = null
      var timeout: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contentID = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter accepts any JSON number, so a timeout written as 5 is read as 5.0.
          1 -> timeout = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (contentID == null) {
        missingField(reader, "contentID")
      }
      if (timeout == null) {
        missingField(reader, "timeout")
      }
      return UserInfoTvQuery.PlayOnAppStart(contentID, timeout)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.PlayOnAppStart) {
      writer.name("contentID")
      StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
      writer.name("timeout")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.timeout)
    }
  }

  object StreamPreview : Adapter<UserInfoTvQuery.StreamPreview> {
    val RESPONSE_NAMES: List<String> = listOf("delay", "duration")

    /**
     * Both delay and duration are required doubles, so an object that omits either one ends the
     * parse through missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.StreamPreview {
      var delay: Double? = null
      var duration: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> delay = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (delay == null) {
        missingField(reader, "delay")
      }
      if (duration == null) {
        missingField(reader, "duration")
      }
      return UserInfoTvQuery.StreamPreview(delay, duration)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.StreamPreview) {
      writer.name("delay")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.delay)
      writer.name("duration")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  object AudioLang : Adapter<UserInfoTvQuery.AudioLang> {
    val RESPONSE_NAMES: List<String> = listOf("code", "title")

    /**
     * Reads one element of the audioLangs array; both code and title are required, so a single
     * incomplete entry fails the whole response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.AudioLang {
      var code: String? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (code == null) {
        missingField(reader, "code")
      }
      if (title == null) {
        missingField(reader, "title")
      }
      return UserInfoTvQuery.AudioLang(code, title)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.AudioLang) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Customization : Adapter<UserInfoTvQuery.Customization> {
    val RESPONSE_NAMES: List<String> = listOf("additionalKeyboardLanguages", "defaultKeyboardLanguageID")

    /**
     * Only additionalKeyboardLanguages is required; defaultKeyboardLanguageID is read with
     * NullableStringAdapter, so it may be absent or null and is not checked after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.Customization {
      var additionalKeyboardLanguages: List<UserInfoTvQuery.AdditionalKeyboardLanguage>? = null
      var defaultKeyboardLanguageID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element of the array is read by the AdditionalKeyboardLanguage adapter, which
          // requires an id on every entry.
          0 -> additionalKeyboardLanguages = AdditionalKeyboardLanguage.obj().list().fromJson(reader, customScalarAdapters)
          1 -> defaultKeyboardLanguageID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (additionalKeyboardLanguages == null) {
        missingField(reader, "additionalKeyboardLanguages")
      }
      return UserInfoTvQuery.Customization(additionalKeyboardLanguages, defaultKeyboardLanguageID)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.Customization) {
      writer.name("additionalKeyboardLanguages")
      AdditionalKeyboardLanguage.obj().list().toJson(writer, customScalarAdapters, value.additionalKeyboardLanguages)
      writer.name("defaultKeyboardLanguageID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultKeyboardLanguageID)
    }
  }

  object AdditionalKeyboardLanguage : Adapter<UserInfoTvQuery.AdditionalKeyboardLanguage> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Requires the id string; an element without it fails the whole list and therefore the
     * enclosing Customization.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UserInfoTvQuery.AdditionalKeyboardLanguage {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return UserInfoTvQuery.AdditionalKeyboardLanguage(id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserInfoTvQuery.AdditionalKeyboardLanguage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
