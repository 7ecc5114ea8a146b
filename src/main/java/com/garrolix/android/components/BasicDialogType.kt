/*
 * Lists the two layout variants a basic dialog can take.
 */
package com.garrolix.android.components

enum class BasicDialogType {
    DEFAULT,
    CENTERED
}
