/*
 * Full-screen dialog that pages through one photo or a list of images and shows a current/total
 * counter. A static field holds the dialog handed out by get, so repeated get calls reuse it until
 * it stops or the back button is pressed. The constructors only store the list and the start
 * position. The views are built in onCreate when the dialog is first shown, and a page change
 * listener keeps the counter in step with swiping.
 */
package com.mk.mktail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.adapter.PicVpAdapter;
import com.mk.mktail.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowDialog extends Dialog {
    private ViewPager vp;
    private Context mContext;
    private ImageView searchBack;
    private TextView tv;
    private int mPosition;
    /**
     * Set by the get overloads and cleared in onStop or by the back button.
     */
    private static PhotoShowDialog mCurrentDialog;
    private List<ImageItem> photoLists;

    /**
     * Returns the existing dialog if there is one and ignores the new arguments. mCurrentDialog is
     * cleared when the dialog is dismissed, so until then every call returns the first dialog with its
     * first photos.
     */
    public static PhotoShowDialog get(Context context, String photo) {
        if (mCurrentDialog == null) {
            mCurrentDialog = new PhotoShowDialog(context, photo);
        }
        return mCurrentDialog;
    }


    public static PhotoShowDialog get(Context context, List<ImageItem> lists, int position) {
        if (mCurrentDialog == null) {
            mCurrentDialog = new PhotoShowDialog(context, lists, position);
        }
        return mCurrentDialog;
    }

    public PhotoShowDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public PhotoShowDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public PhotoShowDialog(Context context, String photo) {
        this(context, R.style.Pic_Dialog);
        // The single photo becomes a one-element list so the pager and counter work the same way;
        // the start position stays 0 and the counter is hidden.
        List lists = new ArrayList<>();
        lists.add(photo);
        this.photoLists = lists;
    }

    public PhotoShowDialog(Context context, List<ImageItem> lists, int position) {
        this(context, R.style.Pic_Dialog);
        this.photoLists = lists;
        this.mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The identity check keeps a dialog that stops late from clearing a newer dialog held
        // here.
        if (mCurrentDialog == this) {
            mCurrentDialog = null;
        }
    }

    private void init() {
        // Applied after setContentView so the dialog window fills the whole screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        searchBack = findViewById(R.id.btnBack);
        searchBack.setVisibility(View.VISIBLE);
        vp = findViewById(R.id.vp);
        tv = findViewById(R.id.tv);
        PicVpAdapter adapter = new PicVpAdapter(mContext, photoLists);
        adapter.setSelectedListener(new PicVpAdapter.SelectedListener() {
            @Override
            public void select(List<ImageItem> selectList, int currentPos) {
            }
        });

        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This clear happens even if the field points to another dialog, unlike the check
                // in onStop.
                mCurrentDialog = null;
            }
        });

        vp.setAdapter(adapter);
        // Called after setAdapter so the pager has pages to move to.
        vp.setCurrentItem(mPosition);
        // 设置点击当前pageNum位置
        tv.setText(vp.getCurrentItem() + 1 + "/" + photoLists.size());
        // INVISIBLE hides the counter for a single photo but keeps its space in the layout.
        tv.setVisibility(photoLists.size() == 1 ? View.INVISIBLE : View.VISIBLE);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position + 1 is added before the text is joined, so page index 2 of 5 reads 3/5.
                tv.setText(position + 1 + "/" + photoLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
