/*
 * Describes to Apollo Kotlin a GraphQL query with no variables that fetches whether reels are
 * allowed for the user and the list of audio languages with their codes and titles. The client
 * identifies the request by OPERATION_ID or sends OPERATION_DOCUMENT. The response adapter turns
 * the JSON reply into Data, and rootField ties the selections to the Query root type.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.adapter.UserInfoMobileQuery_ResponseAdapter
import cz.garrolix.android.api_content.selections.UserInfoMobileQuerySelections

class UserInfoMobileQuery : Query<UserInfoMobileQuery.Data> {
  /**
   * Equality depends only on the class. With no variables, any two instances describe the same
   * request, and hashCode below agrees with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the Data adapter so that it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = UserInfoMobileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(selections = UserInfoMobileQuerySelections.__root).build()

  /**
   * Writes nothing, because the operation document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
  }

  data class Data(
    val userInfo: UserInfo,
    val audioLangs: List<AudioLang>,
  ) : Query.Data

  data class UserInfo(
    val allowedFunctions: AllowedFunctions,
  )

  data class AllowedFunctions(
    val reels: Boolean,
  )

  data class AudioLang(
    val code: String,
    val title: String,
  )

  companion object {
    /**
     * id() returns this value so the request can be named apart from its document text.
     */
    const val OPERATION_ID: String = "c6c4b7e59bc453762041cd99b17a489397d4688c1f1f9fb98ff37e7aa7df211d"
    const val OPERATION_NAME: String = "UserInfoMobile"

    val OPERATION_DOCUMENT: String = "query UserInfoMobile { userInfo { allowedFunctions { reels } } audioLangs { code title } }"
  }
}
