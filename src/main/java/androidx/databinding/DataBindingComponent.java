package androidx.databinding;

/** What the data-binding build step would make; empty, as the app has no instance binding adapters. */
public interface DataBindingComponent {
}
