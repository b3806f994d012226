/*
 * The recorder's name for its view cache's entries (ViewMaskResolver's mask entries by view).
 */
package com.amplitude.android.sessionreplay

import app.replay.ViewMaskResolver

val ViewMaskResolver.cache get() = viewCache
