/*
 * Reads a text file from the APK assets as UTF-8 and turns it into an object with Gson, using the
 * Type held by the instance. That type comes from the one-argument constructor or is filled in by
 * TypeHolderTypeAdapter when a loader is read from JSON.
 */
package com.cyvofen.watch.base;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * You know, for json loading
 */
public class JsonAssetLoader<T> {

    /**
     * Stays null when the no-argument constructor is used and nothing assigns it later.
     */
    Type type;

    public JsonAssetLoader() {
    }

    public JsonAssetLoader(Type type) {
        this.type = type;
    }

    /**
     * 加载assets目录下的json文件
     *
     * @param am 传入AssetManager实例
     * @param fileName 文件名(路径名+后缀名）
     * @return 返回解析后的对象，读取失败时返回null
     */
    public final T loadJsonAsset(AssetManager am, String fileName) {
        BufferedReader bufReader = null;
        try {
            StringBuilder builder = new StringBuilder();

            InputStream is = am.open(fileName);
            bufReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them; this
            // keeps the JSON valid because raw line breaks in JSON can only be whitespace between
            // tokens.
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }

            final String json = builder.toString();

            final Gson gson = new Gson();
            final Type type = this.type;
            // Returning from inside the try still runs the finally block, so the reader is closed
            // on success as well.
            return gson.fromJson(new StringReader(json), type);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the outer reader also closes the wrapped asset stream; if am.open threw,
            // bufReader is still null and nothing is closed.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
