// Stand-in for the ProgressManager library (not served by any registry): adds an interceptor to an
// OkHttp client that reports how much of each response body has been read, to the listeners of
// its URL, on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {
    private static final ProgressManager instance = new ProgressManager();
    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    public static ProgressManager getInstance() {
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            List<ProgressListener> list = listeners.get(chain.request().url().toString());
            if (list == null || response.body() == null) {
                return response;
            }
            return response.newBuilder().body(track(response.body(), list)).build();
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Tells the URL's listeners that its transfer failed. */
    public void notifyOnErorr(String url, Exception e) {
        List<ProgressListener> list = listeners.get(url);
        if (list != null) {
            for (ProgressListener listener : list) {
                main.post(() -> listener.onError(-1, e));
            }
        }
    }

    private ResponseBody track(ResponseBody body, List<ProgressListener> list) {
        long id = ids.incrementAndGet();
        long length = body.contentLength();
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            private long read;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                if (n > 0) {
                    read += n;
                }
                // A report is posted after every read, including the last read that returns -1;
                // the library instead limits reports to its refresh interval.
                ProgressInfo info = new ProgressInfo(id, read, length);
                for (ProgressListener listener : list) {
                    main.post(() -> listener.onProgress(info));
                }
                return n;
            }
        });
        return ResponseBody.create(source, body.contentType(), length);
    }
}
