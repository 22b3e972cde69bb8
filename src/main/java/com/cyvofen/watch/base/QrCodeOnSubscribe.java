/*
 * When subscribed, encodes the content as a QR code with ZXing, paints its modules into an ARGB
 * bitmap, draws the app icon centered on top, emits that one bitmap and completes. Any
 * WriterException or UnsupportedEncodingException thrown here is delivered by RxJava's
 * Observable.create to the observer's onError.
 */
package com.cyvofen.watch.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.watch.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class QrCodeOnSubscribe implements io.reactivex.ObservableOnSubscribe<Bitmap> {

    /**
     * Fully opaque ARGB colors, used for set and unset modules.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    final String content;
    final int height;
    final int width;

    /**
     * The constructor takes height before width, while encode below takes width before height, so
     * check argument order at call sites.
     */
    public QrCodeOnSubscribe(String content, int height, int width) {
        this.content = content;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws WriterException, UnsupportedEncodingException {
        final Map<EncodeHintType, Object> hints = new HashMap<>();
        // Level H can recover roughly 30% of damaged modules, which leaves room for the icon
        // covering the center.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 0 drops the quiet zone, so the code fills the whole bitmap.
        hints.put(EncodeHintType.MARGIN, 0);

        final MultiFormatWriter writer = new MultiFormatWriter();

        // Encoding to UTF-8 and decoding back gives an equal string for any well-formed text.
        final String s =  new String(this.content.getBytes("UTF-8"), "UTF-8");
        final BitMatrix matrix = writer.encode(s, BarcodeFormat.QR_CODE, this.width, this.height, hints);

        // The matrix can be larger than the requested size when that size is too small for the
        // code, so the loops use the matrix's own dimensions.
        final int w = matrix.getWidth();
        final int h = matrix.getHeight();
        final int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            final int offset = y * w;
            for (int x = 0; x < w; x++) {
                // Row-major index y * w + x; for example, with w = 200 the module at x = 5, y = 2
                // lands at index 405.
                final int index = offset + x;
                final int pixel = matrix.get(x, y) ? BLACK : WHITE;
                pixels[index] = pixel;
            }
        }

        final Bitmap base = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        base.setPixels(pixels, 0, w, 0, 0, w, h);

        final Bitmap logo = BitmapFactory.decodeResource(ApplicationHolder.application.getResources(), R.mipmap.ic_appicon);

        // Draw the app icon centered on top of the code
        final int baseHeight = base.getHeight();
        final Bitmap delta = Bitmap.createBitmap(base.getWidth(), baseHeight, base.getConfig());
        final Canvas canvas = new Canvas(delta);
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(base, new Matrix(), null);
        // Integer division centers the icon; for a 300-pixel canvas and a 72-pixel icon both
        // offsets are (300 - 72) / 2 = 114. The icon is drawn at its decoded size and is not
        // scaled to the code.
        canvas.drawBitmap(logo, (canvasWidth - logo.getWidth()) / 2, (canvasHeight - logo.getHeight()) / 2, null);

        // Exactly one bitmap is emitted before completion.
        emitter.onNext(delta);
        emitter.onComplete();
    }
}
