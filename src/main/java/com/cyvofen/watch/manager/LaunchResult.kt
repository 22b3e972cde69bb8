package com.cyvofen.watch.manager

/**
 * Outcome of LaunchManager.launch: Success, or the check that stopped the launch.
 */
enum class LaunchResult {
    UnPrivate,
    UnLogin,
    UnSelectBook,
    Success,
}
