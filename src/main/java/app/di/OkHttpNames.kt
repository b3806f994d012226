package app.di

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** OkHttpClient.Builder's connect and read timeouts under their shrunk names. */
fun OkHttpClient.Builder.a(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = connectTimeout(timeout, unit)

fun OkHttpClient.Builder.b(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = readTimeout(timeout, unit)

/** The client that a builder describes. */
fun OkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()
