/*
 * Sends each request through the OkHttp chain once, then resends it after a growing sleep until a
 * 2xx response arrives or maxRetries resends have been made. Per-request state lives in a
 * RetryChain built by createChain, which also makes the first attempt. The loop in intercept then
 * calls attempt, which stores any response and swallows the three listed network exceptions so the
 * loop carries on. Any other IOException from proceed escapes at once. If no response was ever
 * stored, one last proceed is made and its exceptions reach the caller.
 */
package com.torsania.sdk.http;

import com.torsania.sdk.util.Logger2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Retries a request, waiting longer before each new attempt, until it succeeds or the retries
 * run out. Attempts that fail with one of these exceptions are treated as having no response:
 * <ul>
 * <li>UnknownHostException
 * <li>SocketException
 * <li>SocketTimeoutException
 * </ul>
 */
public class RetryInterceptor implements Interceptor {

    /**
     * Counts resends after the first attempt, not total attempts: with 2, the loop sends the
     * request at most three times.
     */
    public int maxRetries = 2;
    private long baseDelayMillis = 3000;
    private long delayStepMillis = 5000;


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RetryChain retryChain = createChain(chain);
        while (retryChain.shouldRetry()) {
            retryChain.attemptCount = retryChain.attemptCount + 1;
            Logger2.d("RetryIntercepter", retryChain.request.url().toString() + ":" + retryChain.attemptCount);
            try {
                // The wait grows linearly with the attempt number: attempt 1 sleeps 3000 ms and
                // attempt 2 sleeps 3000 + 5000 = 8000 ms.
                Thread.sleep(baseDelayMillis + ((retryChain.attemptCount - 1) * delayStepMillis));
            } catch (InterruptedException e) {
                // On interruption the sleep ends early and the attempt is still made.
                e.printStackTrace();
            }
            attempt(chain, retryChain.request, retryChain);
        }

        // A stored non-2xx response is returned as it is. Only when every attempt ended in a
        // swallowed exception is the request sent once more, outside the retry handling.
        return retryChain.response != null ? retryChain.response : chain.proceed(chain.request());
    }

    private RetryChain createChain(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RetryChain retryChain = new RetryChain(request, maxRetries);
        attempt(chain, request, retryChain);
        return retryChain;
    }

    private void attempt(Interceptor.Chain chain, Request request, RetryChain retryChain) throws IOException {
        try {
            Response response = chain.proceed(request);
            retryChain.setResponse(response);
        } catch (SocketTimeoutException ex) {
        } catch (SocketException ex) {
        } catch (UnknownHostException e) {
        }
    }

    /**
     * Holds the state of one intercept call, so concurrent requests do not share attempt counts or
     * responses.
     */
    static class RetryChain {
        volatile int attemptCount = 0;
        private int maxAttempts;
        Request request;
        Response response;

        public RetryChain(Request request, int maxAttempts) {
            this.request = request;
            this.maxAttempts = maxAttempts;
        }

        public void setResponse(Response response) {
            // The unsuccessful response that a retry replaces is closed, which frees its connection.
            if (this.response != null) {
                this.response.close();
            }
            this.response = response;
        }

        public boolean isFinished() {
            // A response outside the 2xx range counts as unfinished, so it is kept but the request
            // is still retried.
            return response != null && response.isSuccessful();
        }

        public boolean shouldRetry() {
            return (!isFinished()) && attemptCount < maxAttempts;
        }
    }
}
