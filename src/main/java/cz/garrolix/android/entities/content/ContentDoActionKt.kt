@file:JvmName("ContentDoActionKt")

package cz.garrolix.android.entities.content

/**
 * Retrieves the message from the ContentDoAction. If it exists.
 *
 * @param
 *  none.
 * @return null, or the message.
 */
val ContentDoAction.message: String?
    get() {
        // Null unless the action is a MESSAGE. The first argument named "text" supplies the
        // message.
        val doAction = action ?: return null
        if (doAction.type != ActionType.MESSAGE) return null
        return doAction.arguments?.firstOrNull { it.name == "text" }?.value
    }
