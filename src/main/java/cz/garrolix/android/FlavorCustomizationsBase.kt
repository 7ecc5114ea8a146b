/*
 * Default branding values that flavor-specific subclasses can override individually.
 */
package cz.garrolix.android

abstract class FlavorCustomizationsBase {
    open val loginLogo: Int
        get() = R.drawable.logo
    open val pairWithLinkUrl: String
        get() = "https://tv-provider.example/"
}
