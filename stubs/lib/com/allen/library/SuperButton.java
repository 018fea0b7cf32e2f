// Stand-in for the SuperTextView library's SuperButton (not served here): a plain button.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    /**
     * All attributes are ignored here, unlike the library's SuperButton, which builds its shape
     * background from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
