package com.nitish.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Replacement for the type-writer text view: animateText shows the text one character at a time
 * (a Handler posts each step) and then tells the listener the animation ended.
 */
public class TypeWriterView extends AppCompatTextView {

    public interface OnAnimationChangeListener {
        void onAnimationEnd();
    }

    private static final long CHARACTER_DELAY_MS = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAnimationChangeListener listener;
    private CharSequence fullText = "";
    private int index;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            setText(fullText.subSequence(0, index));
            if (index < fullText.length()) {
                index++;
                handler.postDelayed(this, CHARACTER_DELAY_MS);
            } else if (listener != null) {
                listener.onAnimationEnd();
            }
        }
    };

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        handler.removeCallbacks(typeNext);
        fullText = text == null ? "" : text;
        index = 0;
        setText("");
        handler.postDelayed(typeNext, CHARACTER_DELAY_MS);
    }

    public void setOnAnimationChangeListener(OnAnimationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }
}
