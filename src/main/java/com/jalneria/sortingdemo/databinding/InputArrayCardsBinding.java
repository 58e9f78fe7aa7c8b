/*
 * Binds a row of ten number cards as text1 to text10, found once under the given root. When nested
 * in a screen binding, that root is the include root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/input_array_cards.xml. */
public class InputArrayCardsBinding extends BaseBinding {
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;

    /**
     * Lookups start from root, so several instances on one screen reach separate views even though
     * the inner IDs repeat. root must be non-null, since findViewById is called on it.
     */
    public InputArrayCardsBinding(DataBindingComponent component, View root) {
        super(component, root);
        text1 = root.findViewById(R.id.text1);
        text2 = root.findViewById(R.id.text2);
        text3 = root.findViewById(R.id.text3);
        text4 = root.findViewById(R.id.text4);
        text5 = root.findViewById(R.id.text5);
        text6 = root.findViewById(R.id.text6);
        text7 = root.findViewById(R.id.text7);
        text8 = root.findViewById(R.id.text8);
        text9 = root.findViewById(R.id.text9);
        text10 = root.findViewById(R.id.text10);
    }
}
