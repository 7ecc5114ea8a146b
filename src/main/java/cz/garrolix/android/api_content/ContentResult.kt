package cz.garrolix.android.api_content

/**
 * The outcome of a content (GraphQL) call: its data, or what went wrong.
 */
sealed class ContentResult<out T> {

    data class Success<out T>(val data: T) : ContentResult<T>()

    data class Error(val errorData: ContentErrorData) : ContentResult<Nothing>()
}

/**
 * Why a content call failed: [errorMessage] is the text to show (the server's message, or the
 * transport error's), [code] the server's error code when it sent one ("not logged in", "not
 * found"...).
 */
data class ContentErrorData(
    val errorMessage: String,
    val code: String? = null
)
