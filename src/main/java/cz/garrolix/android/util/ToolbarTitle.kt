/*
 * Describes what a toolbar should do with its title: keep it, remove it, or change it to a given
 * title with an optional subtitle. The primary constructor is private, so CHANGE always comes with
 * a title, while the Action constructor can only produce KEEP or REMOVE with no text.
 */
package cz.garrolix.android.util

class ToolbarTitle private constructor(
    val state: State,
    val title: String?,
    val subtitle: String?,
) {
    constructor(title: String) : this(
        state = State.CHANGE,
        title = title,
        subtitle = null,
    )

    constructor(title: String, subtitle: String?) : this(
        state = State.CHANGE,
        title = title,
        subtitle = subtitle,
    )

    constructor(action: Action) : this(
        state = actionToState(action),
        title = null,
        subtitle = null,
    )

    enum class State {
        KEEP,
        REMOVE,
        CHANGE,
    }

    enum class Action {
        KEEP,
        REMOVE,
    }

    companion object {
        private fun actionToState(action: Action) =
            when (action) {
                Action.KEEP -> State.KEEP
                Action.REMOVE -> State.REMOVE
            }
    }
}
