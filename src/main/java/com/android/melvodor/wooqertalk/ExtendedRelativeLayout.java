package com.android.melvodor.wooqertalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ExtendedRelativeLayout extends RelativeLayout
{

    public ExtendedRelativeLayout(Context context)
    {
        super(context);
    }


    /**
     * Interface definition for a callback to be invoked when the soft keyboard is opened/closed
     */
    public interface SoftKeyboardOpenCloseListener
    {
        /**
         * Called when the soft keyboard has been opened.
         */
        void onSoftKeyboardOpened();

        /**
         * Called when the soft keyboard has been closed.
         */
        void onSoftKeyboardCloseed();
    }


    private SoftKeyboardOpenCloseListener listener;


    /**
     * Reports the keyboard state on every measure pass, so the listener may be called repeatedly
     * with the same state.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // the keyboard is treated as open when the proposed height is more than 100px below the root view's height
        final int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // This is the last laid-out root height. Before the first layout it is 0, so the
        // difference is negative and the keyboard counts as closed.
        final int actualHeight = getRootView().getHeight();

        // The layout editor skips the callback. Outside it, a listener must be set before the
        // first measure pass.
        if(!isInEditMode())
        {
            // Example: a root of 1920 and a proposed 1100 differ by 820, so the keyboard counts as
            // open.
            if(actualHeight - proposedHeight > 100)
                listener.onSoftKeyboardOpened();

            else
                listener.onSoftKeyboardCloseed();

        }


        // The parent measures with the unchanged specs; only the listener sees the keyboard state.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * listener: Set the listener you want to call when the keyboard is opened/closed
     */
    public void setSoftKeyboardOpenCloseListener(SoftKeyboardOpenCloseListener listener)
    {
        this.listener = listener;
    }


    public ExtendedRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExtendedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


}
