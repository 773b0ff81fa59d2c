/*
 * Scales a view tree in place by one factor, walking depth first from the root. Each view gets its
 * fixed width and height, margins, padding and text size multiplied, then its children are handled
 * the same way with depth one higher. Calling it twice on the same tree compounds the factor,
 * since the current values are scaled each time.
 */
package com.galdanex.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class ScaleUtils {

        /**
         * 按比例缩放尺寸
         * 
         * @param rootView
         *            要缩放布局的根View
         * @param scale
         *            缩放比例
         * @param depth
         *            当前View的层级
         */
        public static void scaleViewAndChildren(View rootView, float scale, int depth) {

                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                // 缩放View大小
                if (layoutParams.width > 0) {
                        layoutParams.width *= scale;
                }

                if (layoutParams.height > 0) {
                        layoutParams.height *= scale;
                }
                // 缩放MarginLayoutParams
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        marginLayoutParams.leftMargin *= scale;
                        marginLayoutParams.topMargin *= scale;
                        marginLayoutParams.rightMargin *= scale;
                        marginLayoutParams.bottomMargin *= scale;
                }
                
                // Setting the params back makes the view request a layout with the changed values.
                rootView.setLayoutParams(layoutParams);

                // EditText的内边距不缩放
                if (!(rootView instanceof EditText)) {
                        rootView.setPadding((int) (rootView.getPaddingLeft() * scale),
                                        (int) (rootView.getPaddingTop() * scale),
                                        (int) (rootView.getPaddingRight() * scale),
                                        (int) (rootView.getPaddingBottom() * scale));
                }

                // 对TextView字体大小的缩放
                if (rootView instanceof TextView) {
                        TextView tv = (TextView) rootView;
                        scaleTextSize(tv, scale);
                }

                if (rootView instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) rootView;
                        int count = group.getChildCount();
                        for (int i = 0; i < count; ++i) {
                                View v = group.getChildAt(i);
                                // depth is only passed down, one higher per level, and does not
                                // change the scaling.
                                scaleViewAndChildren(v, scale, depth + 1);
                        }

                }

        }

        public static void scaleTextSize(TextView textView, float scale) {
                // getTextSize reports pixels, so the new size is set in pixel units to keep
                // density from being applied again; 30px at scale 1.5 becomes 45px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);

        }

}
