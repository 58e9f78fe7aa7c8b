/*
 * Binds the info panel layout, keeping the single text view found by ID under the root. This panel
 * is also nested inside the realtime visualization binding.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/info_layout.xml. */
public class InfoLayoutBinding extends BaseBinding {
    public final TextView textInfo;

    public InfoLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        textInfo = root.findViewById(R.id.text_info);
    }
}
