/*
 * Extends Xlog so that each level's native log call gets the file, method and line of the code
 * that logged, instead of the values handed in. Every override reads them from the current
 * thread's stack and then calls the matching Xlog method with the same tag, ids and message. Index
 * 6 is a fixed depth: it assumes a set number of wrapper frames between the logging call site and
 * this method. Adding or removing a wrapper layer, such as another Logger helper, shifts which
 * frame gets reported.
 */
package com.cyvofen.client.framework.log;

import com.tencent.mars.xlog.Xlog;

final class CallerXlog extends Xlog {
    @Override
    public void logV(long logInstancePtr, String tag, String filePath,
                     String funcName, int line, int pid, long tid, long maintid,
                     String log) {
        try {
            // If the stack has fewer than seven frames, the array access throws and is caught
            // below, so the passed-in file, method and line are kept. Any frame's file name may be
            // null and its line negative when that information is absent; those values are
            // forwarded as they are.
            StackTraceElement stack = Thread.currentThread().getStackTrace()[6];
            filePath = stack.getFileName();
            funcName = stack.getMethodName();
            line = stack.getLineNumber();
        } catch (Exception e) {
            // keep the caller info passed in
        }

        // Only filePath, funcName and line may differ from what the caller passed; everything else
        // goes to Xlog unchanged.
        super.logV(logInstancePtr, tag, filePath, funcName,
                line, pid, tid, maintid, log);
    }

    /**
     * Same frame-6 caller lookup as logV, for debug messages.
     */
    @Override
    public void logD(long logInstancePtr,
                     String tag,
                     String filePath,
                     String funcName,
                     int line,
                     int pid,
                     long tid,
                     long maintid,
                     String log) {

        try {
            StackTraceElement stack = Thread.currentThread().getStackTrace()[6];
            filePath = stack.getFileName();
            funcName = stack.getMethodName();
            line = stack.getLineNumber();
        } catch (Exception e) {
            // keep the caller info passed in
        }

        super.logD(logInstancePtr, tag, filePath, funcName,
                line, pid, tid, maintid, log);
    }

    /**
     * Same frame-6 caller lookup, for error messages.
     */
    @Override
    public void logE(long logInstancePtr, String tag, String filePath,
                     String funcName, int line, int pid, long tid, long maintid,
                     String log) {
        try {
            StackTraceElement stack = Thread.currentThread().getStackTrace()[6];
            filePath = stack.getFileName();
            funcName = stack.getMethodName();
            line = stack.getLineNumber();
        } catch (Exception e) {
            // keep the caller info passed in
        }

        super.logE(logInstancePtr, tag, filePath, funcName,
                line, pid, tid, maintid, log);
    }

    /**
     * Same frame-6 caller lookup, for fatal messages.
     */
    @Override
    public void logF(long logInstancePtr, String tag, String filePath,
                     String funcName, int line, int pid, long tid, long maintid,
                     String log) {
        try {
            StackTraceElement stack = Thread.currentThread().getStackTrace()[6];
            filePath = stack.getFileName();
            funcName = stack.getMethodName();
            line = stack.getLineNumber();
        } catch (Exception e) {
            // keep the caller info passed in
        }

        super.logF(logInstancePtr, tag, filePath, funcName,
                line, pid, tid, maintid, log);
    }

    /**
     * Same frame-6 caller lookup, for info messages.
     */
    @Override
    public void logI(long logInstancePtr, String tag, String filePath,
                     String funcName, int line, int pid, long tid, long maintid,
                     String log) {
        try {
            StackTraceElement stack = Thread.currentThread().getStackTrace()[6];
            filePath = stack.getFileName();
            funcName = stack.getMethodName();
            line = stack.getLineNumber();
        } catch (Exception e) {
            // keep the caller info passed in
        }

        super.logI(logInstancePtr, tag, filePath, funcName,
                line, pid, tid, maintid, log);
    }

    /**
     * Same frame-6 caller lookup, for warning messages.
     */
    @Override
    public void logW(long logInstancePtr, String tag, String filePath,
                     String funcName, int line, int pid, long tid, long maintid,
                     String log) {
        try {
            StackTraceElement stack = Thread.currentThread().getStackTrace()[6];
            filePath = stack.getFileName();
            funcName = stack.getMethodName();
            line = stack.getLineNumber();
        } catch (Exception e) {
            // keep the caller info passed in
        }

        super.logW(logInstancePtr, tag, filePath, funcName,
                line, pid, tid, maintid, log);
    }
}
