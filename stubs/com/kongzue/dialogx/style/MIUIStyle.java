// Stand-in for DialogX's MIUIStyle (not served; the rest of DialogX is): a DialogX style that
// overrides nothing, so the dialogs given it use DialogX's own default layouts and resources.
package com.kongzue.dialogx.style;

import com.kongzue.dialogx.interfaces.DialogXStyle;

/**
 * DialogX's own MIUIStyle supplies MIUI-look dialog layouts instead.
 */
public class MIUIStyle extends DialogXStyle {
    public static MIUIStyle style() {
        return new MIUIStyle();
    }
}
