/*
 * Creates unstarted threads and names each one from a prefix plus a counter. The counter starts at
 * 1 and is shared atomically between calls, so concurrent callers get distinct numbers.
 */
package app.core2;

import pq.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import yq.StringsKt;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicLong counter;
    public final String prefix;

    public NamedThreadFactory(String threadPrefix) {
        Intrinsics.i(threadPrefix, "threadPrefix");
        this.counter = new AtomicLong(1L);
        this.prefix = threadPrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.i(r, "runnable");
        Thread th = new Thread(r);
        String str = this.prefix;
        // When StringsKt.K accepts the prefix, it is used as a format pattern filled with the
        // counter. Otherwise a hyphen and the counter are appended, e.g. prefix worker gives
        // worker-1, then worker-2.
        if (StringsKt.K(str, "%d", false, 2, null)) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String strFormat = String.format(Locale.ROOT, str, Arrays.copyOf(new Object[]{Long.valueOf(this.counter.getAndIncrement())}, 1));
            Intrinsics.h(strFormat, "format(locale, format, *args)");
            str = strFormat;
        } else {
            str = str + "-" + this.counter.getAndIncrement();
        }
        th.setName(str);
        return th;
    }
}
