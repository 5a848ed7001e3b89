/*
 * Executes requests on a fixed pool of four threads. Each added request is opened over
 * HttpURLConnection, its body is written for POST, and its status is classified either into a
 * FetcherError subtype or into a NetworkResponse. The request parses that response itself, and the
 * outcome goes to the delivery: postResponse for a parsed result, which may itself be an error, or
 * postError for a thrown FetcherError.
 */
package com.sankuai.waimai.opensdk.fetcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each added request over HttpURLConnection on a worker thread, parses the answer there, and
 * hands the result or the error to the delivery.
 */
public class RequestQueue {

    private static final int THREAD_POOL_SIZE = 4;
    /**
     * Applies to both connecting and reading. A silent server therefore fails after about 10 s per
     * phase with an IOException, which surfaces as NetworkError.
     */
    private static final int TIMEOUT_MS = 10000;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    private final ResponseDelivery mDelivery;

    public RequestQueue(ResponseDelivery delivery) {
        mDelivery = delivery;
    }

    /**
     * Returns at once and the request runs later on a pool thread. The four threads bound how many
     * requests run together; the rest wait in the pool's queue.
     */
    public void add(final Request<?> request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkResponse networkResponse = performRequest(request);
                    // A parse failure comes back as an error Response rather than an exception, so
                    // it still goes through postResponse.
                    mDelivery.postResponse(request, request.parseNetworkResponse(networkResponse));
                } catch (FetcherError error) {
                    mDelivery.postError(request, error);
                }
            }
        });
    }

    /**
     * 4xx gives ClientError, other non-2xx ServerError, a refused or unresolved connection
     * NoConnectionError, and any other I/O failure NetworkError.
     */
    private NetworkResponse performRequest(Request<?> request) throws FetcherError {
        HttpURLConnection connection = null;
        try {
            // openConnection does not connect yet. The timeouts and the method must be set before
            // getResponseCode or getOutputStream opens the connection.
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            // Any other method value keeps HttpURLConnection's default, GET.
            if (request.getMethod() == Request.METHOD_POST) {
                connection.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            int statusCode = connection.getResponseCode();
            // From 400 up the body is in the error stream, which can be null; readFully turns null
            // into an empty array.
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            NetworkResponse response = new NetworkResponse(statusCode, readFully(in));
            if (statusCode >= 400 && statusCode < 500) {
                throw new ClientError(response);
            }
            // Reached only for statuses outside 400..499. So 500, and also 304 or 101, end as
            // ServerError, while 404 ended as ClientError above.
            if (statusCode < 200 || statusCode > 299) {
                throw new ServerError(response);
            }
            return response;
        } catch (ConnectException | UnknownHostException e) {
            throw new NoConnectionError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in == null) {
            return bytes.toByteArray();
        }
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return bytes.toByteArray();
    }
}
