/* ktor-io's input and byte packet, under the names that ComposeUtils imports. */
package io

typealias Input = io.ktor.utils.io.core.Input

typealias Packet = io.ktor.utils.io.core.ByteReadPacket
