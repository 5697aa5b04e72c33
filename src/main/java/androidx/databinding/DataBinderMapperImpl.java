package androidx.databinding;

// The app-level mapper DataBindingUtil instantiates by this name (normally generated).
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixrotra.transfer16.DataBinderMapperImpl());
    }
}
