/*
 * Completes Graph requests in three modes chosen by type, casting result to match. Type 0 marks
 * one tracked request completed, and type 1 marks every item in a list. Both act only when the
 * response has no error and its JSON success flag is true, and a JSONException is swallowed. Any
 * other type copies token fields from the response JSON into an AccessTokenState.
 */
package app.auth

import app.requests.RequestTracker
import app.token.AccessTokenState
import app.tracking.TrackedItem
import graph.GraphCallback
import graph.GraphResponse
import org.json.JSONException

class GraphResponseHandler(val result: Any, val type: Int) : GraphCallback {
  override fun onCompleted(response: GraphResponse) {
    when (type) {
      0 -> {
        val request = result as TrackedRequest
        try {
          if (response.error != null) {
            return
          }
          // A missing JSON body gives a null flag, so nothing is marked; getBoolean throws
          // JSONException when the key is absent or not a boolean.
          val success = response.jsonObject?.getBoolean("success")
          if (success == true) {
            RequestTracker.markCompleted(
              request
                .id
            )
          }
        } catch (exception: JSONException) {
          // ignore
        }
      }

      1 -> {
        val data = result as ArrayList<TrackedItem>
        try {
          if (response.error != null) {
            return
          }
          val success = response.jsonObject?.getBoolean("success")
          if (success == true) {
            // One success flag covers the whole batch; items are marked in list order, and an
            // empty list marks nothing.
            for (childId in data) {
              RequestTracker.markCompleted(
                childId
                  .id
              )
            }
          }
        } catch (exception: JSONException) {
          // ignore
        }
      }

      else -> {
        val loadToken = result as AccessTokenState
        // Without a JSON body the token state is left unchanged.
        val json = response.jsonObject ?: return
        loadToken.accessToken = json.optString("access_token")
        // The opt getters overwrite each field even when its key is missing, using the org.json
        // fallback of 0 for the numeric fields.
        loadToken.expiresAt = json.optInt("expires_at")
        loadToken.expiresIn = json.optInt("expires_in")
        loadToken.dataAccessExpirationTime =
          json.optLong("data_access_expiration_time")
        // graph_domain becomes null when the key is absent.
        loadToken.graphDomain = json.optString(
          "graph_domain",
          null,
        )
      }
    }
  }
}
