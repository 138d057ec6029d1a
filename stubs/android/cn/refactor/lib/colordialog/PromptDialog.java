/*
 * Stand-in for the ColorDialog prompt, which no registry here serves: a dialog whose header is
 * green for success and red for a failure, with a title, a text and one button.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    public static final int DIALOG_TYPE_SUCCESS = 1;
    public static final int DIALOG_TYPE_WRONG = 2;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final LinearLayout page;
    private final TextView title, content;
    private final Button positive;
    private boolean animate;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setPadding(32, 48, 32, 48);
        content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setGravity(Gravity.CENTER);
        content.setPadding(32, 32, 32, 32);
        positive = new Button(context);
        page.addView(title);
        page.addView(content);
        page.addView(positive);
        setContentView(page);
        setDialogType(DIALOG_TYPE_SUCCESS);
    }

    public PromptDialog setDialogType(int type) {
        int colour = type == DIALOG_TYPE_SUCCESS ? Color.rgb(0x2E, 0x9E, 0x4F) : Color.rgb(0xD3, 0x2F, 0x2F);
        title.setBackgroundColor(colour);
        positive.setTextColor(colour);
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        animate = enable;
        return this;
    }

    public PromptDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(String text, final OnPositiveListener listener) {
        positive.setText(text);
        positive.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (animate) {
            page.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }
}
