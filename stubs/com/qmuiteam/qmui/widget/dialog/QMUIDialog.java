// Stand-in for QMUI 1 (com.qmuiteam.qmui.widget.dialog): a Dialog, with the builder for a titled
// single-choice list whose item taps go to a DialogInterface.OnClickListener.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, @StyleRes int styleRes) {
        super(context, styleRes);
    }

    public static class CheckableDialogBuilder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            mContext = context;
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mListener = listener;
            return this;
        }

        public CheckableDialogBuilder setTitle(@StringRes int resId) {
            mTitle = mContext.getString(resId);
            return this;
        }

        // Title over the list; a tap checks the item and reports its index.
        public QMUIDialog create(@StyleRes int style) {
            final QMUIDialog dialog = new QMUIDialog(mContext, style);
            float density = mContext.getResources().getDisplayMetrics().density;
            // The content is a white rounded panel built in code, holding a plain ListView of
            // Android's single-choice rows, rather than QMUI's own dialog layout and menu item
            // views.
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth((int) (280 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(17);
                title.setTextColor(Color.BLACK);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                int pad = (int) (20 * density);
                title.setPadding(pad, pad, pad, pad / 2);
                root.addView(title);
            }
            ListView list = new ListView(mContext);
            list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, mItems));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (mCheckedIndex >= 0 && mCheckedIndex < mItems.length) {
                list.setItemChecked(mCheckedIndex, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mCheckedIndex = position;
                    if (mListener != null) {
                        mListener.onClick(dialog, position);
                    }
                }
            });
            root.addView(list);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
