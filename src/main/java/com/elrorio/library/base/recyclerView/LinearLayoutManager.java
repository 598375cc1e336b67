/*
 * Plain subclass of the AndroidX linear manager; context, orientation and reverseLayout pass
 * straight to the AndroidX constructor.
 */
package com.elrorio.library.base.recyclerView;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
