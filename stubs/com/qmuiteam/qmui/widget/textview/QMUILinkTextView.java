// Stand-in for QMUI 1 (com.qmuiteam.qmui.widget.textview): a TextView that makes phone numbers,
// mail addresses and web links in its text tappable and reports taps to an OnLinkClickListener.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QMUILinkTextView extends TextView {

    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onMailLinkClick(String mailAddress);

        void onWebUrlLinkClick(String url);
    }

    // Mainland mobile and landline numbers and service lines, not inside longer digit runs.
    private static final Pattern TEL = Pattern.compile(
            "(?<![\\d.])(?:(?:\\+?86[- ]?)?1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}|9\\d{4})(?![\\d.])");
    private static final int TYPE_TEL = 0;
    private static final int TYPE_MAIL = 1;
    private static final int TYPE_WEB = 2;

    private OnLinkClickListener mOnLinkClickListener;

    public QMUILinkTextView(Context context) {
        super(context);
    }

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        mOnLinkClickListener = onLinkClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        boolean found = addLinks(spannable, Patterns.EMAIL_ADDRESS, TYPE_MAIL);
        found |= addLinks(spannable, Patterns.WEB_URL, TYPE_WEB);
        found |= addLinks(spannable, TEL, TYPE_TEL);
        if (found) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(spannable, type);
    }

    // Adds a span for each match that does not overlap a link found before.
    private boolean addLinks(SpannableString spannable, Pattern pattern, final int type) {
        boolean found = false;
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            if (spannable.getSpans(matcher.start(), matcher.end(), LinkSpan.class).length > 0) {
                continue;
            }
            spannable.setSpan(new LinkSpan(matcher.group(), type), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    private class LinkSpan extends ClickableSpan {
        private final String link;
        private final int type;

        LinkSpan(String link, int type) {
            this.link = link;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if (mOnLinkClickListener == null) {
                return;
            }
            if (type == TYPE_TEL) {
                mOnLinkClickListener.onTelLinkClick(link);
            } else if (type == TYPE_MAIL) {
                mOnLinkClickListener.onMailLinkClick(link);
            } else {
                mOnLinkClickListener.onWebUrlLinkClick(link);
            }
        }
    }
}
