/*
 * Plain holder of a record id, course, unit and day indexes, and text content.
 */
package com.cyvofen.watch.data.entity;

public class StudyRecord {
    public long recordId;

    public int courseId;

    public int unitId;

    public int dayIndex;

    public String content;

}
