/*
 * Runs the launch checks and reduces them to a single LaunchResult. The first launch runs the full
 * ordered list from LaunchChecks and marks the app as launched only if every check passes. Later
 * launches take a shorter path that rechecks login, the selected book and the study day. A failure
 * carried as a LaunchException becomes its result value, while other errors stay errors.
 */
package com.cyvofen.watch.manager

import io.reactivex.Observable
import io.reactivex.Single

object LaunchManager {

    private var launched = false

    fun markLaunched() {
        this.launched = true
    }

    /**
     * A LaunchException is unwrapped into its LaunchResult; any other error is passed on as it is.
     */
    fun launch(): Single<LaunchResult> {
        // Example: on a cold start with the permission flag unset, the first check throws
        // LaunchException(UnPrivate), concat subscribes to nothing after it, and the Single emits
        // UnPrivate instead of failing.
        return Single.just(launched)
            .flatMap {
                // check launch
                if (it) {
                    loginPath()
                } else {
                    // check by order
                    dependencyPath()

                }
            }.onErrorResumeNext { e: Throwable ->
                (e as? LaunchException)?.let { Single.just(it.result) } ?: Single.error(e)
            }
    }

    /**
     * 已启动过时的检查
     */
    private fun loginPath(): Single<LaunchResult> {
        return LoginMgr.getInstance()
            .checkLogin()
            .onErrorResumeNext(::toLoginError)
            .flatMap {
                selectBookCheck()
            }
            .flatMap {
                StudyDayCheck.checkStudyDay()
            }
            .toList()
            .map {
                LaunchResult.Success
            }
    }


    /**
     * 冷启动检查
     */
    private fun dependencyPath(): Single<LaunchResult> {
        return Observable
            .concat(LaunchChecks.getChecks())
            .toList()
            .map {
                // Set only after every check has completed, so a failed cold start runs the full
                // list again on the next launch.
                markLaunched()
                LaunchResult.Success
            }
    }

    private fun selectBookCheck(): Observable<Boolean> {
        val instance = ScheduleManager.getInstance()
        return (Observable.just(true)
            .takeIf {
                // Evaluated when the login check emits: a book id of -1 or fewer than two
                // schedules becomes UnSelectBook.
                instance.currentBookId != -1 && instance.schedules.size() >= 2
            }
            ?: Observable.error(RuntimeException("uninit book")))
            .onErrorResumeNext(::toSelectBookError)
    }

    private fun toLoginError(e: Throwable): Observable<Boolean> {
        return Observable.error(LaunchException(LaunchResult.UnLogin))
    }

    private fun toSelectBookError(e: Throwable): Observable<Boolean> {
        return Observable.error(LaunchException(LaunchResult.UnSelectBook))
    }
}
