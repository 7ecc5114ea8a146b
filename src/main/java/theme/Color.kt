/*
 * Top-level translucent black and white shades at fixed alphas, with Black_80 a JVM-renamed alias.
 */
package theme

import androidx.compose.ui.graphics.Color

val black_15 = Color.Black.copy(alpha = 0.15f)
val black_60 = Color.Black.copy(alpha = 0.6f)
val black_80 = Color.Black.copy(alpha = 0.8f)
@get:JvmName("getBlack80Alias")
val Black_80 = black_80
val white_16 = Color.White.copy(alpha = 0.16f)
val colorBackgroundGradientSendCode = Color(0x66E4003A)
