// Stand-in for the build-generated androidx.databinding.DataBinderMapperImpl: registers the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solnotor.mywellness.DataBinderMapperImpl());
    }
}
