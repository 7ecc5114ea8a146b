/*
 * Describes a query with two root fields: the user's allowed functions, of which only the reels
 * flag is read, and the full list of audio languages as code and title pairs.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.type.AllowedFunctions
import cz.garrolix.android.api_content.type.AudioLang
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.UserInfo

public object UserInfoMobileQuerySelections {
  /**
   * reels is a required Boolean, so the flag is present whenever userInfo resolves.
   */
  private val __allowedFunctions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reels",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __userInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allowedFunctions",
      type = AllowedFunctions.type.notNull()
    ).selections(__allowedFunctions).build()
  )

  private val __audioLangs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both root fields are non-null, and audioLangs is a non-null list of non-null entries, so an
   * empty language set must arrive as an empty list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userInfo",
      type = UserInfo.type.notNull()
    ).selections(__userInfo).build(),
    CompiledField.Builder(
      name = "audioLangs",
      type = AudioLang.type.notNull().list().notNull()
    ).selections(__audioLangs).build()
  )
}
