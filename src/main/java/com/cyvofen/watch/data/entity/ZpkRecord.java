/*
 * Holds one zpk_record row as filled by ZpkRecordDaoImpl; zpkUri and zpkMd5 may be null.
 */
package com.cyvofen.watch.data.entity;

public final class ZpkRecord {
  public long id;

  public int topicId;

  public int bookId;

  public String zpkUri;

  public String zpkMd5;

  public long zpkSize;

  public int zpkVersion;
}
