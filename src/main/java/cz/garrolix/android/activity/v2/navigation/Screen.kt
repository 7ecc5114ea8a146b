package cz.garrolix.android.activity.v2.navigation

/**
 * Keys for navigation arguments, used as placeholders when building route templates.
 */
const val NAV_ARG_ID = "arg.id"

const val NAV_ARG_TITLE = "arg.title"

const val NAV_ARG_SHOW_ID = "arg.showId"

const val NAV_ARG_SOURCE_PLAY_ID = "arg.sourcePlayId"
