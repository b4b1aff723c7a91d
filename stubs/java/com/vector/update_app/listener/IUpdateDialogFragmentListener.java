// Stand-in for update_app's IUpdateDialogFragmentListener: only the members this app calls.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {

    /** The user closed the update dialog without updating. */
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
