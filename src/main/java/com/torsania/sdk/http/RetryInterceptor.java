package com.torsania.sdk.http;

import com.torsania.sdk.util.Logger2;
import f.a0;
import f.c0;
import f.u;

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
public class RetryInterceptor implements u {

    public int maxRetries = 2;
    private long baseDelayMillis = 3000;
    private long delayStepMillis = 5000;


    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        RetryChain retryChain = createChain(chain);
        while (retryChain.shouldRetry()) {
            retryChain.attemptCount = retryChain.attemptCount + 1;
            Logger2.debug("RetryIntercepter", retryChain.request.g().toString() + ":" + retryChain.attemptCount);
            try {
                Thread.sleep(baseDelayMillis + ((retryChain.attemptCount - 1) * delayStepMillis));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            attempt(chain, retryChain.request, retryChain);
        }

        return retryChain.response != null ? retryChain.response : chain.a(chain.d());
    }

    private RetryChain createChain(u.a_2 chain) throws IOException {
        a0 request = chain.d();
        RetryChain retryChain = new RetryChain(request, maxRetries);
        attempt(chain, request, retryChain);
        return retryChain;
    }

    private void attempt(u.a_2 chain, a0 request, RetryChain retryChain) throws IOException {
        try {
            c0 response = chain.a(request);
            retryChain.setResponse(response);
        } catch (SocketTimeoutException ex) {
        } catch (SocketException ex) {
        } catch (UnknownHostException e) {
        }
    }

    static class RetryChain {
        volatile int attemptCount = 0;
        private int maxAttempts;
        a0 request;
        c0 response;

        public RetryChain(a0 request, int maxAttempts) {
            this.request = request;
            this.maxAttempts = maxAttempts;
        }

        public void setResponse(c0 response) {
            this.response = response;
        }

        public boolean isFinished() {
            return response != null && response.l();
        }

        public boolean shouldRetry() {
            return (!isFinished()) && attemptCount <= maxAttempts;
        }
    }
}
