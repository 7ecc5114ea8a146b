/*
 * Tells the profile screen whether it is creating a new profile or editing one.
 */
package cz.garrolix.android.screens.profiles.wrapper

enum class ProfileScreenType {
    ADD,
    EDIT
}
