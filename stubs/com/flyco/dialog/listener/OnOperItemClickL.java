// Stand-in for FlycoDialog (not served): callback of a tapped row in NormalListDialog or
// ActionSheetDialog, with the list view, the row view, its position and id.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
