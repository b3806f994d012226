package app.auth

import app1001.common.service.login.model.AuthApiError
import mobile.app.R

/**
 * The sign-in service's refusal: its error code (USER_BLOCKED for a blocked user, which
 * app/ui/MultiLambda.kt kinds 26 and 27 send to the blocked-user handler) and its message.
 */
class ErrorResponse(val code: String, override val message: String) : AuthApiError(R.string.auth_error_response, message)
