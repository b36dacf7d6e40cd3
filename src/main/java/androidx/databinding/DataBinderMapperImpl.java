/*
 * Builds the merged binding mapper that DataBindingUtil uses, registering the app package's mapper
 * as its single child when constructed.
 */
package androidx.databinding;

/**
 * The root mapper the data-binding compiler generates: DataBindingUtil creates it by this name, and
 * it hands every layout lookup to the app's mapper, which adds the library mappers itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norbero.callmefive.DataBinderMapperImpl());
    }
}
