/*
 * Plain data holder for a book's id, name and count, whose toString appends all three fields.
 */
package com.cyvofen.watch.manager.entity;

import com.cyvofen.watch.base.NoProguard;

public class BookInfo implements NoProguard {
    public int id;
    public String name;
    public int count;

    @Override
    public String toString() {
        return super.toString() + "id " + id + " name " + name + " count " + count;
    }
}
