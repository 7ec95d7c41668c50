package vn.com.cyretro.amisroom.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onNext runs only on the main thread through mainHandler, so this subject never receives
     * concurrent emissions.
     */
    private PublishSubject<Object> subject = PublishSubject.create();

    /**
     * Publish event lên luồng chính.
     * Có thể gọi từ background thread.
     */
    public void publish(@NonNull Object event) {
        // Post lên Main thread qua Handler — đảm bảo các subscriber
        // luôn được gọi đúng luồng.
        mainHandler.post(() -> subject.onNext(event));
    }

    /**
     * Subscribe để nhận event.
     * Caller tự dispose() Disposable khi không cần nữa.
     */
    public Disposable subcribe(@NonNull Consumer<Object> consumer) {
        // No replay: a subscriber receives only events whose posted runnable runs after it
        // subscribes.
        return subject.subscribe(consumer);
    }
}
