/*
 * Defines the ordered cold-start checks that LaunchManager concatenates: permission flag,
 * background cache loading, login, loading the current schedule, then loading records, the book
 * list and the study day. Each check reports failure as a LaunchException carrying the
 * LaunchResult to show, so the first failure ends the sequence. The list is built once, when the
 * object initializes, and is reused on each cold-start launch.
 */
package com.cyvofen.watch.manager

import com.cyvofen.client.framework.app.ApplicationHolder
import com.cyvofen.watch.base.CacheLoader
import com.cyvofen.watch.base.PrefsHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object LaunchChecks {

    /**
     * Order matters: the deferred steps read currentBookId only when subscribed, which concat does
     * after the schedule-loading step has completed.
     */
    private val checks = listOf(
        Observable.fromCallable(::checkPermission),
        Observable.defer(::startCrashReport),
        LoginMgr.getInstance().checkLogin().onErrorResumeNext(::toLoginError),
        Observable.create(ScheduleManager.LoadCurrentBookOnSubscribe(ScheduleManager.getInstance())).subscribeOn(Schedulers.computation()).onErrorResumeNext(::toSelectBookError),
        Observable.defer(::bookCheck),
        Observable.defer(::wordCheck),
        Observable.defer(::dayCheck)

    )

    fun getChecks() = checks

    /**
     * Any login failure, whatever its cause, becomes UnLogin.
     */
    private fun toLoginError(e: Throwable): Observable<Boolean> {
        return Observable.error(LaunchException(LaunchResult.UnLogin))
    }

    private fun toSelectBookError(e: Throwable): Observable<Boolean> {
        return Observable.error(LaunchException(LaunchResult.UnSelectBook))
    }

    private fun bookCheck(): Observable<Boolean> {
        return LearnRecordMgr.getInstance()
            .loadRecords(ScheduleManager.getInstance().currentBookId)
    }

    private fun wordCheck(): Observable<Boolean> {
        return LearningMgr.getInstance()
            .loadBookList(ScheduleManager.getInstance().currentBookId)
    }

    private fun dayCheck(): Observable<Boolean> {
        return StudyDayCheck.checkStudyDay()
    }

    /**
     * Emits true when the stored permission flag is set; when it is false or missing, throws
     * LaunchException(UnPrivate), which fromCallable turns into an error that ends the sequence.
     */
    private fun checkPermission(): Boolean {
        val permissionGranted = PrefsHelper.getInstance().getBoolean("permission_granted", false)
            .takeIf { isGranted -> isGranted }
        return permissionGranted?.let {
            true
        } ?: throw LaunchException(LaunchResult.UnPrivate)
    }

    private fun startCrashReport(): Observable<Boolean> {
        return Observable.fromCallable(::startCollection)
    }

    /**
     * 启动收集
     */
    private fun startCollection(): Boolean {
        // Starts cache loading on the io scheduler without waiting for it, so this check passes at
        // once with true.
        Observable.fromCallable(CacheLoader(ApplicationHolder.application))
            .subscribeOn(Schedulers.io())
            .subscribe()
        return true
    }
}
