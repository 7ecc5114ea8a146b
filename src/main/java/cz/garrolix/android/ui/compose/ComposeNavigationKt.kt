/*
 * Builds patterns like "home?id={id},name={name}"; with no arguments it returns "home?".
 */
@file:JvmName("ComposeNavigationKt")

package cz.garrolix.android.ui.compose

fun navRouteDefinition(prefix: String, vararg args: String): String = args.joinToString(
    prefix = "$prefix?",
    separator = ","
) {
    "$it={$it}"
}
