/*
 * Describes to Apollo Kotlin a GraphQL query with no variables that fetches TV start-up settings.
 * These are the content to play on app start with its timeout, the stream preview delay and
 * duration, the audio languages, and keyboard language customization. It follows the same path as
 * the mobile query: the response adapter turns the JSON reply into Data, rootField maps the
 * selections onto the Query root type, and the id or document text identifies the request.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.adapter.UserInfoTvQuery_ResponseAdapter
import cz.garrolix.android.api_content.selections.UserInfoTvQuerySelections

class UserInfoTvQuery : Query<UserInfoTvQuery.Data> {
  /**
   * Compares by class only, since without variables every instance sends the same request.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = UserInfoTvQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(selections = UserInfoTvQuerySelections.__root).build()

  /**
   * Empty because the document declares no variables, so the request carries none.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
  }

  data class Data(
    val userInfo: UserInfo,
    val audioLangs: List<AudioLang>,
    val customization: Customization,
  ) : Query.Data

  /**
   * Either setting may be null, so check it before reading contentID, timeout, delay or duration.
   */
  data class UserInfo(
    val playOnAppStart: PlayOnAppStart?,
    val streamPreview: StreamPreview?,
  )

  data class PlayOnAppStart(
    val contentID: String,
    val timeout: Double,
  )

  data class StreamPreview(
    val delay: Double,
    val duration: Double,
  )

  data class AudioLang(
    val code: String,
    val title: String,
  )

  data class Customization(
    val additionalKeyboardLanguages: List<AdditionalKeyboardLanguage>,
    val defaultKeyboardLanguageID: String?,
  )

  data class AdditionalKeyboardLanguage(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "cbd73f68b313428213154b9fef83f94e1b2cfdcb1f31cef8df34f44d8588eb76"
    const val OPERATION_NAME: String = "UserInfoTv"

    val OPERATION_DOCUMENT: String = "query UserInfoTv { userInfo { playOnAppStart { contentID timeout } streamPreview { delay duration } } audioLangs { code title } customization { additionalKeyboardLanguages { id } defaultKeyboardLanguageID } }"
  }
}
