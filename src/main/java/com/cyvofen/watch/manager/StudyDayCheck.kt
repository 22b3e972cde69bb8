/*
 * Checks whether the schedule has crossed into a new day and, if so, rolls the learning records
 * over and reloads them for the current book. It emits false when no day change was found.
 */
package com.cyvofen.watch.manager

import io.reactivex.Observable

object StudyDayCheck {
    fun checkStudyDay(): Observable<Boolean> {
        // 跨天时重新加载学习记录，并清除类型 1、2 的单词状态
        return ScheduleManager.getInstance()
            .checkAllSpanDays()
            .flatMapObservable { spand ->
                if (spand)
                    LearnRecordMgr
                        .spanDay()
                        .flatMap {
                            // The book id is read here, after spanDay has emitted.
                            LearnRecordMgr.getInstance()
                                .loadRecords(ScheduleManager.getInstance().currentBookId)
                        }
                        .doOnNext {
                            // Runs once for each emission of the reloaded records.
                            listOf(
                                1,
                                2
                            ).forEach { type ->
                                LearningMgr.getInstance().removeBookState(type)
                            }
                        }
                else Observable.just(false)
            }
    }
}
