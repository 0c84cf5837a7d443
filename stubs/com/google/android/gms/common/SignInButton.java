// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain button with a word on it. */
public class SignInButton extends Button {
    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Play services' SignInButton is instead a styled FrameLayout.
        setText("Sign in");
    }
}
