/*
 * The sign-in graph's screens, as app/navigation/graph/AppNavGraph.kt calls them: the phone form
 * (app1001/ui/channel/PhoneLoginForm.kt) and a password field over the login view model, and the
 * password-reset request from the same form.
 */
package signin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.countries.CountryItem
import app1001.common.domain.model.cms.Page
import app1001.ui.channel.PhoneLoginForm
import login.ForgotPassword
import login.Login
import login.LoginSuccess
import login.LoginViewModel
import login.PasswordTextChanged
import mobile.app.Hilt_Mobile1001Application
import runtime.SelectedIndexState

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
        // Only this destination is registered here. A sign-in reports back through onSignedIn with
        // an empty link.
        SignInScreen(page.title, onUp, { onSignedIn("") })
    }
}

/** The auto-login graph: the same form, and on sign-in the graph's callback. */
fun NavGraphBuilder.magicSignInScreens(onMagicSignIn: () -> Unit) {
    composable(route = "magic-sign-in_destination") {
        // Back and a successful sign-in both call onMagicSignIn, and the title is empty.
        SignInScreen("", onMagicSignIn, onMagicSignIn)
    }
}

/**
 * Collects the login view model's state and events: LoginSuccess calls onSignedIn, and the
 * password and reset actions go through viewModel.onAction.
 */
@Composable
fun SignInScreen(title: String, onBack: () -> Unit, onSignedIn: () -> Unit, viewModel: LoginViewModel = hiltViewModel()) {
    val state by viewModel.mutableUiState.collectAsState()
    val app = LocalContext.current.applicationContext as Hilt_Mobile1001Application
    // The configuration's countries, as app/playback/ads/AdTagCollector.kt lists them for the picker.
    val countries by produceState(emptyList<CountryItem>()) {
        // Any failure while fetching gives an empty list. Each country code becomes a CountryItem
        // with "+" in front of its phone code, so phoneCode "1" becomes "+1".
        value = runCatching { app.configRepositoryBinding.fetchConfiguration().countryCodes }.getOrDefault(emptyList())
            .map { CountryItem(it.alpha2Code, "+" + it.phoneCode, it.englishName) }
    }
    // The picker starts at index 0, the first country.
    val selected = remember { SelectedIndexState(0) }
    // This is empty until the countries load, or when the index falls outside the list; the phone
    // number is then sent without a prefix.
    val dialCode = countries.getOrNull(selected.intValue)?.dialCode.orEmpty()
    // Keyed on countries, so it resets to the first country's code once the list arrives; before
    // that it is empty.
    val dialCodeText = remember(countries) { mutableStateOf(countries.firstOrNull()?.code.orEmpty()) }
    val phoneNumber = remember { mutableStateOf(TextFieldValue("")) }
    // The form writes the measured width into this state, and the same state sizes the form
    // through Modifier.width.
    val rowWidth = remember { mutableStateOf(0.dp) }
    // The form is rebuilt on every composition with the current state, and it is drawn below by
    // calling it with the composer.
    val form = PhoneLoginForm(
        state, LocalDensity.current, Modifier.width(rowWidth.value), countries,
        { dialCodeText.value = (it as CountryItem).code }, rowWidth, !state.isLoading, phoneNumber.value,
        { phoneNumber.value = it as TextFieldValue }, LocalSoftwareKeyboardController.current, rememberCoroutineScope(),
        remember { mutableStateOf(false) }, dialCode, dialCodeText, remember { mutableStateOf(false) },
        stringResource(mobile.app.R.string.phone_number_hint), selected,
    )
    LaunchedEffect(viewModel) {
        // Only LoginSuccess is acted on, and other events are ignored. Collection is keyed on the
        // view model, so it restarts if the view model changes.
        viewModel.events.collect { if (it == LoginSuccess) onSignedIn() }
    }
    Column(Modifier.padding(16.dp)) {
        // For the auto-login graph this line shows an empty title.
        Text(title)
        // The phone form: its heading, the dial-code picker, the phone field and the login state's error.
        form(currentComposer, 0)
        // The field shows the password held in the view model's state, which changes only through
        // PasswordTextChanged; the text is masked.
        OutlinedTextField(
            state.userPasswordTextFieldValue,
            { viewModel.onAction(PasswordTextChanged(it)) },
            Modifier.testTag("password_input_tf"),
            visualTransformation = PasswordVisualTransformation(),
        )
        // An empty password does nothing.
        Button({ if (state.userPasswordTextFieldValue.text.isNotEmpty()) viewModel.onAction(Login(dialCode + phoneNumber.value.text)) }, Modifier.testTag("login_button"), enabled = !state.isLoading) {
            // The number sent is the dial code joined to the typed digits, so "+1" and "5550100"
            // give "+15550100".
            Text(stringResource(mobile.app.R.string.sign_in))
        }
        // The reset request builds its number the same way as sign-in, and this button stays
        // enabled while the login state is loading.
        TextButton({ viewModel.onAction(ForgotPassword(dialCode + phoneNumber.value.text)) }) {
            // Whether a code was sent is left to the view model's state, which the form reads on
            // the next composition.
            Text(stringResource(mobile.app.R.string.forgot_password))
        }
    }
}
