/*
 * Reads named values from a content action's argument list: each lookup returns the value of the
 * first argument with exactly that name, or null when none matches.
 */
@file:JvmName("ContentActionKt")

package cz.garrolix.android.entities.content

fun List<ContentActionArgument>.getTargetUriValue(): String? {
    return find { it.name == "uri" }?.value
}

fun List<ContentActionArgument>.getTargetAppIdValue(): String? {
    return find { it.name == "appID" }?.value
}

fun List<ContentActionArgument>.getContentIdValue(): String? {
    return find { it.name == "contentID" }?.value
}

fun List<ContentActionArgument>.getActionValue(): String? {
    return find { it.name == "action" }?.value
}
