package guidenav

import app1001.common.domain.model.Program

/** Where the guide goes: a program opens its details. */
fun interface GuideNavigator {
    fun openProgram(program: Program)
}
