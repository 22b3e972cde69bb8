/*
 * Wraps a sentence in a SpannableString and colours each range where KeywordMatcher finds the
 * given word. Any exception is logged, and the sentence is returned with whatever spans were
 * already set.
 */
package com.cyvofen.watch.biz;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.base.diff.KeywordMatcher;

import java.util.List;

public final class SentenceUtils {

    /**
     * 高亮句子中出现的单词
     * @param sentence 原句子
     * @param word 要查找并且高亮的单词
     * @return 高亮句子
     */
    public static SpannableString highlight(String sentence, String word) {
        SpannableString s = new SpannableString(sentence);
        // An empty or null word yields the sentence with no spans.
        if (TextUtils.isEmpty(word)) return s;

        try {
            List<KeywordMatcher.MatchRange> ranges = KeywordMatcher.match(sentence, word);
            if (ranges != null && ranges.size() > 0) {

                SpanStyle mStyle = new SpanStyle();
                mStyle.color = 0xFF42AFF4;
                mStyle.textAppearance = 0;

                for (KeywordMatcher.MatchRange r : ranges) {
                    CharacterStyle span;
                    // Since textAppearance stays 0, each range gets a plain ForegroundColorSpan in
                    // the fixed colour. A nonzero appearance would use a TextAppearanceSpan with
                    // the same colour instead.
                    if (mStyle.textAppearance == 0) {
                        span = new ForegroundColorSpan(mStyle.color);
                    } else {
                        span = new TextAppearanceSpan(null, Typeface.NORMAL, mStyle.textAppearance, ColorStateList.valueOf(mStyle.color), null);
                    }

                    // Exclusive-exclusive means text inserted later at either edge of a range is
                    // not coloured.
                    s.setSpan(span, r.start, r.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            Logger.errorWithStack("SentenceUtils", "", e);
        }

        return s;
    }

    public static final class SpanStyle {
        int textAppearance = 0;
        int color = 0;
    }
}
