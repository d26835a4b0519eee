// Stand-in for FlowTagLayout (com.hhl.library.OnTagSelectListener, the fork this app used), which
// is not served here.
package com.hhl.library;

import java.util.List;

/** Called after a tap changed the selection; selectedList holds the checked positions in ascending order. */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
