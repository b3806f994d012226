package metadata

import app1001.common.domain.model.Program

// The program details' lines, each empty when the program lacks the field. The guide's programs
// carry no season or episode numbers, so those lines stay empty.

@Suppress("UNUSED_PARAMETER")
fun seasonText(program: Program): String = ""

@Suppress("UNUSED_PARAMETER")
fun episodeText(program: Program): String = ""

/** The program's genres. */
fun genreText(program: Program): String = program.genres.joinToString(", ") { it.name }

/** The channel the program runs on. */
fun extraInfoText(program: Program): String = program.channelName.orEmpty()
