/*
 * Draws ten bars whose heights come from the layout and animates reordering them in place. The
 * start button schedules timed compare-and-swap steps that resize the bars, and the bubble button
 * opens ShowSorting with the heights array. The heights array and the views list share index
 * order, so index i always pairs a value with the bar that shows it.
 */
package com.jalneria.sortingdemo;

import io.fabric.sdk.android.Fabric;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    /**
     * Filled in onCreate in view1 to view10 order, matching the heights array index for index.
     */
    ArrayList<View> views = new ArrayList<>();
    Handler handler = new Handler();

    /**
     * Width 0 with weight 1 gives each bar an equal share of the row, and bottom gravity keeps the
     * bars on a common base as their heights change. The margins are 2 pixels on each side.
     */
    private void setViewHeight(View view, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (0, height,1);
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.setMargins(2, 0, 2, 0);

        view.setLayoutParams(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this,new Crashlytics());
        setContentView(R.layout.activity_main);

        final View View1 = findViewById(R.id.view1);
        final View View2 = findViewById(R.id.view2);
        final View View3 = findViewById(R.id.view3);
        final View View4 = findViewById(R.id.view4);
        final View View5 = findViewById(R.id.view5);
        final View View6 = findViewById(R.id.view6);
        final View View7 = findViewById(R.id.view7);
        final View View8 = findViewById(R.id.view8);
        final View View9 = findViewById(R.id.view9);
        final View View10 = findViewById(R.id.view10);



        views.add(View1);
        views.add(View2);
        views.add(View3);
        views.add(View4);
        views.add(View5);
        views.add(View6);
        views.add(View7);
        views.add(View8);
        views.add(View9);
        views.add(View10);


        // Captured once from the inflated layout params; later swaps update this array and the
        // bars together.
        final int[] heights = new int[] {
                View1.getLayoutParams().height,
                View2.getLayoutParams().height,
                View3.getLayoutParams().height,
                View4.getLayoutParams().height,
                View5.getLayoutParams().height,
                View6.getLayoutParams().height,
                View7.getLayoutParams().height,
                View8.getLayoutParams().height,
                View9.getLayoutParams().height,
                View10.getLayoutParams().height,



        };

        for (int i = 0; i < heights.length; i++) {
            Log.d("Height: ", "" + heights[i] );
        }

        findViewById(R.id.bubble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ShowSorting.class);
                // This is the same array the start animation reorders, so the order sent depends
                // on how far the animation has run.
                intent.putExtra("input", heights);
                intent.putExtra("sort_type", getString(R.string.type_bubble_sort));
                startActivity(intent);
            }
        });


        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < heights.length; i++) {
                    Log.d("i", ""+i);
                    for (int j = 0; j < heights.length; j++) {

                        final int finalI = i;
                        final int finalJ = j;


                        // Every (i, j) pair gets a runnable that fires j+1 seconds after the
                        // click, so all pairs sharing a j run together. With ten bars, that is 100
                        // runnables over ten seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Example: heights[0]=50 and heights[3]=30 puts 30 at index 0 and
                                // 50 at index 3, resizing both bars to match.
                                if (heights[finalI]> heights[finalJ]) {

                                    int k = heights[finalI];
                                    heights[finalI] = heights[finalJ];
                                    setViewHeight(views.get(finalI), heights[finalJ]);
                                    heights[finalJ] = k;
                                    setViewHeight(views.get(finalJ), k);

                                }
                            }
                        }, 1000 * (j+1));


                    }

                }
            }
        });
    }
}
