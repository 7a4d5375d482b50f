/*
 * Supplies the retry rule for RxJava retryWhen. Each upstream error is paired with a 1-based
 * attempt number. The returned stream either emits after a delay, which resubscribes to the
 * source, or errors, which ends the retries. ApiException and NoSuchElementException are rethrown
 * at once, without retrying.
 */
package com.torsania.player.sdk.api;

import com.torsania.player.sdk.util.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

public class RetryWhenNetworkFunction implements Function<Observable<? extends Throwable>, Observable<?>> {

    /**
     * With 3 here, the source is resubscribed at most three times after the first failure, and the
     * fourth error is rethrown.
     */
    private int maxRetries = 3;
    private long initialDelayMillis = 3000;
    private long delayIncrementMillis = 3000;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObs) {
        return throwableObs
                .zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryInfo>() {
                    @Override
                    public RetryInfo apply(Throwable throwable, Integer integer) {
                        return new RetryInfo(throwable, integer);
                    }
                })
                .flatMap(new Function<RetryInfo, Observable<?>>() {
                    @Override
                    public Observable<?> apply(RetryInfo retryInfo) {
                        Logger.d("RetryWhenNetworkException", retryInfo.throwable.getMessage() + "：" + maxRetries);
                        // range(1, maxRetries + 1) yields attempts 1 to 4. The waits are 3000,
                        // 6000 and 9000 ms for attempts 1 to 3, and attempt 4 errors.
                        if ((retryInfo.throwable instanceof ApiException)
                                || (retryInfo.throwable instanceof NoSuchElementException)
                                || (retryInfo.attempt >= maxRetries + 1)) {
                            return Observable.error(retryInfo.throwable);
                        }

                        // Delay grows linearly with each attempt
                        return Observable.timer(initialDelayMillis + (retryInfo.attempt - 1) * delayIncrementMillis,
                                TimeUnit.MILLISECONDS);
                    }
                });
    }

    /**
     * Carries one error and its attempt number from zipWith to the flatMap step.
     */
    private static class RetryInfo {
        private int attempt;
        private Throwable throwable;

        public RetryInfo(Throwable throwable, int attempt) {
            this.attempt = attempt;
            this.throwable = throwable;
        }
    }

}
