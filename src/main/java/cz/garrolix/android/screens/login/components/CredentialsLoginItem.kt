/*
 * Renders the email-and-password login form: an email field, a password field, a right-aligned
 * forgotten-password link and, when the login method supplies a primary click handler, a login
 * button. The field text comes from the caller, and every edit is handed back through the change
 * callbacks, so the form state lives outside this composable. Error values on the wrapper become
 * error events on the fields.
 */
package cz.garrolix.android.screens.login.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.components.compose.composable.PrimaryTextField
import cz.garrolix.android.resources.buttons_primary_Dark
import cz.garrolix.android.screens.login.wrapper.LoginMethodWrapper

import resources.figma.Colors

@Composable
fun CredentialsLoginItem(
    stringProvider: StringProvider,
    item: LoginMethodWrapper,
    email: String,
    password: String,
    onEmailChange: (TextFieldValue) -> Unit,
    onPasswordChange: (TextFieldValue) -> Unit,
    onPasswordConfirmed: (String) -> Unit,
    onForgottenPasswordOnClick: () -> Unit
) {
    // The error event is remembered with hasUsernameError as its key, so a new TimestampedEvent
    // with an empty message is created only when that value changes. Any non-null value marks the
    // field as invalid, and null clears the error. onValueChange passes the new value to
    // onEmailChange and returns it unchanged.
    PrimaryTextField(
        placeholderText = stringProvider.tr(Translation.USERNAME_EMAIL),
        inputError = remember(item.hasUsernameError) { if (item.hasUsernameError != null) TimestampedEvent("") else null },
        onValueChange = { onEmailChange(it);it },
        keyboardType = KeyboardType.Email,
        leadingIconRes = R.drawable.ic_user,
        iconTint = Colors.inputs_placeholderIcon_Dark,
        imeAction = ImeAction.Next,
        text = email
    )
    Spacer(Modifier.height(12.dp))
    // The password field works like the email field, using hasPasswordError as its key. It is
    // masked, and the string from onDone goes to onPasswordConfirmed.
    PrimaryTextField(
        placeholderText = stringProvider.tr(Translation.PASSWORD_LOGIN),
        inputError = remember(item.hasPasswordError) { if (item.hasPasswordError != null) TimestampedEvent("") else null },
        onValueChange = { onPasswordChange(it);it },
        keyboardType = KeyboardType.Password,
        isPassword = true,
        leadingIconRes = R.drawable.ic_lock2,
        iconTint = Colors.inputs_placeholderIcon_Dark,
        text = password,
        onDone = onPasswordConfirmed
    )

    Spacer(Modifier.height(19.dp))
    // Arrangement.End pushes the link to the right edge of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End
    ) {
        ForgottenPasswordLink(
            text = stringProvider.tr(Translation.FORGOTTEN_PASSWORD),
            onClick = onForgottenPasswordOnClick
        )
    }

    // The 31dp spacer and the login button appear only when primaryOnClick is non-null. Otherwise
    // the form ends at the forgotten-password link.
    item.primaryOnClick?.let { onClick ->
        Spacer(Modifier.height(31.dp))
        PrimaryButton(
            text = stringProvider.tr(Translation.LOGIN),
            color = PrimaryButtonColor.Primary(
                mainColor = Colors.buttons_primary_Dark
            ),
            onClick = onClick,
            horizontalPadding = 0.dp,
        )
    }
}

@Composable
private fun ForgottenPasswordLink(
    text: String,
    onClick: () -> Unit
) {
    // The click modifier sits on the Text itself, so the tap target is only the text's own bounds.
    // maxLines keeps the link on a single line.
    Text(
        modifier = Modifier
            .clickable(onClick = onClick),
        text = text,
        color = Colors.buttons_link_Dark,
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        maxLines = 1
    )
}
