/*
 * Declares, as Apollo compiled selections, the fields one query reads: a user info object with
 * optional play-on-start and stream-preview settings, a non-null list of audio languages, and a
 * customization object with keyboard languages. Each nested list is attached to its parent field
 * through selections(), and only __root is public. Kotlin initializes object properties top to
 * bottom, so every child list must be declared above the parent that uses it, or the parent would
 * capture null.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.type.AudioLang
import cz.garrolix.android.api_content.type.Customization
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.Lang
import cz.garrolix.android.api_content.type.PlayOnAppStart
import cz.garrolix.android.api_content.type.StreamPreviewConfig
import cz.garrolix.android.api_content.type.UserInfo

public object UserInfoTvQuerySelections {
  /**
   * Both values are required only when playOnAppStart itself is present, because that parent field
   * is not marked notNull.
   */
  private val __playOnAppStart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timeout",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __streamPreview: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "delay",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Neither field is wrapped in notNull, so either object may be null in a response while userInfo
   * itself is always required.
   */
  private val __userInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playOnAppStart",
      type = PlayOnAppStart.type
    )
    .selections(__playOnAppStart)
    .build(),
    CompiledField.Builder(
      name = "streamPreview",
      type = StreamPreviewConfig.type
    )
    .selections(__streamPreview)
    .build()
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

  private val __additionalKeyboardLanguages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The list type forbids both a null list and null entries but allows an empty list. The default
   * keyboard language ID may be null.
   */
  private val __customization: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "additionalKeyboardLanguages",
      type = Lang.type.notNull().list().notNull()
    )
    .selections(__additionalKeyboardLanguages)
    .build(),
    CompiledField.Builder(
      name = "defaultKeyboardLanguageID",
      type = GraphQLID.type
    ).build()
  )

  /**
   * Public entry point combining the three top-level fields, each non-null and each expanding into
   * the child selections above.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userInfo",
      type = UserInfo.type.notNull()
    )
    .selections(__userInfo)
    .build(),
    CompiledField.Builder(
      name = "audioLangs",
      type = AudioLang.type.notNull().list().notNull()
    )
    .selections(__audioLangs)
    .build(),
    CompiledField.Builder(
      name = "customization",
      type = Customization.type.notNull()
    )
    .selections(__customization)
    .build()
  )
}
