/*
 * Finds where a keyword, possibly several words long, occurs in a sentence in any inflected form.
 * match() splits both texts into letter runs, slides a window of the keyword's length over the
 * sentence words and asks isForm for each pair. isForm tries exact equality, then isNear on the
 * whole token and on the token less each suffix. isNear decides by common-subsequence length and
 * consonant skeletons.
 */
package com.cyvofen.watch.base.diff;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 在句子中查找单词（含变形）出现的位置
 * <p>
 * The sentence and the keyword are split into runs of letters. A sentence word counts as a form of
 * a keyword word (case ignored) when they are equal or, when both have three letters or more,
 * when they start alike and the sentence word, with or without one inflection suffix, is
 * within one letter of the keyword word by longest common subsequence: "running" ("runn"),
 * "runs", "making" ("mak"), "studies" ("stud"), or a changed vowel ("ran", "sang").
 * A keyword of several words matches where its words follow one another in the sentence.
 */
public final class KeywordMatcher {

    /**
     * Every suffix the token ends with is tried, so the order doesn't change the result; the stem
     * must keep at least two letters.
     */
    private static final String[] SUFFIXES = {"ing", "ies", "ied", "ier", "iest", "es", "ed", "er", "est", "s", "d", "ly"};
    private static final String VOWELS = "aeiouy";

    /**
     * Matched span of the sentence; end is exclusive.
     */
    public static final class MatchRange {
        public final int start;
        public final int end;

        public MatchRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public static List<MatchRange> match(String sentence, String keyword) {
        List<MatchRange> ranges = new ArrayList<>();
        List<int[]> words = split(sentence);
        List<int[]> keys = split(keyword);
        if (keys.isEmpty()) {
            return ranges;
        }
        // One calculator is reused for every comparison.
        LcsCalculator lcs = new LcsCalculator();
        for (int i = 0; i + keys.size() <= words.size(); i++) {
            boolean all = true;
            for (int k = 0; k < keys.size() && all; k++) {
                all = isForm(lcs, text(sentence, words.get(i + k)), text(keyword, keys.get(k)));
            }
            if (all) {
                // Example: "He runs fast" with keyword "run" yields the range 3 to 7, covering
                // "runs".
                ranges.add(new MatchRange(words.get(i)[0], words.get(i + keys.size() - 1)[1]));
                // Skips the matched words so matches never overlap; the loop's own i++ steps past
                // the last of them.
                i += keys.size() - 1;
            }
        }
        return ranges;
    }

    /** [start, end) of each run of letters. */
    private static List<int[]> split(String s) {
        List<int[]> runs = new ArrayList<>();
        int start = -1;
        // Going one past the end lets the final run close without a separate check.
        for (int i = 0; i <= s.length(); i++) {
            boolean letter = i < s.length() && Character.isLetter(s.charAt(i));
            if (letter && start < 0) {
                start = i;
            } else if (!letter && start >= 0) {
                runs.add(new int[]{start, i});
                start = -1;
            }
        }
        return runs;
    }

    private static String text(String s, int[] run) {
        // Locale.ROOT keeps the lowering the same under every device locale.
        return s.substring(run[0], run[1]).toLowerCase(Locale.ROOT);
    }

    private static boolean isForm(LcsCalculator lcs, String token, String word) {
        if (token.equals(word)) {
            return true;
        }
        // Words shorter than three letters must match exactly, and the first letters must always
        // agree.
        if (word.length() < 3 || token.length() < 3 || token.charAt(0) != word.charAt(0)) {
            return false;
        }
        if (isNear(lcs, token, word)) {
            return true;
        }
        for (String suffix : SUFFIXES) {
            if (token.endsWith(suffix) && token.length() - suffix.length() >= 2
                    && isNear(lcs, token.substring(0, token.length() - suffix.length()), word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * stem is the word with one letter added or dropped, or with one vowel changed.
     */
    private static boolean isNear(LcsCalculator lcs, String stem, String word) {
        int common = lcs.lcsLength(stem, word);
        int longer = Math.max(stem.length(), word.length());
        if (Math.abs(stem.length() - word.length()) > 1 || common < longer - 1) {
            return false;
        }
        // Example: "ran" against "run" has equal lengths and a common length of 2, one short of 3,
        // but the consonants "rn" agree, so it counts as near. "runs" against "run" passes because
        // the common length 3 equals the shorter length.
        return common == Math.min(stem.length(), word.length()) || consonants(stem).equals(consonants(word));
    }

    private static String consonants(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            // y counts as a vowel here.
            if (VOWELS.indexOf(c) < 0) {
                b.append(c);
            }
        }
        return b.toString();
    }
}
