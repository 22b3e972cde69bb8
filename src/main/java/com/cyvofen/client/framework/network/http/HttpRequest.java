/*
 * Minimal POST client over HttpURLConnection: headers collected by header() go on every post(),
 * and post() returns the whole response body or throws.
 */
package com.cyvofen.client.framework.network.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP POST with the headers set on this request.
 */
public class HttpRequest {
    /**
     * Insertion order is kept, and setting a name again replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Posts the body to the url and returns the response body; any status but 200 throws.
     */
    public byte[] post(String url, byte[] body, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are in milliseconds; zero waits without limit.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Fixed-length streaming sends the body without buffering it. Like the headers, it
            // must be set before the output stream opens the connection.
            connection.setFixedLengthStreamingMode(body.length);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Any other 2xx status, such as 204, is treated as a failure too.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    response.write(buffer, 0, n);
                }
            }
            return response.toByteArray();
        } finally {
            // Disconnect runs on every path, including the non-200 throw.
            connection.disconnect();
        }
    }
}
