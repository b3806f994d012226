package androidx.fragment.app

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The shrunk build's activity-result contract; kind 2 asks for one runtime permission.
 */
fun Q(kind: Int): ActivityResultContract<String, Boolean> {
    check(kind == 2) { "No activity-result contract of kind $kind" }
    return ActivityResultContracts.RequestPermission()
}
