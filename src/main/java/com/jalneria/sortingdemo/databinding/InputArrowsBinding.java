/*
 * Binds a row of ten arrow images, arrow1 to arrow10, each found once by ID under the given root.
 * That root is the include root when a screen binding nests it, as the small-input comparison
 * screen does twice.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/input_arrows.xml. */
public class InputArrowsBinding extends BaseBinding {
    public final ImageView arrow1;
    public final ImageView arrow2;
    public final ImageView arrow3;
    public final ImageView arrow4;
    public final ImageView arrow5;
    public final ImageView arrow6;
    public final ImageView arrow7;
    public final ImageView arrow8;
    public final ImageView arrow9;
    public final ImageView arrow10;

    /**
     * Each lookup is scoped to root, so two arrow rows on one screen resolve to different views. A
     * view under these IDs that is not an ImageView fails the cast, and a null root throws.
     */
    public InputArrowsBinding(DataBindingComponent component, View root) {
        super(component, root);
        arrow1 = root.findViewById(R.id.arrow1);
        arrow2 = root.findViewById(R.id.arrow2);
        arrow3 = root.findViewById(R.id.arrow3);
        arrow4 = root.findViewById(R.id.arrow4);
        arrow5 = root.findViewById(R.id.arrow5);
        arrow6 = root.findViewById(R.id.arrow6);
        arrow7 = root.findViewById(R.id.arrow7);
        arrow8 = root.findViewById(R.id.arrow8);
        arrow9 = root.findViewById(R.id.arrow9);
        arrow10 = root.findViewById(R.id.arrow10);
    }
}
