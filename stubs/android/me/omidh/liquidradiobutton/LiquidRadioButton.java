/*
 * Stand-in for LiquidRadioButton, which no registry here serves: a plain radio button, without
 * the library's fill animation.
 */
package me.omidh.liquidradiobutton;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class LiquidRadioButton extends AppCompatRadioButton {

    public LiquidRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
