package cz.garrolix.android.activity

private const val PAIRING_CHECK_FREQUENCY = 5000L
/**
 * Public, so other files share the same separator.
 */
const val PAIRING_CODE_SEPARATOR = "-"
