package ui

import Ae.a_2

import Tf.H_2

import collector.CallbackCollector

import detail.DetailViewModel

/**
 * Suspend block that collects the view model's flow and hands every value to [onValue].
 */
fun collectFlowSuspend(source: DetailViewModel, onValue: a_2<Unit>): suspend H_2.() -> Unit = {
    source.events.collect(CallbackCollector(onValue, 4))
}
