/*
 * The sign-in graph's screens, as app/navigation/graph/AppNavGraph.kt calls them: the phone and
 * password form over the login view model, and the password-reset request from the same form.
 */
package signin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.cms.Page
import login.ForgotPassword
import login.Login
import login.LoginSuccess
import login.LoginViewModel
import login.PasswordTextChanged

/**
 * The callbacks in AppNavGraph's order: subscribe, pop, up, privacy, terms, open a route, signed in
 * (with the link to open next), home, and three route openers.
 */
fun NavGraphBuilder.signInScreens(
    page: Page,
    onSubscribe: () -> Unit,
    onPop: () -> Unit,
    onUp: () -> Unit,
    onPrivacy: () -> Unit,
    onTerms: () -> Unit,
    onOpenRoute: (String) -> Unit,
    onSignedIn: (String) -> Unit,
    onHome: () -> Unit,
    onOpenSingleTop: (String) -> Unit,
    onOpenOther: (String) -> Unit,
    onOpenOtherSingleTop: (String) -> Unit,
) {
    composable(route = "sign-in_destination") {
        SignInScreen(page.title, onUp, { onSignedIn("") })
    }
}

/** The auto-login graph: the same form, and on sign-in the graph's callback. */
fun NavGraphBuilder.magicSignInScreens(onMagicSignIn: () -> Unit) {
    composable(route = "magic-sign-in_destination") {
        SignInScreen("", onMagicSignIn, onMagicSignIn)
    }
}

@Composable
fun SignInScreen(title: String, onBack: () -> Unit, onSignedIn: () -> Unit, viewModel: LoginViewModel = hiltViewModel()) {
    val state by viewModel.mutableUiState.collectAsState()
    val phoneNumber = remember { mutableStateOf("") }
    LaunchedEffect(viewModel) {
        viewModel.events.collect { if (it == LoginSuccess) onSignedIn() }
    }
    Column(Modifier.padding(16.dp)) {
        Text(title)
        OutlinedTextField(
            phoneNumber.value,
            { phoneNumber.value = it },
            Modifier.testTag("phone_number_input_tf"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        OutlinedTextField(
            state.userPasswordTextFieldValue,
            { viewModel.onAction(PasswordTextChanged(it)) },
            Modifier.testTag("password_input_tf"),
            visualTransformation = PasswordVisualTransformation(),
        )
        state.authError?.let { error ->
            Text(stringResource(error.errorMessage.first, *error.errorMessage.second.requireNoNulls()), Modifier.testTag("login_error"))
        }
        // An empty password does nothing.
        Button({ if (state.userPasswordTextFieldValue.text.isNotEmpty()) viewModel.onAction(Login(phoneNumber.value)) }, Modifier.testTag("login_button"), enabled = !state.isLoading) {
            Text(stringResource(mobile.app.R.string.sign_in))
        }
        TextButton({ viewModel.onAction(ForgotPassword(phoneNumber.value)) }) {
            Text(stringResource(mobile.app.R.string.forgot_password))
        }
    }
}
