package contentdetails

import androidx.compose.runtime.Composable

// Empty composable content handed to each content row.
internal val ContentPreviewLambda: @Composable () -> Unit = {}
