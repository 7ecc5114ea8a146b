/*
 * Fills each {placeholder} of a route, left to right, with the next non-null argument URL-encoded
 * as UTF-8; a null argument leaves its placeholder for the next one.
 */
package cz.garrolix.android.ui.compose

import java.net.URLEncoder

open class ComposeNavigation(open val route: String) {
    protected fun createStringArgRoute(path: String, vararg args: String?): String {
        if (args.isEmpty()) return path
        var parameterizedRoute = path
        val argRegex = "\\{.+?\\}".toRegex()
        for (arg in args) {
            arg?.let { URLEncoder.encode(it, Charsets.UTF_8.name()) }?.let {
                parameterizedRoute = parameterizedRoute.replaceFirst(argRegex, it)
            }
        }
        return parameterizedRoute
    }
}
