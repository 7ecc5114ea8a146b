/*
 * Builds two Compose pieces for a login screen: a header row that shows an avatar loaded from a
 * URL next to a name and email, and a form with a username/email field and a password field.
 * Neither piece keeps any state. LoginSection takes the current field values and reports edits
 * through callbacks, so the caller must store each new value and pass it back before the field
 * shows the change.
 */
package cz.garrolix.android.screens.login.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.compose.composable.PrimaryTextField

@Composable
fun ProfileSection(
    avatarUrl: String?,
    name: String,
    email: String
) {
    // The row has a fixed dark vertical gradient behind it, and its 10dp padding surrounds both
    // the avatar and the text column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF000308),
                        Color(0xFF000815)
                    )
                )
            )
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar
        AsyncImage(
            model = avatarUrl,
            contentDescription = "Profile Avatar",
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            error = painterResource(id = R.drawable.oauth_profile_placeholder),
        )

        // User Information
        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name appears in bold directly above the grey email line, and both are
            // left-aligned next to the 48dp circular avatar.
            Text(
                text = name,
                color = Color(0xFFD2D2D2),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = email,
                color = Color.Gray,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * LoginSection has no container of its own, so the caller's layout (for example a Column) decides
 * how the heading, spacers and fields are arranged.
 */
@Composable
fun LoginSection(
    stringProvider: StringProvider,
    email: TextFieldValue,
    password: TextFieldValue,
    onConfirmed: (String) -> Unit,
    onEmailChange: (TextFieldValue) -> Unit,
    onPasswordChange: (TextFieldValue) -> Unit
) {
    Text(
        text = tr(stringProvider, Translation.SIGN_IN_LINK_ACCOUNT),
        color = Color.Gray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
    Spacer(modifier = Modifier.height(6.dp))
    // The lambda passes each edit to onEmailChange and then returns the same value unchanged. Only
    // email.text is given to the field, so the selection and composition held in the
    // TextFieldValue are not passed on.
    PrimaryTextField(
        placeholderText = tr(stringProvider, Translation.USERNAME_EMAIL),
        onValueChange = {
            onEmailChange(it)
            it
        },
        leadingIconRes = R.drawable.ic_user,
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next,
        text = email.text
    )
    Spacer(modifier = Modifier.height(12.dp))
    // The password field masks its input and, when the user confirms it from the keyboard, hands a
    // String to onConfirmed.
    PrimaryTextField(
        placeholderText = tr(stringProvider, Translation.PASSWORD_LOGIN),
        onDone = onConfirmed,
        onValueChange = {
            onPasswordChange(it)
            it
        },
        leadingIconRes = R.drawable.ic_lock2,
        keyboardType = KeyboardType.Password,
        isPassword = true,
        text = password.text
    )
}
