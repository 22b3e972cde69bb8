/*
 * Holds the log tag and the status strings written into the exported JSON, each exposed through a
 * function that returns its private constant.
 */
package com.cyvofen.watch.manager

object StudyStatusNames {

    private const val TAG = "ExportStudyInfoMgr"
    fun tag() = TAG

    // 学习中
    private const val LEARNING = "Learning"
    fun learning() = LEARNING

    // 不可用
    private const val UNAVAILABLE = "Unavailable"
    fun unavailable() = UNAVAILABLE

    // 完成今日
    private const val FINISH_TODAY = "FinishToday"
    fun finishToday() = FINISH_TODAY

    // 完成书
    private const val FINISH_BOOK = "FinishBook"
    fun finishBook() = FINISH_BOOK
}
