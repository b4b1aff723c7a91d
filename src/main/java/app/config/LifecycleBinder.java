package app.config;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * RxJava transformer that ties a request to a screen: the stream completes (and its upstream is
 * disposed) when the screen's lifecycle reaches ON_DESTROY, so no result arrives at a dead screen.
 */
public class LifecycleBinder {

    /**
     * Binds to the lifecycle of target: a LifecycleOwner (activity, fragment), a Context wrapping
     * one, or a View attached to one. A target without a lifecycle leaves the stream unbound.
     */
    public static <T> ObservableTransformer<T, T> bind(Object target) {
        final Lifecycle lifecycle = lifecycleOf(target);
        return upstream -> lifecycle == null ? upstream : upstream.takeUntil(destroyed(lifecycle));
    }

    private static Lifecycle lifecycleOf(Object target) {
        if (target instanceof LifecycleOwner) {
            return ((LifecycleOwner) target).getLifecycle();
        }
        if (target instanceof View) {
            LifecycleOwner owner = ViewTreeLifecycleOwner.get((View) target);
            if (owner != null) {
                return owner.getLifecycle();
            }
            return lifecycleOf(((View) target).getContext());
        }
        Object context = target;
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return ((LifecycleOwner) context).getLifecycle();
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /** Emits once when the lifecycle is destroyed (at once if it already is). */
    private static Observable<Object> destroyed(final Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            final LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && !emitter.isDisposed()) {
                    emitter.onNext(event);
                }
            };
            // Lifecycle observers may only be added and removed on the main thread.
            final Handler main = new Handler(Looper.getMainLooper());
            Runnable add = () -> {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(Lifecycle.Event.ON_DESTROY);
                    }
                } else if (!emitter.isDisposed()) {
                    lifecycle.addObserver(observer);
                }
            };
            runOnMain(main, add);
            emitter.setCancellable(() -> runOnMain(main, () -> lifecycle.removeObserver(observer)));
        });
    }

    private static void runOnMain(Handler main, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }
}
