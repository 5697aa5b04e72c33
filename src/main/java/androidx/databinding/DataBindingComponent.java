package androidx.databinding;

// Normally generated; no binding adapters need a component here.
public interface DataBindingComponent {
}
