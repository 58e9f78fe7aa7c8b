/*
 * Draws a fixed-shape binary tree, edges first and then circles on top, at positions taken as
 * fractions of the view's width and height. Every circle is grey except the one whose index equals
 * highlightedIndex, which gets the accent color. The shape does not follow the tree: it needs the
 * root's two children and the outer grandchildren to exist, and it draws the two inner
 * grandchildren and the deepest node by the fixed indices 4, 5 and 9.
 */
package com.jalneria.sortingdemo.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.jalneria.sortingdemo.R;

public class TreeView extends View {
    final int radius = 30;
    final int rootY = 80;
    Context context;
    TreeNode root;
    Paint fillPaint, strokePaint;

    /**
     * -1 highlights nothing, as no sample node has that index.
     */
    int highlightedIndex = -1;
    public TreeView(Context context, int highlightedIndex, TreeNode root){
        super(context);
        this.context = context;
        this.highlightedIndex = highlightedIndex;
        this.root = root;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6);
        strokePaint.setColor(Color.LTGRAY);
    }

    /**
     * Recolors and returns the single shared fill paint; each drawCircle uses it before the next
     * call recolors it.
     */
    private Paint paintForIndex(int index){
        if(index == highlightedIndex)
            fillPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        else
            fillPaint.setColor(ContextCompat.getColor(context, R.color.grey_800));
        return fillPaint;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // For an 800 by 1200 view: root at (400, 80), children at y 300 with x 200 and 600,
        // grandchildren at y 600 with x 100, 300, 500 and 700, and the deepest node at (250, 900).
        canvas.drawLine(getWidth() / 2, rootY, getWidth() / 4, getHeight() / 4, strokePaint);
        canvas.drawLine(getWidth() / 2, rootY, (getWidth() - getWidth() / 4), getHeight() / 4, strokePaint);
        canvas.drawLine(getWidth() / 4, getHeight() / 4, getWidth() / 8, getHeight() / 2, strokePaint);
        canvas.drawLine(getWidth() / 4, getHeight() / 4, 3 * getWidth() / 8, getHeight() / 2, strokePaint);

        canvas.drawLine(3 * getWidth() / 8, getHeight() / 2, 5 * getWidth() / 16, 3 * getHeight() / 4, strokePaint);
        canvas.drawLine(getWidth() - getWidth() / 4, getHeight() / 4, getWidth() - 3 * getWidth() / 8, getHeight() / 2, strokePaint);
        canvas.drawLine(getWidth() - getWidth() / 4, getHeight() / 4, getWidth() - getWidth() / 8, getHeight() / 2, strokePaint);


        canvas.drawCircle(getWidth() / 2, rootY, radius, paintForIndex(root.getIndex()));
        canvas.drawCircle(getWidth() / 4, getHeight() / 4, radius, paintForIndex(root.getLeft().getIndex()));
        canvas.drawCircle(getWidth() - getWidth() / 4, getHeight() / 4, radius, paintForIndex(root.getRight().getIndex()));

        TreeNode nextLeft = root.getLeft(), nextRight = root.getRight();

        canvas.drawCircle(getWidth() / 8, getHeight() / 2, radius, paintForIndex(nextLeft.getLeft().getIndex()));
        canvas.drawCircle(getWidth() - getWidth() / 8, getHeight() / 2, radius, paintForIndex(nextRight.getRight().getIndex()));

        canvas.drawCircle(3 * getWidth() / 8, getHeight() / 2, radius, paintForIndex(4));
        canvas.drawCircle(getWidth() - 3 * getWidth() / 8, getHeight() / 2, radius, paintForIndex(5));

        canvas.drawCircle(5 * getWidth() / 16, 3 * getHeight() / 4, radius, paintForIndex(9));

    }
}
