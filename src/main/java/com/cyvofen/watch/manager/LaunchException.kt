/*
 * Carries a LaunchResult through the Rx error channel so LaunchManager.launch can unwrap it.
 */
package com.cyvofen.watch.manager

internal class LaunchException(val result: LaunchResult) : RuntimeException()
