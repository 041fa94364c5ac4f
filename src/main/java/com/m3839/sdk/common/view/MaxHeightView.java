/*
 * A ScrollView whose measured height is capped at a maximum, so taller content scrolls inside it.
 * The cap comes from the hykb_max_height layout attribute, or is 180dp when that attribute is
 * absent or not positive. onMeasure clamps the height size in every measure mode and passes the
 * parent's mode on unchanged.
 */
package com.m3839.sdk.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.ScreenUtils;

public class MaxHeightView extends ScrollView {

    private static final float DEFAULT_MAX_RATIO = 0.6f;
    private static final float DEFAULT_MAX_HEIGHT = 0;

    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;

    public MaxHeightView(Context context) {
        super(context);
        init(context, null);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HykbMaxHeightView, 0, 0);
            // Reads a pixel size from layout; the default of 0 falls through to the fallback
            // below.
            mMaxHeight = a.getDimensionPixelSize(R.styleable.HykbMaxHeightView_hykb_max_height, (int) DEFAULT_MAX_HEIGHT);
            a.recycle();
        }
        
        // Also covers the one-argument constructor, where no attributes are read and mMaxHeight is
        // still 0.
        if (mMaxHeight <= 0) {
            mMaxHeight = ScreenUtils.dip2px(context, 180);
        }
    }

    @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Restrict MaxHeight
        if (heightMode == MeasureSpec.EXACTLY ) {
        	// With a 540px cap, an EXACTLY spec of 800px becomes 540px, while 300px stays 300px.
        	heightSize =  (heightSize<=mMaxHeight)?heightSize:(int)mMaxHeight;
        }
        
        if(heightMode == MeasureSpec.UNSPECIFIED) {
        	heightSize =  (heightSize<=mMaxHeight)?heightSize:(int)mMaxHeight;
        }
        
        if(heightMode == MeasureSpec.AT_MOST) {
        	heightSize =  (heightSize<=mMaxHeight)?heightSize:(int)mMaxHeight;
        }
        
        // Only the size is replaced; the parent's mode is kept, so EXACTLY stays EXACTLY at the
        // clamped size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
