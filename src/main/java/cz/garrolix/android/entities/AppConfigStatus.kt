package cz.garrolix.android.entities

/**
 * How urgent an app update is: OK needs none, WARNING offers one, BLOCK requires one.
 */
enum class AppConfigStatus {
    OK,
    WARNING,
    BLOCK
}
