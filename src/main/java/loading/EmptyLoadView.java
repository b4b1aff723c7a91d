/*
 * Switches one EmptyLayout between three states, each one a single setErrorType call. A Builder
 * supplies the layout and an optional retry listener. The layout must be set before build, because
 * the constructor and every show method use it directly.
 */
package loading;

import android.view.View;

import com.dravator.basic.common.widget.EmptyLayout;

/** Drives a screen's EmptyLayout: loading, content (layout hidden) or empty, with a retry on tap. */
public class EmptyLoadView {
    private final EmptyLayout emptyView;

    private EmptyLoadView(EmptyLayout emptyView, View.OnClickListener retryListener) {
        this.emptyView = emptyView;
        // A null retry listener is not passed on to the layout.
        if (retryListener != null) {
            emptyView.setOnLayoutClickListener(retryListener);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public void showLoading() {
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    public void showContent() {
        emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    public void showEmpty() {
        emptyView.setErrorType(EmptyLayout.NODATA);
    }

    public static class Builder {
        private EmptyLayout emptyView;
        private View.OnClickListener retryListener;

        public Builder emptyView(EmptyLayout emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder retryListener(View.OnClickListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public EmptyLoadView build() {
            return new EmptyLoadView(emptyView, retryListener);
        }
    }
}
