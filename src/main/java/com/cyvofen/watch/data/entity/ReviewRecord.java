/*
 * Plain holder that pairs an id and a timestamp with course, unit, day and word indexes.
 */
package com.cyvofen.watch.data.entity;

public final class ReviewRecord {

  public long id;

  public long timestamp;

  public int dayIndex;

  public int courseId;

  public int unitId;

  public int wordIndex;
}
