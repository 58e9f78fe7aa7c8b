package androidx.databinding;

/** What the data-binding build step would make: DataBindingUtil's static initializer creates this mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalneria.sortingdemo.DataBinderMapperImpl());
    }
}
