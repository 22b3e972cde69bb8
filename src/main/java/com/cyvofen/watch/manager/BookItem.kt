package com.cyvofen.watch.manager

/**
 * The study info of the broadcast JSON: today's counts, the book's name and the word shown.
 */
data class BookItem(
    val newCount: Int,
    val sumCount: Int,
    val bookName: String,
    val word: String,
    val accent: String,
)
