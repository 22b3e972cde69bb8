/*
 * Sends Thrift calls over HTTP POST. build() sets up the URL provider and an HTTP request with
 * Thrift content headers and the optional login cookie. createClient() wraps a new HttpTransport
 * in a binary protocol and makes the service client registered for the path. The transport buffers
 * each call, post() sends it when Thrift flushes, and the reply is read back from the response
 * bytes. post() tries each attempt's URL in turn.
 */
package com.cyvofen.client.business.thrift;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.network.http.HttpRequest;
import com.cyvofen.client.framework.util.BaseRequest;
import com.cyvofen.online.bs_stats.ConanService;
import com.cyvofen.online.unified_user_service.UnifiedUserService;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TEndpointTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Thrift call over HTTP to the service at {@code path}: binary protocol, each call POSTed to
 * the URL UrlBuilder makes from the path's hosts, retried once (the last try on the fallback
 * host). The request is its own builder: set its fields, then build().
 */
public class RpcRequest<T> extends BaseRequest {
    /** A host such as {@code http://127.0.0.1:8080} that takes every call; unset, ApiHosts stands. */
    public static final String HOST_PROPERTY = "cyvofen.api.host";

    private static final int ATTEMPTS = 2;
    /**
     * Maps each supported path to its generated client factory; any other path makes
     * createClient() throw NullPointerException.
     */
    private static final Map<String, Class<? extends TServiceClientFactory<?>>> CLIENTS = new HashMap<>();

    static {
        CLIENTS.put("/rpc/unified_user_service", UnifiedUserService.Client.Factory.class);
        CLIENTS.put("/rpc/stats", ConanService.Client.Factory.class);
    }

    private final String path;
    /** The login token is sent only when this is set. */
    public boolean needLogin = true;
    public String token;
    /**
     * ATTEMPTS is 2, so only indexes 0 and 1 of this lookup are used.
     */
    private final IndexLookup timeouts = new IndexClampedLookup(new int[]{5000, 10000});
    private UrlProvider urls;
    private T client;

    public RpcRequest(String path) {
        this.path = path;
    }

    public RpcRequest<T> builder() {
        return this;
    }

    public RpcRequest<T> build() {
        String host = System.getProperty(HOST_PROPERTY);
        UrlBuilder builder = host == null || host.isEmpty()
                ? new UrlBuilder(path, ApiHosts.getInstance().getHostsForPath(path))
                : new UrlBuilder(path, host);
        builder.appName = ThriftClient.getAppName();
        urls = builder;
        httpRequest = new HttpRequest()
                .header("Content-Type", "application/x-thrift")
                .header("Accept", "application/x-thrift");
        // Set the token and needLogin before build(); later changes don't reach headers already
        // made.
        if (needLogin && token != null) {
            httpRequest.header("Cookie", "access_token=" + token);
        }
        return this;
    }

    /** The built request; builds it first if build() has not run. */
    public RpcRequest<T> get() {
        // urls is set only by build(), so it marks whether the request is built.
        return urls == null ? build() : this;
    }

    /** One client per request, made on first use. */
    public T getClient() throws IllegalAccessException, InstantiationException, TTransportException {
        if (client == null) {
            client = createClient();
        }
        return client;
    }

    /** A new client of the path's service class. */
    @SuppressWarnings("unchecked")
    public T createClient() throws IllegalAccessException, InstantiationException, TTransportException {
        TBinaryProtocol protocol = new TBinaryProtocol(new HttpTransport(get()));
        // Class.newInstance needs an accessible no-argument constructor on the factory; the two
        // reflection exceptions come from this call.
        return (T) CLIENTS.get(path).newInstance().getClient(protocol);
    }

    private byte[] post(byte[] body) throws TTransportException {
        IOException failure = null;
        // Returns the first response that arrives, and only an IOException moves on to the next
        // attempt. When both attempts fail, the last failure becomes the cause of the NOT_OPEN
        // exception.
        for (int i = 0; i < ATTEMPTS; i++) {
            String url = urls.buildUrl(i, ATTEMPTS);
            try {
                return httpRequest.post(url, body, timeouts.getConnectTimeout(i), timeouts.getReadTimeout(i));
            } catch (IOException e) {
                Logger.warn("RpcRequest", url + " " + e);
                failure = e;
            }
        }
        throw new TTransportException(TTransportException.NOT_OPEN, failure);
    }

    /** Gathers a call's bytes, POSTs them on flush and reads the reply from the response. */
    private static final class HttpTransport extends TEndpointTransport {
        private final RpcRequest<?> request;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private byte[] in = new byte[0];
        private int position;

        HttpTransport(RpcRequest<?> request) throws TTransportException {
            super(new TConfiguration());
            this.request = request;
        }

        @Override
        public boolean isOpen() {
            // Every call is its own HTTP request, so there is no connection to open or close and
            // the transport always reports open.
            return true;
        }

        @Override
        public void open() {
        }

        @Override
        public void close() {
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            out.write(buf, off, len);
        }

        @Override
        public void flush() throws TTransportException {
            byte[] body = out.toByteArray();
            // The buffer is emptied before posting, so a failed post doesn't resend these bytes
            // with the next call.
            out.reset();
            in = request.post(body);
            position = 0;
            // -1 resets the message-size budget to the configuration's maximum, so each response
            // is counted afresh.
            resetConsumedMessageSize(-1);
        }

        @Override
        public int read(byte[] buf, int off, int len) throws TTransportException {
            if (position >= in.length) {
                // Thrift's readAll loops on read, so a reply that ends mid-message surfaces as
                // END_OF_FILE.
                throw new TTransportException(TTransportException.END_OF_FILE, "no more data in the response");
            }
            int n = Math.min(len, in.length - position);
            System.arraycopy(in, position, buf, off, n);
            position += n;
            // Counts the bytes against the configured maximum message size, which throws once a
            // reply exceeds it.
            countConsumedMessageBytes(n);
            return n;
        }
    }
}
