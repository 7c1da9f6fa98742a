/*
 * A RelativeLayout whose height is measured from the parent's width constraint. In a grid column
 * 300 px wide it comes out 300 by 300, whatever height is offered. The constructors only forward,
 * so it can be built in code or inflated from XML.
 */
package nortavel.photo.frame.train.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    // Measures with the width spec for both sides to keep the layout square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
