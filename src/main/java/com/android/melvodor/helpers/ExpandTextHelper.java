package com.android.melvodor.helpers;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * "Read more" for a long text: once the TextView is laid out, text running past maxLines is cut
 * at the end of the last allowed line and followed by a link in the given colour. A tap on the
 * link reports whether the full text is being asked for.
 */
public class ExpandTextHelper {

    public static void makeTextViewResizable(final TextView textView, final int maxLines, final String viewMoreText,
                                             final int linkColor, final boolean isViewMore, final OnViewMoreClickListener listener) {
        final CharSequence fullText = textView.getText();
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (textView.getLayout() == null || textView.getLineCount() <= maxLines || maxLines <= 0) {
                    return;
                }
                int lineEnd = textView.getLayout().getLineEnd(maxLines - 1);
                int cut = Math.max(0, lineEnd - viewMoreText.length() - 4);
                SpannableStringBuilder shortText = new SpannableStringBuilder(fullText.subSequence(0, cut));
                shortText.append("... ");
                int linkStart = shortText.length();
                shortText.append(viewMoreText);
                shortText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onViewMoreClicked(isViewMore);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(linkColor);
                        textPaint.setUnderlineText(false);
                    }
                }, linkStart, shortText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(shortText, TextView.BufferType.SPANNABLE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClicked(boolean isViewMoreOpen);
    }
}
