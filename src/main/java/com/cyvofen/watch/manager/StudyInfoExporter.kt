/*
 * Builds a JSON summary of the current study state and broadcasts it. It blocks on
 * LaunchManager.launch; only a Success result leads on to reading counts from the record, learning
 * and schedule managers and choosing one of three statuses. Any other result, or any exception,
 * yields an Unavailable response with no study info.
 */
package com.cyvofen.watch.manager

import android.content.Context
import android.content.Intent
import com.cyvofen.client.framework.log.Logger
import com.cyvofen.watch.data.database.LookupDatabaseHolder
import com.google.gson.Gson

object StudyInfoExporter {

    fun export(context: Context) {
        // The JSON string goes in the "result" extra of a broadcast with this action.
        Intent("com.cyvofen.watch.STUDY_INFO_CHANGE").apply {
            putExtra("result", buildStudyInfoJson(context))
            context.sendBroadcast(this)
        }
    }

    fun buildStudyInfoJson(context: Context): String {
        return try {
            val gson = Gson()
            // blockingGet waits on the calling thread until every launch check has finished.
            gson.toJson(LaunchManager.launch()
                .blockingGet()
                .takeIf {
                    it == LaunchResult.Success
                }?.run {
                    val learnMgr = LearnRecordMgr.getInstance()
                    val finishCount = learnMgr.getRecordCount(1)
                    val totalCount = LearningMgr.getInstance().bookCount
                    val daySUMCount = ScheduleManager.getInstance().getStudyCount(1)
                    val surplusCount = learnMgr.countUnfinished(1)
                    // Branches are tried in order. With totalCount 100 and daySUMCount 20:
                    // finishCount 100 gives FinishBook whatever the other counts are; finishCount
                    // 40 with surplusCount 20 gives FinishToday; finishCount 40 with surplusCount
                    // 5 gives Learning with newCount 20 and sumCount 5.
                    when {
                        finishCount >= totalCount -> {
                            // 完成书
                            StudyInfoResponse(
                                status = StudyStatusNames.finishBook(),
                                studyInfo = BookItem(
                                    newCount = daySUMCount,
                                    sumCount = daySUMCount,
                                    bookName = ScheduleManager.getInstance().bookName,
                                    word = "complete",
                                    accent = "/kəmˈpliːt/",
                                )
                            )
                        }
                        surplusCount >= daySUMCount -> {
                            // 完成今日
                            StudyInfoResponse(
                                status = StudyStatusNames.finishToday(),
                                studyInfo = BookItem(
                                    newCount = daySUMCount,
                                    sumCount = daySUMCount,
                                    bookName = ScheduleManager.getInstance().bookName,
                                    word = "finish",
                                    accent = "/ˈfɪnɪʃ/",
                                )
                            )
                        }
                        else -> {
                            // 学习中
                            val topicIds = LearningMgr.getInstance().getBookState(1).createCursor().getTopicIds(1)
                                    .takeIf { it.isNotEmpty() }
                            val wordId = topicIds?.first()
                            val record = wordId?.run {
                                LookupDatabaseHolder.getDatabase(context).getDictRecordDao()
                                        .findRecord(this)
                                        ?.takeIf { it.word != null && it.accent != null }
                            }
                            StudyInfoResponse(
                                status = StudyStatusNames.learning(),
                                studyInfo = BookItem(
                                    newCount = daySUMCount,
                                    sumCount = surplusCount,
                                    bookName = ScheduleManager.getInstance().bookName,
                                    word = record!!.word!!,
                                    accent = record.accent!!
                                )
                            )
                        }
                    }
                }
                    ?: StudyInfoResponse(StudyStatusNames.unavailable(), null))
        } catch (e: Exception) {
            // An exception from launch, the managers or the lookup is logged and reported as
            // Unavailable, so the caller still gets a JSON string.
            Logger.errorWithStack(StudyStatusNames.tag(), "", e)
            Gson().toJson(StudyInfoResponse(StudyStatusNames.unavailable(), null))
        }
    }
}
