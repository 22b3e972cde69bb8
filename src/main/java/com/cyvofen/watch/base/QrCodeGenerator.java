/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyvofen.watch.base;

public final class QrCodeGenerator {
}
