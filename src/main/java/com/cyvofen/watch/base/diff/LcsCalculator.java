package com.cyvofen.watch.base.diff;

/**
 * 计算字符串之间的最长公共子序列 (LCS)
 */
public final class LcsCalculator {

    /**
     * the matrix used to store lcs lengths
     */
    private int[][] lengths;

    /**
     * the matrix used to store the prev word index in the cur LCS of first
     */
    private int[][] prevRows;

    /**
     * the matrix used to store the prev word index in the cur LCS of second
     */
    private int[][] prevCols;

    /**
     * top-down arrary index, denoting the word index in the LCS of first
     */
    private int[] lcsFirstIndices;

    /**
     * top-down arrary index, denoting the word index in the LCS of second
     */
    private int[] lcsSecondIndices;

    private char[] first;
    private char[] second;

    /**
     * the length of LCS
     */
    private int resultLength;

    /**
     * Fills the DP tables for two char arrays and returns the LCS length. The length and both
     * index arrays are reset first, so a null or empty input leaves resultLength at 0.
     */
    private int computeLcs(char[] first, char[] second) {
        // pre-conditions
        lengths = null;
        lcsFirstIndices = null;
        lcsSecondIndices = null;
        resultLength = 0;

        // A null or empty side has no common subsequence. The tables are not allocated in that
        // case.
        if (first == null || first.length == 0 || second == null || second.length == 0)
            return 0;

        this.first = first;
        this.second = second;

        int firstLen = first.length;
        int secondLen = second.length;

        int lastRow = 0;
        int lastCol = 0;
        int maximumLength = 0;

        //preparation
        lengths = new int[firstLen + 1][];
        prevRows = new int[firstLen + 1][];
        prevCols = new int[firstLen + 1][];

        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = new int[secondLen + 1];
            prevRows[i] = new int[secondLen + 1];
            prevCols[i] = new int[secondLen + 1];
        }

        // Row 0 and column 0 are the empty-prefix base cases: length 0, with -1 marking that there
        // is no earlier match.
        for (int r1 = 0; r1 <= firstLen; r1++) {
            lengths[r1][0] = 0;
            prevRows[r1][0] = -1;
            prevCols[r1][0] = -1;
        }
        for (int c1 = 0; c1 <= secondLen; c1++) {
            lengths[0][c1] = 0;
            prevRows[0][c1] = -1;
            prevCols[0][c1] = -1;
        }

        // the dynamic planning process
        for (int r = 1; r <= firstLen; r++) {
            for (int c = 1; c <= secondLen; c++) {
                // On a match, prevRows/prevCols store the 0-based indices of the matched chars.
                // Otherwise the cell copies the larger neighbour's length and back-pointers, and
                // ties go to the row above.
                if (first[r - 1] == second[c - 1]) {
                    lengths[r][c] = lengths[r - 1][c - 1] + 1;
                    prevRows[r][c] = r - 1;
                    prevCols[r][c] = c - 1;
                } else {// not equal
                    // choose the max length lcs between [a1..ai] and [b1..bj-1] !! add from the first dimension
                    if (lengths[r - 1][c] >= lengths[r][c - 1]) {
                        lengths[r][c] = lengths[r - 1][c];
                        prevRows[r][c] = prevRows[r - 1][c];
                        prevCols[r][c] = prevCols[r - 1][c];
                    } else {
                        lengths[r][c] = lengths[r][c - 1];
                        prevRows[r][c] = prevRows[r][c - 1];
                        prevCols[r][c] = prevCols[r][c - 1];
                    }
                }
                // The strict '>' keeps the first cell (in row-major order) that reaches the
                // maximum. For "ab" vs "b" this is r=2, c=1.
                if (lengths[r][c] > maximumLength) {
                    maximumLength = lengths[r][c];
                    lastRow = r;
                    lastCol = c; // record the latest max lcs
                }
            }
        }

        resultLength = maximumLength;
        lcsFirstIndices = new int[maximumLength];
        lcsSecondIndices = new int[maximumLength];
        // calculate the word array index in the LCS of first
        int apt, bpt;
        // Walks back from the end and fills the index arrays last-to-first. For "ab" vs "ab":
        // (2,2) records 1,1 and jumps to (1,1), which records 0,0 and jumps to (0,0), where the
        // loop stops.
        while (lastRow > 0 && lastCol > 0 && maximumLength > 0) {
            apt = prevRows[lastRow][lastCol];
            bpt = prevCols[lastRow][lastCol];
            maximumLength--;
            lcsFirstIndices[maximumLength] = apt;
            lcsSecondIndices[maximumLength] = bpt;
            lastRow = apt;
            lastCol = bpt;
        }

        return resultLength;
    }

    /**
     * Both strings must be non-null, because toCharArray runs before any check. An empty string
     * gives 0.
     */
    public final int lcsLength(String first, String second) {
        return computeLcs(first.toCharArray(), second.toCharArray());
    }
}
