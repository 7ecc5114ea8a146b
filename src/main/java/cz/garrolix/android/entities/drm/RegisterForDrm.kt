package cz.garrolix.android.entities.drm

/**
 * The answer of the debug DRM (un)registration calls.
 */
data class RegisterForDrm(
    val status: Int? = null,
    val message: String? = null
) {
    val isSuccess: Boolean
        get() = status == 1
}
