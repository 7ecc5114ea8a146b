/*
 * Converts the JSON response of UserInfoMobileQuery into its Data classes and back, one adapter
 * object per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls
 * missingField for any required one that is absent; polymorphic objects are buffered so that inline
 * fragments and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.UserInfoMobileQuery

/**
 * Parses and writes the UserInfoMobileQuery result: a userInfo object whose allowedFunctions
 * object holds the reels flag, plus an audioLangs array of code/title pairs. Every level uses
 * unbuffered obj(), since no adapter here rewinds or tests a __typename. Every field is required,
 * so any absent one stops parsing through missingField. toJson writes the same names in
 * RESPONSE_NAMES order, so values produced by fromJson can be written back in the same shape.
 */
public object UserInfoMobileQuery_ResponseAdapter {
  public object Data : Adapter<UserInfoMobileQuery.Data> {
    /**
     * Indices 0 and 1 are the when branches in fromJson. The list and the branches must change
     * together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userInfo", "audioLangs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoMobileQuery.Data {
      var _userInfo: UserInfoMobileQuery.UserInfo? = null
      var _audioLangs: List<UserInfoMobileQuery.AudioLang>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userInfo = UserInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the object adapter to each element. An empty
          // array yields an empty list, which passes the missingField check because only an unset
          // value fails it.
          1 -> _audioLangs = AudioLang.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both required fields are checked after the loop, so the order of keys in the JSON does not
      // matter. When both are absent, userInfo is reported, because arguments are evaluated in
      // order.
      return UserInfoMobileQuery.Data(
        userInfo = _userInfo ?: missingField(reader, "userInfo"),
        audioLangs = _audioLangs ?: missingField(reader, "audioLangs")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserInfoMobileQuery.Data,
    ) {
      writer.name("userInfo")
      UserInfo.obj().toJson(writer, customScalarAdapters, value.userInfo)

      writer.name("audioLangs")
      // list() writes one object per element in sequence, so the output keeps the order of the
      // audioLangs list.
      AudioLang.obj().list().toJson(writer, customScalarAdapters, value.audioLangs)
    }
  }

  public object UserInfo : Adapter<UserInfoMobileQuery.UserInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("allowedFunctions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoMobileQuery.UserInfo {
      var _allowedFunctions: UserInfoMobileQuery.AllowedFunctions? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // allowedFunctions is a required, unbuffered object. A userInfo without it fails through
          // missingField.
          0 -> _allowedFunctions = AllowedFunctions.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserInfoMobileQuery.UserInfo(
        allowedFunctions = _allowedFunctions ?: missingField(reader, "allowedFunctions")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserInfoMobileQuery.UserInfo,
    ) {
      writer.name("allowedFunctions")
      AllowedFunctions.obj().toJson(writer, customScalarAdapters, value.allowedFunctions)
    }
  }

  public object AllowedFunctions : Adapter<UserInfoMobileQuery.AllowedFunctions> {
    public val RESPONSE_NAMES: List<String> = listOf("reels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoMobileQuery.AllowedFunctions {
      var _reels: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // reels is read with the non-nullable BooleanAdapter. If the key is absent, _reels stays
          // null and missingField throws.
          0 -> _reels = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserInfoMobileQuery.AllowedFunctions(
        reels = _reels ?: missingField(reader, "reels")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserInfoMobileQuery.AllowedFunctions,
    ) {
      writer.name("reels")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.reels)
    }
  }

  public object AudioLang : Adapter<UserInfoMobileQuery.AudioLang> {
    public val RESPONSE_NAMES: List<String> = listOf("code", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoMobileQuery.AudioLang {
      var _code: String? = null
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code and title are both required. One element that lacks either aborts reading the
          // whole audioLangs array, and with it the response.
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserInfoMobileQuery.AudioLang(
        code = _code ?: missingField(reader, "code"),
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserInfoMobileQuery.AudioLang,
    ) {
      // Both fields are written in the same order as RESPONSE_NAMES.
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
