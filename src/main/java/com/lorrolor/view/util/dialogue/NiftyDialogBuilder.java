/*
 * getInstance makes a new dialog on each call. The constructor inflates nifty_dialog and finds its
 * views, and each with… or set… call changes one of them and returns this for chaining.
 * withMessage and withMessageColor only store their values. setCustomView applies them when it
 * inflates the body, so they must be called before it. setCustomView also puts the body's field
 * and layout in static fields, so the dialog built last overwrites them for all. show opens the
 * window and then plays the chosen effect on the panel.
 */
package com.lorrolor.view.util.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrolor.R;

/**
 * A dialog with a title bar, a custom body and two buttons, set up by chained calls. The body
 * given to setCustomView holds the text field (mMessage, inside error_lay) that the message
 * labels; the screen that shows the dialog reads that field and puts its errors under it.
 */
public class NiftyDialogBuilder extends Dialog {

    /**
     * Static and shared by every instance: they point into whichever body setCustomView inflated
     * most recently.
     */
    public static EditText mMessage;
    public static TextInputLayout error_lay;

    private final View panel;
    private final TextView title;
    private final View divider;
    private final FrameLayout customPanel;
    private final Button button1, button2;
    /**
     * Null until withMessage is called, which leaves the field without a hint.
     */
    private CharSequence message;
    /**
     * An Integer so that null can mean "keep the body layout's own text colour".
     */
    private Integer messageColor;
    /**
     * Stays 0 unless withDuration is called, and an effect then jumps straight to its end.
     */
    private int duration;
    private Effectstype effect;

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    private NiftyDialogBuilder(Context context) {
        super(context);
        // Android requires requestWindowFeature before setContentView and throws if the order is
        // reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nifty_dialog);
        // Applied after setContentView: the dialog takes the full screen width and only the height
        // its content needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panel = findViewById(R.id.panel);
        title = findViewById(R.id.title);
        divider = findViewById(R.id.divider);
        customPanel = findViewById(R.id.customPanel);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
    }

    public NiftyDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String color) {
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name and throws
        // IllegalArgumentException for anything else.
        divider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence text) {
        message = text;
        return this;
    }

    public NiftyDialogBuilder withMessageColor(int color) {
        messageColor = color;
        return this;
    }

    public NiftyDialogBuilder withDialogColor(String color) {
        panel.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        return this;
    }

    public NiftyDialogBuilder setCustomView(int layout, Context context) {
        // Clears any earlier body, so calling setCustomView again replaces the body instead of
        // stacking a second one.
        customPanel.removeAllViews();
        // With attachToRoot true, inflate returns customPanel itself, so the lookups below search
        // the whole panel.
        View body = LayoutInflater.from(context).inflate(layout, customPanel, true);
        mMessage = body.findViewById(R.id.message);
        error_lay = body.findViewById(R.id.error_lay);
        // The body layout must hold views with ids message and error_lay; if either is missing,
        // the lookup gives null and this line or the colour line throws.
        error_lay.setHint(message);
        if (messageColor != null) {
            mMessage.setTextColor(messageColor);
        }
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        // super.show runs first so the panel is in a visible window before the effect animates it;
        // with no effect set, the dialog just appears.
        super.show();
        if (effect != null) {
            effect.start(panel, duration);
        }
    }
}
