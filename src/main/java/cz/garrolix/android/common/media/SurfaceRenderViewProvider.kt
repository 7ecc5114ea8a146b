package cz.garrolix.android.common.media

import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView

/**
 * Hands out the app's render view of the player, null where the player draws elsewhere.
 */
class SurfaceRenderViewProvider(val surfaceRenderView: SurfaceRenderView?)
