package app.validation

/** The sign-up password's rules, the same policy as login/ValidatePasswordCoroutine.kt. */
enum class PasswordRequirement(val pattern: Regex) {
    MIN_LENGTH(Regex(".{8,}")),
    UPPERCASE(Regex("[A-Z]")),
    LOWERCASE(Regex("[a-z]")),
    DIGIT(Regex("[0-9]")),
    SPECIAL(Regex("[!@#\$%^&*(),.?\":{}|<>]")),
}

object SignUpHelper {
    /** Each requirement paired with whether the text meets it. */
    fun checkRequirements(
        text: String,
        requirements: List<Pair<PasswordRequirement, Boolean>>,
    ): List<Pair<PasswordRequirement, Boolean>> = requirements.map { (requirement, _) ->
        requirement to requirement.pattern.containsMatchIn(text)
    }
}
