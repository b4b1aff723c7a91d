/*
 * Inflates the cloud-editor layout and keeps typed references to its root LinearLayout and to six
 * views found by id: three TextViews and three LinearLayouts. Every path to an instance goes
 * through bind, which looks each view up once, so code using the screen reads the public fields.
 * Each field name matches its id, for example R.id.tvCount for tvCount.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_activity_cloud_editor, as Gradle generates it. */
public final class RmcbActivityCloudEditorBinding {
    private final LinearLayout rootView;
    public final TextView currentChannelTv;
    public final TextView switchChannelTv;
    public final LinearLayout materialCardViewPersonal;
    public final LinearLayout materialCardViewWait;
    public final TextView tvCount;
    public final LinearLayout materialCardViewCloud;

    private RmcbActivityCloudEditorBinding(LinearLayout rootView, TextView currentChannelTv, TextView switchChannelTv,
                                           LinearLayout materialCardViewPersonal, LinearLayout materialCardViewWait,
                                           TextView tvCount, LinearLayout materialCardViewCloud) {
        this.rootView = rootView;
        this.currentChannelTv = currentChannelTv;
        this.switchChannelTv = switchChannelTv;
        this.materialCardViewPersonal = materialCardViewPersonal;
        this.materialCardViewWait = materialCardViewWait;
        this.tvCount = tvCount;
        this.materialCardViewCloud = materialCardViewCloud;
    }

    /**
     * getRoot returns the same LinearLayout that bind received, ready to be set as the content
     * view or added to a container.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbActivityCloudEditorBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false means the root is neither attached nor given layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    public static RmcbActivityCloudEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards keeps bind working on the
        // layout's own root; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.rmcb_activity_cloud_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbActivityCloudEditorBinding bind(View rootView) {
        // The cast requires a LinearLayout at the top of the layout; any id absent from it leaves
        // the matching field null instead of failing here.
        return new RmcbActivityCloudEditorBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.currentChannelTv),
                rootView.findViewById(R.id.switchChannelTv),
                rootView.findViewById(R.id.materialCardViewPersonal),
                rootView.findViewById(R.id.materialCardViewWait),
                rootView.findViewById(R.id.tvCount),
                rootView.findViewById(R.id.materialCardViewCloud));
    }
}
